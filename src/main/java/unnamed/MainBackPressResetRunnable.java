/*
 * Calls MainActivity's static setter to clear the held activity's back-pressed-once flag; when it
 * runs depends on whoever schedules it.
 */
package unnamed;

import com.pelnonex.optimizer.ramcleaner.activity.MainActivity;

/**
 * Clears the back-pressed-once flag so the next back press counts as the first.
 */
public class MainBackPressResetRunnable implements Runnable {
  final MainActivity activity;

  public MainBackPressResetRunnable(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    MainActivity.setBackPressedOnce(this.activity, false);
  }
}
