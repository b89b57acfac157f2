/*
 * Runs when the last scale-out animator ends: shows the finish and root views, hides the boost
 * view and resets the rocket image. The other callbacks do nothing.
 */
package unnamed;

import android.animation.Animator;
import android.view.View;

import com.pelnonex.optimizer.ramcleaner.R;

class ShortcutBoostEndListener implements Animator.AnimatorListener {
  final ShortcutBoostAnimationRunnable owner;

  ShortcutBoostEndListener(ShortcutBoostAnimationRunnable runnable) {
    this.owner = runnable;
  }

  @Override
  public void onAnimationStart(Animator animator) {}

  @Override
  public void onAnimationEnd(Animator animator) {
    this.owner.activity.viewBoostFinish.setVisibility(View.VISIBLE);
    this.owner.activity.viewBoost.setVisibility(View.GONE);
    this.owner.activity.viewRoot.setVisibility(View.VISIBLE);
    this.owner.activity.ivBoostRocket.setImageResource(R.drawable.ic_rocket_animate);
  }

  @Override
  public void onAnimationCancel(Animator animator) {}

  @Override
  public void onAnimationRepeat(Animator animator) {}
}
