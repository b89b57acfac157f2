/*
 * Starts the splash intro animation just before the first frame, then unregisters itself from the
 * rocket view's observer so it fires once. Returning true lets that frame draw.
 */
package unnamed;

import android.view.ViewTreeObserver;

import com.pelnonex.optimizer.ramcleaner.activity.SplashActivity;

public class SplashPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
  final SplashActivity activity;

  public SplashPreDrawListener(SplashActivity activity) {
    this.activity = activity;
  }

  @Override
  public boolean onPreDraw() {
    SplashActivity.animateIntro(this.activity);
    SplashActivity.getRocketView(this.activity).getViewTreeObserver().removeOnPreDrawListener(this);
    return true;
  }
}
