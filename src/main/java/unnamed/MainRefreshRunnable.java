package unnamed;

import com.pelnonex.optimizer.ramcleaner.activity.MainActivity;

/**
 * Clears the back-pressed-once flag so the next back press counts as the first.
 */
public class MainRefreshRunnable implements Runnable {
  final MainActivity activity;

  public MainRefreshRunnable(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    MainActivity.setBackPressedOnce(this.activity, false);
  }
}
