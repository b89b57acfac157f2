/*
 * Handles the result of an update check. A fetched result is cast to update info, logged with its
 * version, and shows the update dialog only when an update exists; errors are only logged.
 */
package unnamed;

import android.util.Log;

import com.pelnonex.optimizer.ramcleaner.activity.MainActivity;
import com.playup.http.AsyncUpdateRequestListener;
import com.playup.model.UpdateAppInfo;

public class MainUpdateListener implements AsyncUpdateRequestListener {
  final MainActivity activity;

  public MainUpdateListener(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onFetched(Object result, boolean hasUpdate) {
    openDialogUpdate((UpdateAppInfo) result, hasUpdate);
  }

  public void openDialogUpdate(UpdateAppInfo updateAppInfo, boolean hasUpdate) {
    Log.d(MainActivity.getTag(this.activity), "onFetched: " + hasUpdate + " version: " + updateAppInfo.getVersion());
    // The finishing check keeps a dialog from being shown over an activity that is closing.
    if (hasUpdate && !this.activity.isFinishing()) {
      new UpdateDialog(this.activity).show();
    }
  }

  @Override
  public void onError(int code, String message) {
    Log.d(MainActivity.getTag(this.activity), "onError: " + message);
  }
}
