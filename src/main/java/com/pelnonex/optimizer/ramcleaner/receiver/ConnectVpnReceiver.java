/*
 * Reacts to package broadcasts by posting a VPN notification through the shared
 * NotificationHelper, and only logs any exception thrown while looking it up or posting.
 */
package com.pelnonex.optimizer.ramcleaner.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import unnamed.NotificationHelper;

public class ConnectVpnReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            NotificationHelper notificationHelper = NotificationHelper.getInstance(context);
            // Only package added or removed actions post the notification, and TextUtils.equals
            // tolerates a null action, which simply matches neither.
            if (TextUtils.equals(intent.getAction(), Intent.ACTION_PACKAGE_REMOVED) || TextUtils.equals(intent.getAction(), Intent.ACTION_PACKAGE_ADDED)) {
                notificationHelper.showVpnNotification();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
