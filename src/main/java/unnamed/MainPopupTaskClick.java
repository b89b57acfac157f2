/*
 * Popup menu item that shows a new notification settings dialog for the main activity and then
 * dismisses the popup window.
 */
package unnamed;

import android.view.View;

import com.pelnonex.optimizer.ramcleaner.activity.MainActivity;

public class MainPopupTaskClick implements View.OnClickListener {
  final MainActivity activity;

  public MainPopupTaskClick(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    new NotificationSettingsDialog(this.activity).show();
    MainActivity.getPopupWindow(this.activity).dismiss();
  }
}
