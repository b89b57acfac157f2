/*
 * Runs a once-a-day reminder for the notification toolbar through AlarmManager, driven entirely by
 * action strings sent to onStartCommand. startSchedule sets a repeating alarm that restarts this
 * service with ACTION_CREATE_NOTIFY_TOOLBAR, which posts the toolbar reminder through
 * NotificationHelper. ACTION_ACTIVE_NOTIFY_TOOLBAR removes that notification and opens
 * ActivityActiveToolbar. Every action uses alarmManager or toolbarHelper, which onCreate fills,
 * and the system always runs onCreate before the first onStartCommand.
 */
package com.pelnonex.optimizer.ramcleaner.service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.pelnonex.optimizer.ramcleaner.activity.ActivityActiveToolbar;

import java.util.Calendar;

import unnamed.AppPrefs;
import unnamed.NotificationHelper;

public class ReminderService extends Service {

    private static final String ACTION_SCHEDULE = "action_schedule";
    private static final String ACTION_CREATE_NOTIFY_TOOLBAR = "action_create_notify_toolbar";
    private static final String ACTION_ACTIVE_NOTIFY_TOOLBAR = "action_active_notify_toolbar";
    private static final String ACTION_STOP_SERVICE = "action_stop_service";
    private AlarmManager alarmManager;
    private NotificationHelper toolbarHelper;

    public static void startSchedule(Context context) {
        // Goes through startService, so the service is created if needed and the scheduling itself
        // happens in onStartCommand.
        context.startService(createActionIntent(context, ACTION_SCHEDULE));
    }

    public static void stopReminderService(Context context) {
        // Uses startService rather than stopService, so the alarm is cancelled before the service
        // stops itself. If the service was not running, it is created just to do that.
        context.startService(createActionIntent(context, ACTION_STOP_SERVICE));
    }

    private static Intent createActionIntent(Context context, String action) {
        return new Intent(context, ReminderService.class)
                .setAction(action);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        initManagers();
    }

    private void initManagers() {
        alarmManager = ((AlarmManager) getSystemService(Context.ALARM_SERVICE));
        toolbarHelper = NotificationHelper.getInstance(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A sticky restart after the process is killed may pass a null intent, and in that case
        // nothing is scheduled or posted.
        if (intent == null) {
            return START_STICKY;
        }
        String action = intent.getAction();
        if (TextUtils.isEmpty(action)) {
            return START_STICKY;
        }

        switch (action) {
            case ACTION_SCHEDULE:
                scheduleDailyAlarm();
                break;
            case ACTION_CREATE_NOTIFY_TOOLBAR:
                toolbarHelper.showToolbarNotification();
                break;
            case ACTION_ACTIVE_NOTIFY_TOOLBAR:
                showToolbarActivity();
                break;
            case ACTION_STOP_SERVICE:
                // createAlarmIntent builds an equal PendingIntent (same class, action and request
                // code), which is how cancel finds the alarm set by scheduleDailyAlarm.
                alarmManager.cancel(createAlarmIntent());
                stopSelf();
                break;
        }

        return START_STICKY;
    }

    private synchronized void scheduleDailyAlarm() {
        // When the toolbar preference is on, the service stops at once and schedules nothing, and
        // an alarm set by an earlier call stays registered.
        if (AppPrefs.getInstance(this).isToolbarEnabled()) {
            stopSelf();
            return;
        }

        // The first trigger is the next 23:00 local time (tomorrow's once today's has passed),
        // then it repeats every INTERVAL_DAY. Seconds keep their current value. RTC_WAKEUP wakes
        // the device. Rescheduling with an equal PendingIntent replaces the existing alarm rather
        // than adding another.
        Calendar currentTime = Calendar.getInstance();
        currentTime.setTimeInMillis(System.currentTimeMillis());
        currentTime.set(Calendar.HOUR_OF_DAY, 23);
        currentTime.set(Calendar.MINUTE, 0);
        if (currentTime.getTimeInMillis() < System.currentTimeMillis()) currentTime.add(Calendar.DATE, 1);
        PendingIntent pendingIntent = createAlarmIntent();
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, currentTime.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pendingIntent);
    }

    private PendingIntent createAlarmIntent() {
        // Flags 0 return the existing PendingIntent when an equal one exists, so scheduling and
        // cancelling share one identity.
        return PendingIntent.getService(this, 0,
                new Intent(this, ReminderService.class)
                        .setAction(ACTION_CREATE_NOTIFY_TOOLBAR), 0);
    }

    private void showToolbarActivity() {
        // Removes the reminder before opening the activity, then closes the notification shade.
        // NEW_TASK is required when starting an activity from a service.
        toolbarHelper.cancelToolbarNotification();
        startActivity(new Intent(this, ActivityActiveToolbar.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
    }
}
