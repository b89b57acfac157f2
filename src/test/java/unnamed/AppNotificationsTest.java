/*
 * Checks the notifications that package-change broadcasts post. ProcsFixture fakes the running
 * apps and RAM use, while AppPrefs, AppListManager and NotificationHelper supply the app's own
 * state. Notifications are read by id from the shadow NotificationManager, and their RemoteViews
 * are inflated through ToolbarNotificationTest.apply so they can be clicked. The intent a click
 * starts is then replayed into MainActivity or ConnectVpnActivity, to see which notification is
 * cancelled or what starts next. setUp resets the fixture's singletons, so counts and days never
 * carry over between tests.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.caketube.AFConnectionService;
import com.pelnonex.optimizer.ramcleaner.R;
import com.pelnonex.optimizer.ramcleaner.activity.MainActivity;
import com.pelnonex.optimizer.ramcleaner.vpn.ConnectVpnActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNotificationManager;

@RunWith(RobolectricTestRunner.class)
public class AppNotificationsTest {
    private final Application context = ProcsFixture.context();
    /**
     * Seven package names for the fake running list; the running-apps title begins with this
     * count.
     */
    private static final String[] APPS = {"com.r.a", "com.r.b", "com.r.c", "com.r.d", "com.r.e", "com.r.f", "com.r.g"};

    @Before
    public void setUp() throws Exception {
        ProcsFixture.resetSingletons();
    }

    private ShadowNotificationManager notifications() {
        return shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE));
    }

    /** Robolectric registers manifest receivers by their actions alone, so the intent has no package data. */
    private void packageAdded() {
        context.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the notification's main area and returns the intent it opens. */
    private Intent tap(int id) {
        Notification n = notifications().getNotification(id);
        ToolbarNotificationTest.apply(n.contentView).findViewById(R.id.notify).performClick();
        return shadowOf(context).getNextStartedActivity();
    }

    /** Package added: running-apps notification (ignored apps left out), next day RAM high; each tap carries its own id. */
    @Test
    public void packageChangesPostTheirNotificationsOncePerDay() {
        ProcsFixture.running(APPS);
        // 80 is high enough for the notification with id 123321, while 50 is not, as the tests
        // below expect.
        ProcsFixture.ramUsed(80);
        packageAdded();
        Notification running = notifications().getNotification(123322);
        String title = ((TextView) ToolbarNotificationTest.apply(running.contentView)
                .findViewById(R.id.text_notify_title)).getText().toString();
        assertTrue(title, title.startsWith("7 "));

        AppPrefs prefs = AppPrefs.getInstance(context);
        // A last day of 0 makes the next broadcast fall on a new day, so it counts a second
        // install and posts again.
        prefs.setLastDay(0);
        packageAdded();
        assertEquals(2, prefs.getInstallCount());
        Intent ramTap = tap(123321);
        assertEquals(MainActivity.class.getName(), ramTap.getComponent().getClassName());
        assertEquals(123321, ramTap.getIntExtra("cancel_notification_id", -1));
        Intent runningTap = tap(123322);
        assertTrue(runningTap.getBooleanExtra("IS_FROM_NOTIFY", false));
        assertEquals(123322, runningTap.getIntExtra("cancel_notification_id", -1));
        // The running list is emptied before MainActivity opens. Each replayed tap then cancels
        // only the id it carries: the 123321 tap leaves 123322 posted, and the second tap removes
        // 123322.
        ProcsFixture.running();
        Robolectric.buildActivity(MainActivity.class, ramTap).setup();
        assertNull(notifications().getNotification(123321));
        assertNotNull(notifications().getNotification(123322));
        Robolectric.buildActivity(MainActivity.class, runningTap).setup();
        assertNull(notifications().getNotification(123322));

        // A third change on the same day is not counted, so the install count stays at 2.
        packageAdded();
        assertEquals(2, prefs.getInstallCount());
    }

    /** No nudge in the first week; ignored apps are not counted, so six left with low RAM post nothing, with high RAM the RAM notice. */
    @Test
    public void firstWeekAndIgnoredAppsHoldTheNotificationsBack() {
        ProcsFixture.running(APPS);
        ProcsFixture.ramUsed(50);
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName())
                .firstInstallTime = System.currentTimeMillis() - 6L * 24 * 3600 * 1000;
        packageAdded();
        assertEquals(0, AppPrefs.getInstance(context).getInstallCount());
        assertNull(notifications().getNotification(123322));

        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName())
                .firstInstallTime = 0;
        AppListManager.getInstance(context).moveToPrimary("com.r.a");
        packageAdded();
        assertEquals(1, AppPrefs.getInstance(context).getInstallCount());
        assertNull(notifications().getNotification(123322));
        assertNull(notifications().getNotification(123321));

        ProcsFixture.ramUsed(80);
        // Called directly, with six counted apps and RAM at 80, the helper posts no 123322
        // notification, only the one with id 123321, whose tap carries that id.
        NotificationHelper.getInstance(context).showRunningAppsNotification();
        assertNull(notifications().getNotification(123322));
        assertEquals(123321, tap(123321).getIntExtra("cancel_notification_id", -1));
    }

    /** VPN notification on a package change: its tap opens the main screen, which has the VPN screen connect at once. */
    @Test
    public void packageChangePostsTheVpnNotification() throws Exception {
        context.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED));
        shadowOf(Looper.getMainLooper()).idle();
        Notification vpn = notifications().getNotification(123324);
        // Sends the notification's PendingIntent as a tap would, which starts the main screen with
        // vpn_from_notify set.
        vpn.contentIntent.send();
        Intent opened = shadowOf(context).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());
        assertTrue(opened.getBooleanExtra("vpn_from_notify", false));
        MainActivity main = Robolectric.buildActivity(MainActivity.class, opened).setup().get();
        Intent connect = shadowOf(main).getNextStartedActivity();
        // The main screen passes the flag on to the VPN screen, and that screen starts connecting
        // during setup, so the state has left NOT_CONNECTED.
        assertEquals(ConnectVpnActivity.class.getName(), connect.getComponent().getClassName());
        assertTrue(connect.getBooleanExtra("vpn_from_notify", false));
        Robolectric.buildActivity(ConnectVpnActivity.class, connect).setup();
        assertNotEquals(AFConnectionService.VPNConnectionState.NOT_CONNECTED,
                AFConnectionService.getInstance().getVPNConnectionState());
    }
}
