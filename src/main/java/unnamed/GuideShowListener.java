/*
 * Runs when RateGuide's hand tilt ends: shows the tip, clears the hand's view animation and starts
 * the hide animation.
 */
package unnamed;

import android.animation.Animator;
import android.view.View;

class GuideShowListener extends AnimatorListenerBase {
    final RateGuide guide;

    GuideShowListener(RateGuide rateGuide) {
        this.guide = rateGuide;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        this.guide.tipView.setVisibility(View.VISIBLE);
        this.guide.handView.clearAnimation();
        this.guide.hide();
    }
}
