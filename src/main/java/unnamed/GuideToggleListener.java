/*
 * Ends each RateGuide hide animation, using visible to choose between rerunning the hand and
 * taking the overlay off the window manager.
 */
package unnamed;

import android.animation.Animator;

class GuideToggleListener extends AnimatorListenerBase {
    final RateGuide guide;

    GuideToggleListener(RateGuide rateGuide) {
        this.guide = rateGuide;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        guide.handView.clearAnimation();
        guide.tipView.clearAnimation();
        // the hand animation plays twice; the overlay is removed after the second run
        if (guide.visible) {
            guide.visible = false;
            try {
                // removeView throws if the view is not attached; the error is only logged.
                guide.windowManager.removeView(guide.guideView);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // hide faded the hand to alpha 0, so it is restored before animating again.
            guide.handView.setAlpha(1.0f);
            guide.animateHand();
            guide.visible = true;
        }
    }
}
