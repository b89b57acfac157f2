/*
 * Keeps a foreground toolbar notification whose buttons route back into this same service.
 * onCreate builds one RemoteViews layout and wires its wifi, VPN and boost areas to service
 * PendingIntents that differ only by action. It then fills in the wifi icon and CPU temperature
 * and posts the notification with startForeground. Each tap or outside request arrives in
 * onStartCommand, which dispatches on the action string. wifi_state_changed redraws the icon in
 * the shared remoteViews and re-posts the same notification object under notificationId, so both
 * fields are created once and changed in place for the service's lifetime.
 */
package com.pelnonex.optimizer.ramcleaner.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.ContextCompat;
import android.widget.RemoteViews;

import com.pelnonex.optimizer.ramcleaner.R;
import com.pelnonex.optimizer.ramcleaner.activity.MainActivity;
import com.pelnonex.optimizer.ramcleaner.vpn.ConnectVpnActivity;

import unnamed.CpuMonitor;
import unnamed.Logger;
import unnamed.MemoryUsage;

public class NotificationToolbarService extends Service {

    private RemoteViews remoteViews;
    private Notification notification;
    private PendingIntent contentIntent;
    private NotificationManager notificationManager;
    /**
     * Shared by startForeground and the later notify call, so re-posting replaces the toolbar
     * instead of adding a second notification.
     */
    private final int notificationId = 1235;
    private Intent mainIntent;
    private boolean wifiEnabled = false;
    private static Camera camera;

    public NotificationToolbarService() {
    }

    @Override
    public void onCreate() {
        super.onCreate();
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        mainIntent = new Intent(this, MainActivity.class);
        // FLAG_CANCEL_CURRENT cancels any earlier PendingIntent for an equal intent, so each
        // service creation hands the notification a fresh one.
        contentIntent = PendingIntent.getActivity(this, 0, mainIntent, PendingIntent.FLAG_CANCEL_CURRENT);
        remoteViews = new RemoteViews(getPackageName(), R.layout.notification_toolbar);

        Intent vpnIntent = new Intent(getApplicationContext(), NotificationToolbarService.class);
        vpnIntent.setAction("vpn_clicked");
        // All three service PendingIntents use request code 0. They stay distinct because their
        // actions differ, and intent equality includes the action.
        PendingIntent vpnPendingIntent = PendingIntent.getService(this, 0, vpnIntent, PendingIntent.FLAG_CANCEL_CURRENT);
        remoteViews.setOnClickPendingIntent(R.id.btn_vpn, vpnPendingIntent);
        remoteViews.setOnClickPendingIntent(R.id.iv_vpn, vpnPendingIntent);
        remoteViews.setOnClickPendingIntent(R.id.tv_vpn, vpnPendingIntent);

        Intent wifiIntent = new Intent(getApplicationContext(), NotificationToolbarService.class);
        wifiIntent.setAction("wifi_clicked");
        PendingIntent wifiPendingIntent = PendingIntent.getService(this, 0, wifiIntent, PendingIntent.FLAG_CANCEL_CURRENT);
        remoteViews.setOnClickPendingIntent(R.id.btn_wifi, wifiPendingIntent);
        remoteViews.setOnClickPendingIntent(R.id.iv_wifi, wifiPendingIntent);
        remoteViews.setOnClickPendingIntent(R.id.tv_wifi, wifiPendingIntent);

        // Runs before the notification is built, so the first posted toolbar already shows the
        // current wifi state and temperature. The temperature is set only here and is not
        // refreshed by any action in onStartCommand.
        updateWifiIcon(MemoryUsage.isWifiEnabled(this));
        updateCpuTemperature(CpuMonitor.getInstance().getTemperature());

        Intent boostIntent = new Intent(getApplicationContext(), NotificationToolbarService.class);
        boostIntent.setAction("boost_clicked");
        PendingIntent boostPendingIntent = PendingIntent.getService(this, 0, boostIntent, PendingIntent.FLAG_CANCEL_CURRENT);
        remoteViews.setOnClickPendingIntent(R.id.btn_boost, boostPendingIntent);
        remoteViews.setOnClickPendingIntent(R.id.iv_boost, boostPendingIntent);
        remoteViews.setOnClickPendingIntent(R.id.tv_boost, boostPendingIntent);

        notification = new NotificationCompat.Builder(getApplicationContext()).setSmallIcon(R.mipmap.ic_launcher)
                .setContent(remoteViews)
                .setPriority(Notification.PRIORITY_HIGH)
                .setContentIntent(contentIntent)
                .build();
        // Makes the service foreground with the toolbar as its ongoing notification, using the
        // same id that later notify calls reuse.
        startForeground(notificationId, notification);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY lets the system recreate the service after it is killed, and such restarts
        // can deliver a null intent, hence this guard.
        if (intent == null) {
            return START_STICKY;
        }
        // A string switch throws NullPointerException on null, so a null action must return before
        // the switch. Unknown actions match no case and do nothing.
        if (intent.getAction() == null) {
            return START_STICKY;
        }
        try {
            switch (intent.getAction()) {
                case "wifi_clicked":
                    toggleWifi();
                    break;
                case "vpn_clicked":
                    openVpnActivity();
                    break;
                case "boost_clicked":
                    openMainActivity();
                    break;
                case "wifi_state_changed":
                    updateWifiIcon(MemoryUsage.isWifiEnabled(this));
                    // updateWifiIcon only changes remoteViews, and re-posting the notification is
                    // what makes the new icon visible.
                    notificationManager.notify(notificationId, notification);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return START_STICKY;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        Logger.log("On Bind");
        Logger.log(intent.getAction());
        return null;
    }

    /**
     * Sets both the label colour (yellow when on, white when off) and the icon bitmap. Any
     * exception while reading resources or decoding is logged and ends the update early.
     */
    private void updateWifiIcon(boolean isOn) {
        try {
            if (isOn) {
                remoteViews.setTextColor(R.id.tv_wifi, ContextCompat.getColor(this, R.color.color_yellow));
                Bitmap bm = BitmapFactory.decodeResource(getResources(), R.drawable.ic_wifi_on);
                remoteViews.setImageViewBitmap(R.id.iv_wifi, bm);
            } else {
                remoteViews.setTextColor(R.id.tv_wifi, ContextCompat.getColor(this, R.color.color_white));
                Bitmap bm = BitmapFactory.decodeResource(getResources(), R.drawable.ic_wifi_off);
                remoteViews.setImageViewBitmap(R.id.iv_wifi, bm);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void openMainActivity() {
        Intent myIntent = new Intent(this, MainActivity.class);
        myIntent.putExtra("IS_FROM_NOTIFY", true);
        // NEW_TASK is needed to start an activity from a service, and CLEAR_TOP removes any
        // activities above an existing MainActivity in its task.
        myIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(myIntent);
        // Broadcasting ACTION_CLOSE_SYSTEM_DIALOGS collapses the notification shade the tap came
        // from.
        sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
    }

    private void toggleWifi() {
        // Only flips the wifi state. The toolbar icon changes when a later wifi_state_changed
        // start arrives, such as the one NetworkReceiver sends while the toolbar is enabled.
        boolean isWifiOn = MemoryUsage.isWifiEnabled(this);
        MemoryUsage.setWifiEnabled(this, !isWifiOn);
    }

    private void openVpnActivity() {
        Intent myIntent = new Intent(this, ConnectVpnActivity.class);
        myIntent.putExtra("vpn_from_notify", true);
        // Adding SINGLE_TOP means a ConnectVpnActivity already at the top receives the intent
        // through onNewIntent instead of being recreated.
        myIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(myIntent);
        sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
    }

    @Override
    public void onDestroy() {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
        super.onDestroy();
    }

    private void updateCpuTemperature(double temperature) {
        // The degree_celsius string is used as a format pattern, with the temperature as its one
        // argument.
        remoteViews.setTextViewText(R.id.tv_cpu_degree, String.format(getString(R.string.degree_celsius), temperature));
    }
}
