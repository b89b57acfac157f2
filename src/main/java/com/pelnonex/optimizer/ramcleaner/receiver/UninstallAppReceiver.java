/*
 * On package added or removed broadcasts, posts at most one reminder notification per day, and
 * only once the install is at least a week old. It alternates between a running-apps notice and a
 * choice based on memory use. The last day and the counter are kept in AppPrefs, so the
 * alternation carries over between broadcasts.
 */
package com.pelnonex.optimizer.ramcleaner.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import unnamed.AppPrefs;
import unnamed.DateUtils;
import unnamed.MemoryUsage;
import unnamed.NotificationHelper;

public class UninstallAppReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            AppPrefs prefs = AppPrefs.getInstance(context);
            NotificationHelper notificationHelper = NotificationHelper.getInstance(context);
            if (TextUtils.equals(intent.getAction(), Intent.ACTION_PACKAGE_REMOVED) || TextUtils.equals(intent.getAction(), Intent.ACTION_PACKAGE_ADDED)) {
                // Comparing getLastDay with getToday limits this to one notification per day, so a
                // second package change on the same day returns here.
                if (DateUtils.getDaysSinceInstall() < 7 || prefs.getLastDay() == DateUtils.getToday()) {
                    return;
                }
                prefs.setLastDay(DateUtils.getToday());
                int uninstallCount = prefs.getInstallCount();
                prefs.setInstallCount(uninstallCount + 1);
                // The count is read before the increment, so even values (0, 2, ...) always show
                // running apps. Odd values check memory: 80 percent used shows the RAM-high
                // notice, while 60 shows running apps.
                if (uninstallCount % 2 == 0) {
                    notificationHelper.showRunningAppsNotification();
                } else {
                    int percent = MemoryUsage.getUsedPercent(context);
                    if (percent < 75) {
                        notificationHelper.showRunningAppsNotification();
                    } else {
                        notificationHelper.showRamHighNotification();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
