/*
 * Rating dialog callbacks: both rating and choosing later mark the app as rated in settings, and
 * the later choice also finishes the activity.
 */
package unnamed;

import com.pelnonex.optimizer.ramcleaner.activity.MainActivity;

public class MainDialogListener implements RateDialog.Callback {
  final MainActivity activity;

  public MainDialogListener(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onRated() {
    MainActivity.getSettings(this.activity).setRated(true);
  }

  @Override
  public void onRemindLater() {
    MainActivity.getSettings(this.activity).setRated(true);
    this.activity.finish();
  }
}
