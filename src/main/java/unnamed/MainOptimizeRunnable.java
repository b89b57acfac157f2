/*
 * Runnable form of the optimize action: running it calls onOptimizeClicked, the same method the
 * optimize button's click handler calls.
 */
package unnamed;

import com.pelnonex.optimizer.ramcleaner.activity.MainActivity;

public class MainOptimizeRunnable implements Runnable {
  final MainActivity activity;

  public MainOptimizeRunnable(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    this.activity.onOptimizeClicked();
  }
}
