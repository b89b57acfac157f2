/*
 * Posts and removes the app's status-bar notifications: a VPN prompt, a high-RAM warning, a
 * running-apps warning and a toolbar prompt, each under a fixed id that also serves as its
 * PendingIntent request code. The RAM and running-apps warnings use custom RemoteViews layouts
 * whose root and cooldown button both open MainActivity through a TaskStackBuilder back stack.
 * showRunningAppsNotification picks between the two warnings from the running-app count gathered
 * through ProcessManager and the used-memory percentage, so at most one of them is posted per
 * call. Cancel calls print a failing NotificationManager's error instead of throwing.
 */
package unnamed;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;
import android.text.Html;
import android.widget.RemoteViews;

import com.pelnonex.optimizer.ramcleaner.R;
import com.pelnonex.optimizer.ramcleaner.activity.MainActivity;
import com.pelnonex.optimizer.ramcleaner.service.ReminderService;
import com.pelnonex.optimizer.ramcleaner.vpn.ConnectVpnActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Builds and cancels the app's custom notifications. The ids are 123321 for high RAM, 123322 for
 * running apps, 123323 for the toolbar and 123324 for the VPN. The click intents pass the id on as
 * cancel_notification_id.
 */
public class NotificationHelper {

    /**
     * Held weakly so the helper can be garbage collected once no caller keeps it; getInstance then
     * builds a new one.
     */
    private static WeakReference<NotificationHelper> instance;
    private final Context context;
    private NotificationManager notificationManager;
    private ProcessManager processManager;

    /**
     * Returns the live helper if the weak reference still holds one, else builds a new one from
     * the given context. While a helper is alive, the context passed here is ignored and the first
     * one stays in use.
     */
    public static NotificationHelper getInstance(Context context) {
        if (instance != null) {
            if (instance.get() != null) {
                return instance.get();
            } else {
                instance = new WeakReference<>(new NotificationHelper(context));
                return instance.get();
            }
        } else {
            instance = new WeakReference<>(new NotificationHelper(context));
            return instance.get();
        }
    }

    /**
     * Caches the NotificationManager and the shared ProcessManager, whose stored context is also
     * swapped to the one passed here.
     */
    private NotificationHelper(Context context) {
        this.context = context;
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        processManager = ProcessManager.getInstance(context);
    }

    /**
     * Tapping opens MainActivity with the vpn_from_notify flag on top of ConnectVpnActivity's
     * declared parent stack; unlike the RAM and app warnings, no cancel_notification_id is passed,
     * and auto-cancel removes the notification on tap instead.
     */
    public void showVpnNotification() {
        Intent mIntent = new Intent(context, MainActivity.class);
        mIntent.putExtra("vpn_from_notify", true);
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        stackBuilder.addParentStack(ConnectVpnActivity.class);
        stackBuilder.addNextIntent(mIntent);
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context)
                .setSmallIcon(R.drawable.ic_notify_vpn)
                .setContentTitle(context.getString(R.string.notify_vpn_title))
                .setContentText(context.getString(R.string.notify_vpn_body))
                .setAutoCancel(true)
                .setContentIntent(stackBuilder.getPendingIntent(123324, PendingIntent.FLAG_UPDATE_CURRENT));
        notificationManager.notify(123324, mBuilder.build());
    }

    public void showRamHighNotification() {
        // Removes any earlier RAM warning first, so the notification is posted anew rather than
        // updated in place.
        clearRamHighNotification();
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context);
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout
                .layout_notify_ram_hight);
        Intent mIntent = new Intent(context, MainActivity.class);
        mIntent.putExtra("IS_FROM_NOTIFY", true);
        mIntent.putExtra("cancel_notification_id", 123321);
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        stackBuilder.addParentStack(MainActivity.class);
        stackBuilder.addNextIntent(mIntent);
        // The percentage is wrapped in a font tag and rendered by Html.fromHtml below; an 82
        // reading becomes "82%" inserted into the notify_ram_usage_exceeds string.
        String ramUsage = "<font color=#FD0002>" + MemoryUsage.getUsedPercent(context) + "%</font>";
        String body = context.getResources().getString(R.string.notify_ram_usage_exceeds,
                ramUsage);
        // FLAG_UPDATE_CURRENT keeps one PendingIntent per request code and replaces its extras
        // with this intent's, so repeated posts do not pile up intents.
        PendingIntent pendingIntent = stackBuilder.getPendingIntent(123321, PendingIntent.FLAG_UPDATE_CURRENT);
        remoteViews.setOnClickPendingIntent(R.id.notify, pendingIntent);
        remoteViews.setOnClickPendingIntent(R.id.btn_notify_cooldown, pendingIntent);
        remoteViews.setTextViewText(R.id.notify_ram_high_title, context.getString(R.string
                .notify_phone_slow));
        remoteViews.setTextViewText(R.id.notify_ram_high_body, Html.fromHtml(body));
        mBuilder.setContent(remoteViews);
        mBuilder.setSmallIcon(R.drawable.ic_notify_ram_hight);
        notificationManager.notify(123321, mBuilder.build());
    }

    public void showRunningAppsNotification() {
        // Packages in PrimaryPackageStore are left out of both the count and the icons shown.
        List<String> ignored = new PrimaryPackageStore(context).getAll();
        List<AppInfo> processes = processManager.getRunningApps();
        List<AppInfo> otherApps = new ArrayList<>();
        for (AppInfo appInfo : processes) {
            if (!ignored.contains(appInfo.getPackageName())) {
                otherApps.add(appInfo);
            }
        }
        // Fewer than 7 remaining apps falls back to the RAM warning, posted only at 75 percent use
        // or more; e.g. 6 apps at 80 percent posts the RAM warning, 6 apps at 60 percent posts
        // nothing, and 9 apps posts the running-apps notification whatever the memory use.
        if (otherApps.size() < 7) {
            if (MemoryUsage.getUsedPercent(context) >= 75) {
                showRamHighNotification();
            }
            return;
        }
        // The running-apps warning replaces the RAM warning, so this method does not leave both
        // showing.
        cancelRamHighNotification();
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context);
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout
                .layout_notify_app_running);
        Intent mIntent = new Intent(context, MainActivity.class);
        mIntent.putExtra("IS_FROM_NOTIFY", true);
        mIntent.putExtra("cancel_notification_id", 123322);
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        stackBuilder.addParentStack(MainActivity.class);
        stackBuilder.addNextIntent(mIntent);
        // The count is the full filtered size, e.g. "9" for nine apps, while only the first five
        // icons are drawn.
        String num = "<font color=#FD0002>" + otherApps.size() + "</font>";
        String title = context.getResources().getString(R.string.notify_title, num);
        PendingIntent pendingIntent = stackBuilder.getPendingIntent(123322, PendingIntent.FLAG_UPDATE_CURRENT);
        remoteViews.setOnClickPendingIntent(R.id.notify, pendingIntent);
        remoteViews.setOnClickPendingIntent(R.id.btn_notify_cooldown, pendingIntent);
        // Indexes 0 to 4 are in range because the early return above guarantees at least 7 apps
        // here.
        remoteViews.setImageViewBitmap(R.id.notify_icon_1, DrawableUtils.toBitmap(otherApps.get(0).getIcon()));
        remoteViews.setImageViewBitmap(R.id.notify_icon_2, DrawableUtils.toBitmap(otherApps.get(1).getIcon()));
        remoteViews.setImageViewBitmap(R.id.notify_icon_3, DrawableUtils.toBitmap(otherApps.get(2).getIcon()));
        remoteViews.setImageViewBitmap(R.id.notify_icon_4, DrawableUtils.toBitmap(otherApps.get(3).getIcon()));
        remoteViews.setImageViewBitmap(R.id.notify_icon_5, DrawableUtils.toBitmap(otherApps.get(4).getIcon()));
        remoteViews.setTextViewText(R.id.text_notify_title, Html.fromHtml(title));
        mBuilder.setContent(remoteViews);
        mBuilder.setSmallIcon(R.drawable.ic_notify_running_app);
        notificationManager.notify(123322, mBuilder.build());
    }

    /**
     * Cancels the RAM warning id; with a null manager nothing happens, and an exception from
     * cancel is printed, not thrown.
     */
    private void cancelRamHighNotification() {
        if (notificationManager != null) {
            try {
                notificationManager.cancel(123321);
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    }

    /**
     * Same effect as cancelRamHighNotification: cancels the RAM warning id, printing instead of
     * throwing on failure.
     */
    private void clearRamHighNotification() {
        if (notificationManager != null) {
            try {
                notificationManager.cancel(123321);
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    }

    public void cancelToolbarNotification() {
        if (notificationManager != null) {
            try {
                notificationManager.cancel(123323);
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    }

    /**
     * Cancels any notification by id, such as the ids in the class comment; failures are printed,
     * not thrown.
     */
    public void cancelNotification(int id) {
        if (notificationManager != null) {
            try {
                notificationManager.cancel(id);
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    }

    /**
     * The toolbar prompt sends the action_active_notify_toolbar intent to ReminderService when its
     * activate button is tapped, instead of opening an activity.
     */
    public void showToolbarNotification() {
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context);
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout
                .layout_notify_toobar_active);
        Intent mIntent = new Intent(context, ReminderService.class);
        mIntent.setAction("action_active_notify_toolbar");
        String oneTouch = "<font color=#0477ff>" + context.getString(R.string.notify_one_touch) + "</font>";
        String body = context.getResources().getString(R.string.notify_toolbar_title,
                oneTouch);
        // Request code 0 with FLAG_CANCEL_CURRENT discards any earlier service PendingIntent for
        // this intent and makes a fresh one each time the prompt is posted.
        PendingIntent pendingIntent = PendingIntent.getService(context, 0, mIntent,
                PendingIntent.FLAG_CANCEL_CURRENT);
        remoteViews.setOnClickPendingIntent(R.id.btn_notify_active, pendingIntent);
        remoteViews.setTextViewText(R.id.notify_toolbar_title, Html.fromHtml(body));
        remoteViews.setTextViewText(R.id.notify_toolbar_body, context.getString(R.string
                .notify_toolbar_body));
        mBuilder.setContent(remoteViews);
        mBuilder.setSmallIcon(R.drawable.ic_notify_widget_bar);
        notificationManager.notify(123323, mBuilder.build());
    }
}
