package unnamed;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.pelnonex.optimizer.ramcleaner.activity.ShortcutActivity;

/**
 * Plays the rocket animation: scale in for 1 s, spin and shake for 4 s, then scale out for 1 s.
 */
public class ShortcutBoostAnimationRunnable implements Runnable {
  final ShortcutActivity activity;

  public ShortcutBoostAnimationRunnable(ShortcutActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    ObjectAnimator duration = ObjectAnimator.ofFloat(this.activity.ivBoostRocket, "scaleX", new float[]{0.0f, 1.0f, 1.25f}).setDuration(1000);
    ObjectAnimator duration2 = ObjectAnimator.ofFloat(this.activity.ivBoostRocket, "scaleY", new float[]{0.0f, 1.0f, 1.25f}).setDuration(1000);
    ObjectAnimator duration3 = ObjectAnimator.ofFloat(this.activity.viewBoostBackground, "scaleX", new float[]{0.0f, 1.0f, 1.25f}).setDuration(1000);
    ObjectAnimator duration4 = ObjectAnimator.ofFloat(this.activity.viewBoostBackground, "scaleY", new float[]{0.0f, 1.0f, 1.25f}).setDuration(1000);
    ObjectAnimator duration5 = ObjectAnimator.ofFloat(this.activity.viewBoostRotate, "scaleX", new float[]{0.0f, 1.0f, 1.25f}).setDuration(1000);
    ObjectAnimator duration6 = ObjectAnimator.ofFloat(this.activity.viewBoostRotate, "scaleY", new float[]{0.0f, 1.0f, 1.25f}).setDuration(1000);
    // Shake moves 5 px each way every 100 ms and repeats forever in reverse.
    ObjectAnimator ofFloat = ObjectAnimator.ofFloat(this.activity.ivBoostRocket, View.TRANSLATION_Y, new float[]{0.0f, 5.0f, 0.0f, -5.0f});
    ofFloat.setDuration(100);
    ofFloat.setInterpolator(new AccelerateDecelerateInterpolator());
    ofFloat.setRepeatCount(-1);
    ofFloat.setRepeatMode(ValueAnimator.REVERSE);
    // 3600 degrees is ten turns per 2 s; one repeat gives twenty turns over 4 s.
    ObjectAnimator duration7 = ObjectAnimator.ofFloat(this.activity.viewBoostRotate, "rotation", new float[]{0.0f, 3600.0f}).setDuration(2000);
    duration7.setRepeatCount(1);
    duration7.setRepeatMode(ValueAnimator.RESTART);
    // Scale-out mirrors the scale-in values, ending at zero size.
    ObjectAnimator duration8 = ObjectAnimator.ofFloat(this.activity.ivBoostRocket, "scaleX", new float[]{1.25f, 1.0f, 0.0f}).setDuration(1000);
    ObjectAnimator duration9 = ObjectAnimator.ofFloat(this.activity.ivBoostRocket, "scaleY", new float[]{1.25f, 1.0f, 0.0f}).setDuration(1000);
    ObjectAnimator duration10 = ObjectAnimator.ofFloat(this.activity.viewBoostRotate, "scaleX", new float[]{1.25f, 1.0f, 0.0f}).setDuration(1000);
    ObjectAnimator duration11 = ObjectAnimator.ofFloat(this.activity.viewBoostRotate, "scaleY", new float[]{1.25f, 1.0f, 0.0f}).setDuration(1000);
    ObjectAnimator duration12 = ObjectAnimator.ofFloat(this.activity.viewBoostBackground, "scaleX", new float[]{1.25f, 1.0f, 0.0f}).setDuration(1000);
    ObjectAnimator duration13 = ObjectAnimator.ofFloat(this.activity.viewBoostBackground, "scaleY", new float[]{1.25f, 1.0f, 0.0f}).setDuration(1000);
    duration.addListener(new ShortcutBoostStartListener(this));
    // The end listener is on the last scale-out animator, since the set holds a forever-repeating
    // shake and would not report its own end.
    duration13.addListener(new ShortcutBoostEndListener(this));
    ShortcutActivity.getAnimatorSet(this.activity).playTogether(new Animator[]{duration, duration2, duration5, duration6, duration3, duration4});
    ShortcutActivity.getAnimatorSet(this.activity).playTogether(new Animator[]{duration7, ofFloat});
    ShortcutActivity.getAnimatorSet(this.activity).playTogether(new Animator[]{duration8, duration9, duration10, duration11, duration12, duration13});
    // Chaining the first animator of each group orders the three groups; their partners start with
    // them.
    ShortcutActivity.getAnimatorSet(this.activity).playSequentially(new Animator[]{duration, duration7, duration8});
    ShortcutActivity.getAnimatorSet(this.activity).start();
  }
}
