/*
 * Robolectric tests of the notification toolbar that NotificationToolbarService posts. Each test
 * inflates the service's notification from its RemoteViews and clicks its views. It feeds each
 * click's service intent back to the same service through its ServiceController. The click helper
 * and toolbar() both use the service field, so a test must build the service before calling them.
 * Broadcasts and the main looper are driven by hand, and NetworkReceiver's response is read as a
 * started service intent.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.pelnonex.optimizer.ramcleaner.R;
import com.pelnonex.optimizer.ramcleaner.activity.MainActivity;
import com.pelnonex.optimizer.ramcleaner.service.NotificationToolbarService;
import com.pelnonex.optimizer.ramcleaner.vpn.ConnectVpnActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

@RunWith(RobolectricTestRunner.class)
public class ToolbarNotificationTest {
    private ServiceController<NotificationToolbarService> service;

    @Before
    public void setUp() throws Exception {
        ProcsFixture.resetSingletons();
    }

    /**
     * Inflates the RemoteViews into real views, using a throwaway FrameLayout as the parent for
     * layout params; ReminderTest inflates its notification this way too.
     */
    static View apply(RemoteViews views) {
        return views.apply(ProcsFixture.context(), new FrameLayout(ProcsFixture.context()));
    }

    /** Clicks a view of the posted RemoteViews and hands the service intent it sends to the service. */
    private Intent click(View root, int id) {
        // The click fires a PendingIntent that Robolectric records as a service start; that intent
        // is then run with start id 1 every time.
        root.findViewById(id).performClick();
        Intent sent = ProcsFixture.nextService();
        service.withIntent(sent).startCommand(0, 1);
        return sent;
    }

    private View toolbar() {
        // Reads the notification posted under id 1235 on every call, so views taken before a
        // redraw are stale; call toolbar() again after a refresh.
        Notification n = shadowOf((NotificationManager) ProcsFixture.context()
                .getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1235);
        return apply(n.contentView);
    }

    /** Toolbar: button, icon and label of each group all work; VPN and Boost open their screens. */
    @Test
    public void everyViewOfTheThreeGroupsWorks() {
        service = Robolectric.buildService(NotificationToolbarService.class).create();
        // create() alone must put the service in the foreground, under the same id that toolbar()
        // reads.
        assertEquals(1235, shadowOf(service.get()).getLastForegroundNotificationId());
        View root = apply(shadowOf(service.get()).getLastForegroundNotification().contentView);
        // Only the unit suffix of the temperature label is asserted, not its number.
        assertTrue(((TextView) root.findViewById(R.id.tv_cpu_degree)).getText().toString().endsWith("°C"));

        // The button, icon and label of a group must all send the same action; each VPN or Boost
        // click also starts one activity, which getNextStartedActivity consumes so the next pass
        // sees its own.
        for (int id : new int[]{R.id.btn_vpn, R.id.iv_vpn, R.id.tv_vpn}) {
            assertEquals("vpn_clicked", click(root, id).getAction());
            Intent opened = shadowOf(ProcsFixture.context()).getNextStartedActivity();
            assertEquals(ConnectVpnActivity.class.getName(), opened.getComponent().getClassName());
            assertTrue(opened.getBooleanExtra("vpn_from_notify", false));
        }
        for (int id : new int[]{R.id.btn_boost, R.id.iv_boost, R.id.tv_boost}) {
            assertEquals("boost_clicked", click(root, id).getAction());
            Intent opened = shadowOf(ProcsFixture.context()).getNextStartedActivity();
            assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());
            assertTrue(opened.getBooleanExtra("IS_FROM_NOTIFY", false));
        }
        // Wi-Fi clicks open no screen; the next test checks what they do.
        for (int id : new int[]{R.id.btn_wifi, R.id.iv_wifi, R.id.tv_wifi}) {
            assertEquals("wifi_clicked", click(root, id).getAction());
        }
    }

    /** Wi-Fi toggles; the state broadcast reaches NetworkReceiver, which has the icon redrawn while the toolbar is on. */
    @Test
    public void wifiToggleAndStateChangeRedrawTheIcon() {
        WifiManager wifi = (WifiManager) ProcsFixture.context().getSystemService(Context.WIFI_SERVICE);
        // Wi-Fi starts off and the toolbar preference on, so the first drawing uses the off
        // colour, white.
        wifi.setWifiEnabled(false);
        AppPrefs.getInstance(ProcsFixture.context()).setNotificationToolbarEnabled(true);
        service = Robolectric.buildService(NotificationToolbarService.class).create();
        View root = toolbar();
        assertEquals(Color.WHITE, ((TextView) root.findViewById(R.id.tv_wifi)).getCurrentTextColor());

        // The click turns Wi-Fi on; the state broadcast is then sent by hand, and the looper is
        // idled so the receiver runs.
        click(root, R.id.btn_wifi);
        assertTrue(wifi.isWifiEnabled());
        ProcsFixture.context().sendBroadcast(new Intent(WifiManager.WIFI_STATE_CHANGED_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        Intent refresh = ProcsFixture.nextService();
        assertEquals("wifi_state_changed", refresh.getAction());
        // Start id 2 because this is the service's second command; the redrawn label must then
        // carry the other asserted colour.
        service.withIntent(refresh).startCommand(0, 2);
        assertEquals(0xFFFFD600, ((TextView) toolbar().findViewById(R.id.tv_wifi)).getCurrentTextColor());

        // With the preference off, the same broadcast must start no service, so the receiver does
        // nothing while the toolbar is off.
        AppPrefs.getInstance(ProcsFixture.context()).setNotificationToolbarEnabled(false);
        ProcsFixture.context().sendBroadcast(new Intent(WifiManager.WIFI_STATE_CHANGED_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ProcsFixture.nextService());
    }
}
