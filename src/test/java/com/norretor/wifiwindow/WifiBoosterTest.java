/*
 * Robolectric tests of the wifi booster flow: the opt-in screen, the watcher service that opens
 * the booster window on a connection, and the window's scan, result and go-home actions. They
 * share the manager singleton, a flag file that records the opt-in, and a helper that fakes a
 * connected network. Every step drains the main looper so receivers and posted work have run
 * before started activities, visibility or flags are read.
 */
package com.norretor.wifiwindow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.calrevel.splashad.SplashAdUtils;
import com.norretor.wifiwindow.view.PulsatorLayout;
import com.pelnonex.optimizer.ramcleaner.activity.MainActivity;

import java.io.File;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;

import unnamed.WifiBoosterWindowsManager;

@RunWith(RobolectricTestRunner.class)
public class WifiBoosterTest {

    private Application app;
    private WifiBoosterWindowsManager manager;

    /** The manifest's MemoryApplication has initialised the manager at the app's start. */
    @Before
    public void startedManager() {
        app = RuntimeEnvironment.getApplication();
        manager = WifiBoosterWindowsManager.getInstance();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static File flagFile() {
        // The opt-in is kept as this file's presence. Enabling creates it, closing deletes it, and
        // saveWifiFlag(true) creates it directly.
        return new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DOWNLOADS + "/wifi.txt");
    }

    /**
     * Makes a CONNECTED network of the given type the active one and broadcasts
     * CONNECTIVITY_ACTION. It then idles the looper, so any receiver has handled the broadcast by
     * the time this returns.
     */
    private void connect(int type) {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true,
                NetworkInfo.State.CONNECTED);
        shadowOf(cm).setActiveNetworkInfo(info);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle();
    }

    @Test
    public void startInitialisesManagerAndStartsWatcher() {
        assertEquals(MainActivity.class, manager.getNextPageClass());
        assertEquals(MainActivity.class, manager.getHomeActivityClass());
        assertTrue(manager.isReady());
        boolean watcher = false;
        // Drains the queue of started services, which yields null once empty, and notes whether
        // any of them was the watcher.
        for (Intent service; (service = shadowOf(app).getNextStartedService()) != null; ) {
            watcher |= WifiBoosterWindowsService.class.getName().equals(service.getComponent().getClassName());
        }
        assertTrue(watcher);
    }

    @Test
    public void optInEnableWritesFlagOpensNextPageAndIsSkippedNextTime() {
        ActiveWifiBoosterActivity optIn = Robolectric.buildActivity(ActiveWifiBoosterActivity.class).setup().get();
        assertFalse(optIn.isFinishing());
        assertEquals(View.VISIBLE, optIn.findViewById(R.id.close_page).getVisibility());
        // Enable writes the flag file, turns on the window-show setting, opens MainActivity and
        // finishes the screen.
        optIn.findViewById(R.id.tv_enable).performClick();
        assertTrue(flagFile().exists());
        assertTrue(manager.isWifiWindowShow());
        assertEquals(MainActivity.class.getName(), shadowOf(optIn).getNextStartedActivity().getComponent().getClassName());
        assertTrue(optIn.isFinishing());

        // With the flag set, a new opt-in screen finishes during setup and forwards straight to
        // MainActivity.
        ActiveWifiBoosterActivity again = Robolectric.buildActivity(ActiveWifiBoosterActivity.class).setup().get();
        assertTrue(again.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void optInCloseRemovesFlag() {
        // The flag is created first, so the close tap has a file to delete.
        manager.saveWifiFlag(true);
        ActiveWifiBoosterActivity optIn = Robolectric.buildActivity(ActiveWifiBoosterActivity.class).setup().get();
        optIn.findViewById(R.id.close_page).performClick();
        assertFalse(flagFile().exists());
        assertTrue(optIn.isFinishing());
    }

    @Test
    public void wifiConnectOpensBoosterWindowOnlyWhenAllowed() {
        // Starts the watcher and then opens the gates one at a time. With the setting off, with
        // the policy not accepted, and on a mobile network, a connect starts nothing.
        Robolectric.buildService(WifiBoosterWindowsService.class).create().startCommand(0, 1);
        connect(ConnectivityManager.TYPE_WIFI);
        assertNull(shadowOf(app).getNextStartedActivity());

        manager.setWifiWindowShow(true);
        connect(ConnectivityManager.TYPE_WIFI);
        assertNull(shadowOf(app).getNextStartedActivity());

        SplashAdUtils.getInstance(app).acceptPolicy();
        connect(ConnectivityManager.TYPE_MOBILE);
        assertNull(shadowOf(app).getNextStartedActivity());
        connect(ConnectivityManager.TYPE_WIFI);
        Intent window = shadowOf(app).getNextStartedActivity();
        // Only wifi with both gates open starts the window. It carries FLAG_ACTIVITY_NEW_TASK
        // because it is started from outside an activity, and the manager marks it as showing.
        assertEquals(WifiBoosterWindowsActivity.class.getName(), window.getComponent().getClassName());
        assertTrue((window.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertTrue(manager.isWindowShowing());

        // While the window is marked showing, another wifi connect opens no second window.
        connect(ConnectivityManager.TYPE_WIFI);
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void boosterWindowScansThenShowsResultAndClosesWhenDone() {
        // Marked showing as the service would do, so the test can check that destroy resets it.
        manager.setWindowShowing(true);
        ActivityController<WifiBoosterWindowsActivity> controller =
                Robolectric.buildActivity(WifiBoosterWindowsActivity.class).setup();
        WifiBoosterWindowsActivity window = controller.get();
        assertEquals(View.GONE, window.findViewById(R.id.layout_view_result).getVisibility());
        assertEquals(View.VISIBLE, window.findViewById(R.id.circles_view_id).getVisibility());
        // A close tap during the scan is ignored.
        window.findViewById(R.id.btn_close_dialog).performClick();
        assertFalse(window.isFinishing());

        // Three seconds of looper time end the scan, and the result replaces the circles.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(View.VISIBLE, window.findViewById(R.id.layout_view_result).getVisibility());
        assertEquals(View.GONE, window.findViewById(R.id.circles_view_id).getVisibility());
        String result = ((TextView) window.findViewById(R.id.tv_value_boost)).getText().toString();
        // The text must end in a space and a whole percent from 1 to 15. "... 7%" matches, while
        // "... 0%" and "... 16%" do not.
        assertTrue(result, result.matches(".+ ([1-9]|1[0-5])%"));
        // No ad has loaded, so the ad view stays hidden.
        assertEquals(View.GONE, window.findViewById(R.id.layout_matrix_native_ad_view).getVisibility());

        window.findViewById(R.id.btn_close_dialog).performClick();
        assertTrue(window.isFinishing());
        // Destroying the window clears the manager's showing state.
        controller.pause().stop().destroy();
        assertFalse(manager.isWindowShowing());
    }

    @Test
    public void goHomeOpensHomeActivityAndStopsTheScan() {
        ActivityController<WifiBoosterWindowsActivity> controller =
                Robolectric.buildActivity(WifiBoosterWindowsActivity.class).setup();
        WifiBoosterWindowsActivity window = controller.get();
        // Robolectric draws no frames by itself: one frame of the window starts the scan's pulse
        View decor = window.getWindow().getDecorView();
        decor.draw(new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888)));
        PulsatorLayout pulse = (PulsatorLayout) window.findViewById(R.id.pulsator_layout);
        assertTrue(pulse.isStarted());

        // Go home starts MainActivity with FLAG_ACTIVITY_SINGLE_TOP and finishes the window. After
        // destroy the pulse is stopped.
        window.findViewById(R.id.action_go_home).performClick();
        Intent home = shadowOf(window).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0);
        assertTrue(window.isFinishing());
        controller.pause().stop().destroy();
        assertFalse(pulse.isStarted());
    }
}
