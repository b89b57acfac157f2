/*
 * Changes the status bar of one activity's window. Translucency is a window flag that is set or
 * cleared, while the color is applied only on Lollipop and later.
 */
package unnamed;

import android.app.Activity;
import android.os.Build;
import android.view.WindowManager;

/**
 * Makes the status bar translucent and tints it.
 */
public class StatusBarTinter {
  private final Activity activity;

  public StatusBarTinter(Activity activity) {
    this.activity = activity;
  }

  public void setTranslucent(boolean translucent) {
    if (translucent) {
      activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    } else {
      activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }
  }

  public void setColorResource(int colorRes) {
    // Window.setStatusBarColor exists only from API 21, so older devices keep their own bar color.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      activity.getWindow().setStatusBarColor(activity.getResources().getColor(colorRes));
    }
  }
}
