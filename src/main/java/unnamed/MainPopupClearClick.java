package unnamed;

import android.view.View;

import com.pelnonex.optimizer.ramcleaner.activity.MainActivity;

/**
 * Creates the boost shortcut from the popup, then dismisses the popup.
 */
public class MainPopupClearClick implements View.OnClickListener {
  final MainActivity activity;

  public MainPopupClearClick(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    MainActivity.invokeCreateShortcut(this.activity);
    MainActivity.getPopupWindow(this.activity).dismiss();
  }
}
