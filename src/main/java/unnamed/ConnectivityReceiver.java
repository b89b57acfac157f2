/*
 * Handles connectivity broadcasts by checking the active network, then the shared
 * WifiBoosterWindowsManager state, before starting the booster activity. The manager's showing
 * flag is set before the start, so a second broadcast that arrives in the meantime returns early
 * instead of opening another window.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.norretor.wifiwindow.WifiBoosterWindowsActivity;

/**
 * Opens the booster window when Wi-Fi connects, if the setting is on, consent was given and no
 * window is showing.
 */
public class ConnectivityReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network this is null, which the check below treats as not connected.
        NetworkInfo info = cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected() || info.getType() != ConnectivityManager.TYPE_WIFI) {
            return;
        }
        WifiBoosterWindowsManager manager = WifiBoosterWindowsManager.getInstance();
        if (!manager.isWifiWindowShow() || !manager.isAcceptPolicy() || manager.isWindowShowing()) {
            return;
        }
        manager.setWindowShowing(true);
        Intent window = new Intent(context, WifiBoosterWindowsActivity.class);
        // A receiver's context is not an activity, so NEW_TASK is required.
        window.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(window);
    }
}
