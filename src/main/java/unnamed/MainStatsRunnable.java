/*
 * Finishes a boost in order: kill apps, record the freed memory, derive and save the boosted
 * percent and freed megabytes, then clear the app list.
 */
package unnamed;

import com.pelnonex.optimizer.ramcleaner.activity.MainActivity;

public class MainStatsRunnable implements Runnable {
  final MainActivity activity;

  public MainStatsRunnable(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    MainActivity.invokeKillApps(this.activity);
    MainActivity.setMemoryFreed(this.activity, MainActivity.getTotalMemory(this.activity));
    // Freed memory over ten times total RAM: freed 204800 with total RAM 2048 gives 204800 / 20480
    // = 10, and the same freed value stores 200 after dividing by 1024.
    MainActivity.setBoostedCount(this.activity, ((int) (MainActivity.getMemoryFreed(this.activity) / (MemoryUsage.getTotalRam(this.activity) * 10))));
    MainActivity.getSettings(this.activity).setBoostedPercent(MainActivity.getBoostedCount(this.activity));
    MainActivity.getSettings(this.activity).setFreedMemoryMb(((int) (MainActivity.getMemoryFreed(this.activity) / 1024)));
    // The app list is cleared only after the stats are saved.
    MainActivity.invokeClearApps(this.activity);
  }
}
