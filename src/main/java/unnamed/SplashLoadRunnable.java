/*
 * Runnable for the splash screen that asks the shared app list manager to refresh its secondary
 * list when run.
 */
package unnamed;

import com.pelnonex.optimizer.ramcleaner.activity.SplashActivity;

public class SplashLoadRunnable implements Runnable {
  final SplashActivity activity;

  public SplashLoadRunnable(SplashActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    AppListManager.getInstance(this.activity).refreshSecondaryList();
  }
}
