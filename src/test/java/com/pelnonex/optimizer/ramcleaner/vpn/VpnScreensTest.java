/*
 * Walks the VPN screens under Robolectric against the AFClientService and AFConnectionService
 * singletons. ConnectVpnActivity logs in and connects from its button, then shows state, country,
 * timer and speed. On disconnect it hands the session figures to ResultVpnActivity, and
 * ServerListActivity picks the country used to connect. Every screen goes through start so
 * tearDown can destroy it. tearDown also disconnects, drops the session and clears the country,
 * because those singletons outlive each test. Time moves only through idle, and a connect
 * completes after one simulated second.
 */
package com.pelnonex.optimizer.ramcleaner.vpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.caketube.AFClientService;
import com.caketube.AFConnectionService;
import com.caketube.ApiException;
import com.caketube.pojo.ServerItem;
import com.pelnonex.optimizer.ramcleaner.R;
import com.pelnonex.optimizer.ramcleaner.activity.MainActivity;
import com.pelnonex.optimizer.ramcleaner.vpn.server.ServerListActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowTrafficStats;

@RunWith(RobolectricTestRunner.class)
public class VpnScreensTest {
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Holds the controller of every activity a test starts, so tearDown can pause, stop and
     * destroy each one. Otherwise timers and receivers from one test would keep running into the
     * next.
     */
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @After
    public void tearDown() {
        for (ActivityController<?> c : controllers) c.pause().stop().destroy();
        AFConnectionService.getInstance().disconnect();
        AFClientService.getInstance().destroySession();
        AFClientService.getInstance().setCountry(null);
        // Runs the work posted by the disconnect and the session teardown before the next test
        // begins.
        idle(0);
    }

    private <T extends Activity> T start(Class<T> cls, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        controllers.add(c);
        // Runs what setup posted for right now, so the screen is ready when it is returned.
        idle(0);
        return c.get();
    }

    private ConnectVpnActivity startVpn() {
        return start(ConnectVpnActivity.class, new Intent(app, ConnectVpnActivity.class));
    }

    private static void idle(int seconds) {
        // Advances the main looper clock by the given seconds and runs every task due by then;
        // with 0 it runs only what is already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        idle(0);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private ConnectVpnActivity connected() {
        ConnectVpnActivity a = startVpn();
        click(a, R.id.btn_vpn);
        // One second after the tap the state is CONNECTED, as the first test shows step by step.
        idle(1);
        return a;
    }

    private static Intent next(Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }

    private static AFConnectionService.VPNConnectionState state() {
        return AFConnectionService.getInstance().getVPNConnectionState();
    }

    @Test
    public void connectFromTheMainScreenLogsInAndFollowsTheStates() {
        MainActivity main = start(MainActivity.class, new Intent(app, MainActivity.class));
        click(main, R.id.iv_monster);
        ConnectVpnActivity a = start(ConnectVpnActivity.class, next(main));
        assertEquals(app.getString(R.string.vpn_connect), text(a, R.id.tv_connect_state));
        click(a, R.id.btn_vpn);
        assertTrue(AFClientService.getInstance().isLoggedIn());
        // Right after the tap the client is logged in and the label reads connecting; the
        // connected label appears only once a second has passed.
        assertEquals(app.getString(R.string.vpn_connecting), text(a, R.id.tv_connect_state));
        idle(1);
        assertEquals(app.getString(R.string.vpn_connected), text(a, R.id.tv_connect_state));
        assertEquals(app.getString(R.string.server_list_random_server), text(a, R.id.tv_country));
        idle(3);
        // Three seconds after connecting, the timer reads 00:00:02 in hours, minutes and seconds.
        assertEquals("00:00:02", text(a, R.id.tv_time_connect));
    }

    @Test
    public void failedCallsShowUnableToConnectAndUnauthorizedLogsInAgain() {
        ConnectVpnActivity a = connected();
        AFConnectionService.getInstance().disconnect();
        idle(0);
        // No idle follows this tap, so the session is destroyed before the queued call runs. That
        // call fails and shows the unable-to-connect toast, and a new login lets the connection
        // succeed one second later.
        a.findViewById(R.id.btn_vpn).performClick();
        AFClientService.getInstance().destroySession();
        idle(0);
        assertEquals(app.getString(R.string.main_unable_to_connect), ShadowToast.getTextOfLatestToast());
        idle(1);
        assertEquals(AFConnectionService.VPNConnectionState.CONNECTED, state());

        AFConnectionService.getInstance().disconnect();
        // A server with code ZZ and count -1 makes the next connect fail. The toast count is reset
        // first, so exactly one toast is expected for that failure.
        a.selectServer(new ServerItem("ZZ", -1));
        idle(0);
        ShadowToast.reset();
        click(a, R.id.btn_vpn);
        idle(2);
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals(AFConnectionService.VPNConnectionState.NOT_CONNECTED, state());

        // an API error without a cause is reported like any other
        a.failure(new ApiException(null));
        assertEquals(2, ShadowToast.shownToastCount());
    }

    @Test
    public void withoutNetworkTheButtonShowsTheNoInternetDialog() {
        ConnectVpnActivity a = startVpn();
        // Clears dialogs left from earlier steps, so getLatestDialog returns the one this tap
        // shows.
        ShadowDialog.reset();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the button must show the no-internet dialog and leave the state
        // NOT_CONNECTED.
        shadowOf(cm).setActiveNetworkInfo(null);
        click(a, R.id.btn_vpn);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(app.getString(R.string.vpn_no_internet),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertEquals(AFConnectionService.VPNConnectionState.NOT_CONNECTED, state());
    }

    @Test
    public void disconnectOpensTheResultWithTheSessionFigures() {
        // The counters set before connecting are the baseline. During the session they grow by
        // 3072 received and 1024 sent bytes, and those differences are what the result must carry.
        ShadowTrafficStats.setTotalRxBytes(1000);
        ShadowTrafficStats.setTotalTxBytes(500);
        ConnectVpnActivity a = connected();
        ShadowTrafficStats.setTotalRxBytes(1000 + 3072);
        ShadowTrafficStats.setTotalTxBytes(500 + 1024);
        idle(2);
        click(a, R.id.btn_vpn);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Disconnecting asks for confirmation first; only the positive button ends the session and
        // opens the result.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        // no interstitial is loaded, so the result opens at once
        Intent result = next(a);
        assertEquals(ResultVpnActivity.class.getName(), result.getComponent().getClassName());
        assertEquals(3072, result.getLongExtra("download_data", 0));
        assertEquals(1024, result.getLongExtra("upload_data", 0));
        ResultVpnActivity r = start(ResultVpnActivity.class, result);
        // Two seconds passed between connecting and disconnecting. The byte counts are divided by
        // 1024, so 3072 shows as 3kB and 1024 as 1kB.
        assertEquals("02", text(r, R.id.tv_seconds));
        assertEquals("3kB", text(r, R.id.tv_download_value));
        assertEquals("1kB", text(r, R.id.tv_upload_value));
        assertEquals(app.getString(R.string.server_list_random_server), text(r, R.id.tv_country));
        assertEquals(AFConnectionService.VPNConnectionState.NOT_CONNECTED, state());
    }

    @Test
    public void theTimerRestartsForEachSessionInOneFormat() {
        ConnectVpnActivity a = connected();
        idle(3);
        AFConnectionService.getInstance().disconnect();
        idle(0);
        click(a, R.id.btn_vpn);
        idle(1);
        // The new session shows 00:00:00 at connect instead of going on from the earlier session's
        // count, then 00:00:01 one second later.
        assertEquals("00:00:00", text(a, R.id.tv_time_connect));
        idle(1);
        assertEquals("00:00:01", text(a, R.id.tv_time_connect));
    }

    @Test
    public void aPickedLocationIsSavedAndAConnectedVpnReconnectsToIt() {
        // A stored DE choice is put in the preferences before the screen starts. The list must
        // then mark that entry, at position 3, as selected, and not the random-server entry at
        // position 0.
        app.getSharedPreferences("NORTHGHOST_SHAREDPREFS_KEY", Context.MODE_PRIVATE).edit()
                .putString("country_key_ng", "{\"country\":\"DE\",\"serversCount\":3}").commit();
        ConnectVpnActivity a = connected();
        click(a, R.id.view_country);
        ServerListActivity list = start(ServerListActivity.class, next(a));
        RecyclerView rv = list.findViewById(R.id.rv_vpn_server);
        assertEquals(9, rv.getAdapter().getItemCount());
        assertEquals(app.getString(R.string.server_list_random_server),
                ((TextView) rv.getChildAt(0).findViewById(R.id.tv_country)).getText().toString());
        assertFalse(rv.getChildAt(0).isSelected());
        assertTrue(rv.getChildAt(3).isSelected());

        // Tapping the entry at position 4 closes the list and saves FR. The two idles that follow
        // let the already-connected VPN reconnect through that country.
        rv.getChildAt(4).performClick();
        assertTrue(list.isFinishing());
        assertTrue(app.getSharedPreferences("NORTHGHOST_SHAREDPREFS_KEY", Context.MODE_PRIVATE)
                .getString("country_key_ng", "").contains("\"FR\""));
        idle(0);
        idle(1);
        assertEquals(AFConnectionService.VPNConnectionState.CONNECTED, state());
        assertEquals("FR", AFClientService.getInstance().getCountry().getCountry());
        // The label holds the country name exactly as the screen sets it, trailing space included.
        assertEquals("France ", text(a, R.id.tv_country));
    }

    @Test
    public void resultTryAnotherOpensTheListThatConnectsAndBackCloses() {
        ConnectVpnActivity a = startVpn();
        ResultVpnActivity r = start(ResultVpnActivity.class, new Intent(app, ResultVpnActivity.class));
        click(r, R.id.bt_try_another);
        assertTrue(r.isFinishing());
        Intent intent = next(r);
        // Try another closes the result screen and opens the server list with auto_connect set.
        assertTrue(intent.getBooleanExtra("auto_connect", false));
        ServerListActivity list = start(ServerListActivity.class, intent);
        AFClientService.getInstance().setCountry(new ServerItem("JP", -1));
        ((RecyclerView) list.findViewById(R.id.rv_vpn_server)).getChildAt(0).performClick();
        // A country was set just before tapping the random-server entry, to show that the tap
        // clears it. Afterwards the country is null, the state is CONNECTED and the VPN screen
        // shows random server.
        idle(1);
        idle(1);
        assertEquals(AFConnectionService.VPNConnectionState.CONNECTED, state());
        assertNull(AFClientService.getInstance().getCountry());
        assertEquals(app.getString(R.string.server_list_random_server), text(a, R.id.tv_country));

        ResultVpnActivity r2 = start(ResultVpnActivity.class, new Intent(app, ResultVpnActivity.class));
        // The back arrow just closes the result screen.
        click(r2, R.id.iv_back);
        assertTrue(r2.isFinishing());
    }

    @Test
    public void speedFollowsTheCountersAndNetworkLossStopsAndDisconnects() {
        // Both counters start at 10000. A connectivity broadcast sent before connecting must not
        // upset the later speed reading.
        ShadowTrafficStats.setTotalRxBytes(10000);
        ShadowTrafficStats.setTotalTxBytes(10000);
        ConnectVpnActivity a = startVpn();
        // the network changes again before the first reading
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        click(a, R.id.btn_vpn);
        idle(1);
        idle(1);
        // Over one second the counters grow by 2048 and 1024 bytes, which show as 2 kB/s and 1
        // kB/s.
        ShadowTrafficStats.setTotalRxBytes(10000 + 2048);
        ShadowTrafficStats.setTotalTxBytes(10000 + 1024);
        idle(1);
        assertEquals("2 kB/s", text(a, R.id.tv_download_speed));
        assertEquals("1 kB/s", text(a, R.id.tv_upload_speed));

        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        // Losing the network must disconnect and show a dialog. The counter then jumps, yet two
        // seconds later the download label still reads 0KB/s, in its own format, so readings
        // stopped with the connection.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle(0);
        assertEquals(AFConnectionService.VPNConnectionState.NOT_CONNECTED, state());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowTrafficStats.setTotalRxBytes(50000);
        idle(2);
        assertEquals("0KB/s", text(a, R.id.tv_download_speed));
    }
}
