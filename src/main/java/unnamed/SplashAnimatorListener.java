/*
 * Listens to the splash animation. A natural end calls SplashActivity.endSplashAnimation. A cancel
 * sets a flag and calls endSplashFlow instead.
 */
package unnamed;

import android.animation.Animator;

import com.pelnonex.optimizer.ramcleaner.activity.SplashActivity;

public class SplashAnimatorListener extends AnimatorListenerBase {
    final SplashActivity activity;
    /**
     * Never reset, so once cancelled this listener never reaches endSplashAnimation again.
     */
    boolean cancelled;

    public SplashAnimatorListener(SplashActivity splashActivity) {
        activity = splashActivity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);

        // Only a natural finish reaches endSplashAnimation; the end that follows a cancel does not.
        if (!cancelled) SplashActivity.endSplashAnimation(activity);
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        super.onAnimationCancel(animation);

        cancelled = true;
        // Cancel ends the splash flow directly instead of going through endSplashAnimation.
        SplashActivity.endSplashFlow(activity);
    }

}
