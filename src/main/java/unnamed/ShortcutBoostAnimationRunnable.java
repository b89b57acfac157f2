/*
 * Builds and starts the shortcut screen's three-phase boost animation on the activity's animator
 * set. The rocket, rotate view and background scale in; the rotate view spins while the rocket
 * shakes; then all three scale out. Listeners on the first scale-in and the last scale-out mark
 * the start and the end.
 */
package unnamed;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.pelnonex.optimizer.ramcleaner.activity.ShortcutActivity;

public class ShortcutBoostAnimationRunnable implements Runnable {
  final ShortcutActivity activity;

  public ShortcutBoostAnimationRunnable(ShortcutActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    // Each scale-in runs 0 to 1 to 1.25 over 1000 ms, so the views overshoot full size and end at
    // 1.25, the value every scale-out starts from.
    ObjectAnimator rocketScaleInX = ObjectAnimator.ofFloat(this.activity.ivBoostRocket, "scaleX", new float[]{0.0f, 1.0f, 1.25f}).setDuration(1000);
    ObjectAnimator rocketScaleInY = ObjectAnimator.ofFloat(this.activity.ivBoostRocket, "scaleY", new float[]{0.0f, 1.0f, 1.25f}).setDuration(1000);
    ObjectAnimator backgroundScaleInX = ObjectAnimator.ofFloat(this.activity.viewBoostBackground, "scaleX", new float[]{0.0f, 1.0f, 1.25f}).setDuration(1000);
    ObjectAnimator backgroundScaleInY = ObjectAnimator.ofFloat(this.activity.viewBoostBackground, "scaleY", new float[]{0.0f, 1.0f, 1.25f}).setDuration(1000);
    ObjectAnimator rotateScaleInX = ObjectAnimator.ofFloat(this.activity.viewBoostRotate, "scaleX", new float[]{0.0f, 1.0f, 1.25f}).setDuration(1000);
    ObjectAnimator rotateScaleInY = ObjectAnimator.ofFloat(this.activity.viewBoostRotate, "scaleY", new float[]{0.0f, 1.0f, 1.25f}).setDuration(1000);
    // The shake moves the rocket 0, 5, 0, -5 pixels vertically per 100 ms pass. REVERSE with
    // INFINITE repeat makes it swing back and forth with no end of its own.
    ObjectAnimator rocketShake = ObjectAnimator.ofFloat(this.activity.ivBoostRocket, View.TRANSLATION_Y, new float[]{0.0f, 5.0f, 0.0f, -5.0f});
    rocketShake.setDuration(100);
    rocketShake.setInterpolator(new AccelerateDecelerateInterpolator());
    rocketShake.setRepeatCount(ValueAnimator.INFINITE);
    rocketShake.setRepeatMode(ValueAnimator.REVERSE);
    // 3600 degrees is ten turns in 2000 ms; one repeat with RESTART plays it twice, giving twenty
    // turns over 4000 ms.
    ObjectAnimator rotateSpin = ObjectAnimator.ofFloat(this.activity.viewBoostRotate, "rotation", new float[]{0.0f, 3600.0f}).setDuration(2000);
    rotateSpin.setRepeatCount(1);
    rotateSpin.setRepeatMode(ValueAnimator.RESTART);
    ObjectAnimator rocketScaleOutX = ObjectAnimator.ofFloat(this.activity.ivBoostRocket, "scaleX", new float[]{1.25f, 1.0f, 0.0f}).setDuration(1000);
    ObjectAnimator rocketScaleOutY = ObjectAnimator.ofFloat(this.activity.ivBoostRocket, "scaleY", new float[]{1.25f, 1.0f, 0.0f}).setDuration(1000);
    ObjectAnimator rotateScaleOutX = ObjectAnimator.ofFloat(this.activity.viewBoostRotate, "scaleX", new float[]{1.25f, 1.0f, 0.0f}).setDuration(1000);
    ObjectAnimator rotateScaleOutY = ObjectAnimator.ofFloat(this.activity.viewBoostRotate, "scaleY", new float[]{1.25f, 1.0f, 0.0f}).setDuration(1000);
    ObjectAnimator backgroundScaleOutX = ObjectAnimator.ofFloat(this.activity.viewBoostBackground, "scaleX", new float[]{1.25f, 1.0f, 0.0f}).setDuration(1000);
    ObjectAnimator backgroundScaleOutY = ObjectAnimator.ofFloat(this.activity.viewBoostBackground, "scaleY", new float[]{1.25f, 1.0f, 0.0f}).setDuration(1000);
    rocketScaleInX.addListener(new ShortcutBoostStartListener(this));
    backgroundScaleOutY.addListener(new ShortcutBoostEndListener(this));
    // Each playTogether makes its group start with its first member, and playSequentially then
    // chains those first members, so the groups run in order: 1000 ms in, 4000 ms of spin, 1000 ms
    // out.
    ShortcutActivity.getAnimatorSet(this.activity).playTogether(new Animator[]{rocketScaleInX, rocketScaleInY, rotateScaleInX, rotateScaleInY, backgroundScaleInX, backgroundScaleInY});
    ShortcutActivity.getAnimatorSet(this.activity).playTogether(new Animator[]{rotateSpin, rocketShake});
    ShortcutActivity.getAnimatorSet(this.activity).playTogether(new Animator[]{rocketScaleOutX, rocketScaleOutY, rotateScaleOutX, rotateScaleOutY, backgroundScaleOutX, backgroundScaleOutY});
    ShortcutActivity.getAnimatorSet(this.activity).playSequentially(new Animator[]{rocketScaleInX, rotateSpin, rocketScaleOutX});
    ShortcutActivity.getAnimatorSet(this.activity).start();
  }
}
