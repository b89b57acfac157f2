/*
 * Self-repeating RAM readout: each run stores the used percentage in mCount, shows it with a
 * percent sign, and reposts itself two seconds later.
 */
package unnamed;

import com.pelnonex.optimizer.ramcleaner.activity.MainActivity;

public class MainRamUpdateRunnable implements Runnable {
  final MainActivity activity;

  public MainRamUpdateRunnable(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    // After a recent boost the saved boosted percent is subtracted, so 70 used and 15 boosted
    // displays 55%.
    if (MainActivity.isRecentlyBoosted(this.activity)) {
      this.activity.mCount = MemoryUsage.getUsedPercent(this.activity) - MainActivity.getSettings(this.activity).getBoostedPercent();
    } else {
      this.activity.mCount = MemoryUsage.getUsedPercent(this.activity);
    }
    this.activity.mTextRam.setText(String.valueOf(this.activity.mCount).concat("%"));
    MainActivity.getHandler(this.activity).postDelayed(this, 2000L);
  }
}
