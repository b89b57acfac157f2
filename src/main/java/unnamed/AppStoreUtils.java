/*
 * Tries the market scheme first, which a store app handles, then the web details page if no
 * activity takes it; if neither can be opened, the error is only printed.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens an app's page in the store app, or on the store's web site where no store app is installed.
 */
public class AppStoreUtils {
  public static void openAppPage(Context context, String packageName) {
    try {
      // NEW_TASK lets this start from a context that is not an activity.
      context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName))
          .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    } catch (ActivityNotFoundException e) {
      try {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName))
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
      } catch (ActivityNotFoundException e2) {
        e2.printStackTrace();
      }
    }
  }
}
