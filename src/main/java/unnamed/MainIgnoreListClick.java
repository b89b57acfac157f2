/*
 * Popup menu item that opens the ignore-list screen through the activity's openActivity helper,
 * then dismisses the popup window so the menu closes once navigation has started.
 */
package unnamed;

import android.view.View;

import com.pelnonex.optimizer.ramcleaner.activity.IgnoreListActivity;
import com.pelnonex.optimizer.ramcleaner.activity.MainActivity;

public class MainIgnoreListClick implements View.OnClickListener {
  final MainActivity activity;

  public MainIgnoreListClick(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    MainActivity.openActivity(this.activity, IgnoreListActivity.class);
    MainActivity.getPopupWindow(this.activity).dismiss();
  }
}
