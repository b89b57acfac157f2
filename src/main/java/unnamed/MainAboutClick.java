/*
 * Popup menu item that opens the about screen through the activity's launchActivity helper, then
 * dismisses the activity's popup window so the menu is not left showing.
 */
package unnamed;

import android.view.View;

import com.pelnonex.optimizer.ramcleaner.activity.AboutActivity;
import com.pelnonex.optimizer.ramcleaner.activity.MainActivity;

public class MainAboutClick implements View.OnClickListener {
  final MainActivity activity;

  public MainAboutClick(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    MainActivity.launchActivity(this.activity, AboutActivity.class);
    MainActivity.getPopupWindow(this.activity).dismiss();
  }
}
