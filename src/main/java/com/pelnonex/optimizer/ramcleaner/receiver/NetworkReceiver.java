/*
 * Forwards every broadcast it receives to NotificationToolbarService as a wifi_state_changed
 * start, but only while the toolbar preference is on, so the toolbar notification can redraw its
 * wifi icon.
 */
package com.pelnonex.optimizer.ramcleaner.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.pelnonex.optimizer.ramcleaner.service.NotificationToolbarService;

import unnamed.AppPrefs;

public class NetworkReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        if (AppPrefs.getInstance(context).isToolbarEnabled()) {
            Intent i = new Intent(context, NotificationToolbarService.class);
            i.setAction("wifi_state_changed");
            context.startService(i);
        }
    }
}
