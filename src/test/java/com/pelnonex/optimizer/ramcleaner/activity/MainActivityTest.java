/*
 * Drives MainActivity under Robolectric through its RAM readout, app wheel, boost flow, service
 * start, back handling, overflow popup, update dialog and icon shortcuts. Each test first resets
 * shared singletons. It then seeds running processes and memory figures through StartFixture
 * before starting the activity, because the activity reads them while it is created. Timed
 * behaviour is checked by moving the main looper's clock with StartFixture.idleFor. Started
 * activities and services are read back in order from the activity's shadow, and the MemoryShadow
 * config gives every process a fixed memory size and records each kill.
 */
package com.pelnonex.optimizer.ramcleaner.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutManager;
import android.view.View;
import android.widget.PopupWindow;

import com.pelnonex.optimizer.ramcleaner.R;
import com.pelnonex.optimizer.ramcleaner.inapp.GColorStartActivity;
import com.pelnonex.optimizer.ramcleaner.service.NotificationToolbarService;
import com.pelnonex.optimizer.ramcleaner.service.ReminderService;
import com.pelnonex.optimizer.ramcleaner.view.switchbutton.SwitchButton;
import com.pelnonex.optimizer.ramcleaner.vpn.ConnectVpnActivity;
import com.playup.model.UpdateAppInfo;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.AppPrefs;
import unnamed.MainUpdateListener;
import unnamed.PrimaryPackageStore;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = StartFixture.MemoryShadow.class)
public class MainActivityTest {
    /**
     * Application context from StartFixture, taken after the reset so that packages and
     * preferences seeded through it are the ones the activity sees.
     */
    private Context context;

    @Before
    public void setUp() throws Exception {
        StartFixture.resetSingletons();
        context = StartFixture.context();
    }

    /**
     * Builds the activity through create, start and resume, then runs pending main-looper tasks,
     * so work the activity posts on start has happened before any assertion.
     */
    private MainActivity start(Intent intent) {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        StartFixture.idle();
        return activity;
    }

    private MainActivity start() {
        return start(new Intent(context, MainActivity.class));
    }

    /**
     * Pops the next started activity and returns its class name, or null when none was started;
     * each call consumes one entry.
     */
    private String nextActivity(MainActivity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void showsRamUseAndAWheelOfRunningAppsOffTheIgnoreList() {
        // Twelve packages with one of them on the ignore list: the activity counts 11 apps, but
        // the wheel shows only 10 items.
        String[] apps = new String[12];
        for (int i = 0; i < apps.length; i++) apps[i] = "com.app" + i;
        StartFixture.running(apps);
        new PrimaryPackageStore(context).add("com.app0");
        StartFixture.ramUsed(63);
        MainActivity activity = start();

        assertEquals("63%", activity.mTextRam.getText().toString());
        assertEquals(11, MainActivity.getApps(activity).size());
        assertEquals(10, activity.mWheelView.getItemCount());
        assertTrue(activity.mTextBoostDescription.getText().toString().contains("11"));

        // The readout refreshes on a timer: after the clock moves 2 s it shows the new 40% figure
        // without a restart.
        StartFixture.ramUsed(40);
        StartFixture.idleFor(2000);
        assertEquals("40%", activity.mTextRam.getText().toString());
    }

    @Test
    public void boostKillsTheAppsStoresTotalsThenOpensResultAndRecentlyBoostedAfter() {
        StartFixture.running("com.a", "com.b");
        StartFixture.ramUsed(50);
        // Each of the two processes reports 51200 KB, so one boost frees 102400 KB in total.
        StartFixture.MemoryShadow.pssKb = 51200;
        MainActivity activity = start();

        activity.findViewById(R.id.btn_optimize).performClick();
        StartFixture.idle();
        assertEquals(Arrays.asList("com.a", "com.b"), StartFixture.MemoryShadow.killed);
        // 102400 KB freed of 1000 MB: 10 percent, 100 MB
        assertEquals(10, AppPrefs.getInstance(context).getBoostedPercent());
        // The shadow still reports 50% in use, yet the readout drops to 40%, which is 50 minus the
        // 10 percent freed.
        StartFixture.idleFor(2000);
        assertEquals("40%", activity.mTextRam.getText().toString());

        // The result screen opens only after one more second, with KEY_IS_BOOST false and the
        // freed amount as its text.
        StartFixture.idleFor(1000);
        Intent result = shadowOf(activity).getNextStartedActivity();
        assertEquals(ResultActivity.class.getName(), result.getComponent().getClassName());
        assertFalse(result.getBooleanExtra(ResultActivity.KEY_IS_BOOST, true));
        assertEquals("Freed 100 MB", result.getStringExtra(ResultActivity.KEY_DATA));

        // Running pending posts reopens the click debounce, so the second click reaches the
        // button.
        StartFixture.idle();
        activity.findViewById(R.id.btn_optimize).performClick();
        result = shadowOf(activity).getNextStartedActivity();
        // A boost right after another goes to the result screen with KEY_IS_BOOST true and kills
        // nothing new, as the kill list stays at two.
        assertTrue(result.getBooleanExtra(ResultActivity.KEY_IS_BOOST, false));
        assertEquals(2, StartFixture.MemoryShadow.killed.size());
    }

    @Test
    public void openedFromANotificationItBoosts() {
        StartFixture.running("com.a");
        // The IS_FROM_NOTIFY extra makes the activity boost as soon as it starts, with no click.
        start(new Intent(context, MainActivity.class).putExtra("IS_FROM_NOTIFY", true));
        assertEquals(Arrays.asList("com.a"), StartFixture.MemoryShadow.killed);
    }

    /**
     * Returns the first started service whose component is the given class, or null; unlike
     * getNextStartedService, it does not consume entries.
     */
    private Intent startedService(MainActivity activity, Class<?> service) {
        for (Intent intent : shadowOf(activity).getAllStartedServices()) {
            if (service.getName().equals(intent.getComponent().getClassName())) return intent;
        }
        return null;
    }

    @Test
    public void startsTheToolbarServiceWhenItIsOnElseTheReminderSchedule() {
        MainActivity activity = start();
        // With the toolbar preference off by default, only ReminderService is started, with the
        // action_schedule action.
        assertEquals("action_schedule", startedService(activity, ReminderService.class).getAction());
        assertNull(startedService(activity, NotificationToolbarService.class));

        AppPrefs.getInstance(context).setNotificationToolbarEnabled(true);
        // Clears the recorded starts so the second activity's services are not mixed with the
        // first's.
        shadowOf(activity).clearStartedServices();
        activity = start();
        assertNotNull(startedService(activity, NotificationToolbarService.class));
        assertNull(startedService(activity, ReminderService.class));
    }

    @Test
    public void backShowsTheRateDialogUntilRatedThenExitsOnASecondPress() {
        MainActivity activity = start();
        // While the app is not rated, the first back press shows the rate dialog instead of
        // leaving.
        activity.onBackPressed();
        StartFixture.idle();
        Dialog rate = ShadowDialog.getLatestDialog();
        assertTrue(rate.isShowing());
        rate.findViewById(R.id.btn_rate_app).performClick();
        assertEquals("market://details?id=" + context.getPackageName(), shadowOf(activity).getNextStartedActivity().getDataString());
        // The dialog closes 700 ms after the rate click, and the stored rated flag makes later
        // back presses skip it.
        StartFixture.idleFor(700);
        assertFalse(rate.isShowing());
        assertTrue(AppPrefs.getInstance(context).isRated());
        assertFalse(activity.isFinishing());

        // Once rated, back needs two presses: the first shows the press-back-again toast. After 2
        // s that window has passed, so the next press opens it again, and only the press right
        // after that finishes.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        assertEquals(context.getString(R.string.press_back_again), ShadowToast.getTextOfLatestToast());
        StartFixture.idleFor(2000);
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());

        // Unrated again, choosing remind-later also stores the rated flag and finishes the
        // activity at once.
        AppPrefs.getInstance(context).setRated(false);
        activity = start();
        activity.onBackPressed();
        StartFixture.idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_remind_later).performClick();
        StartFixture.idle();
        assertTrue(AppPrefs.getInstance(context).isRated());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void overflowPopupCreatesShortcutSwitchesToolbarAndOpensIgnoreListAndAbout() {
        MainActivity activity = start();
        // The popup is read through a static accessor before the menu is clicked; the same
        // instance serves every later tap of the more item.
        PopupWindow popup = MainActivity.getPopupWindow(activity);

        shadowOf(activity).clickMenuItem(R.id.action_more);
        assertTrue(popup.isShowing());
        // The clear entry closes the popup and pins a shortcut with the id boost-memory.
        popup.getContentView().findViewById(R.id.tv_popup_clear).performClick();
        assertFalse(popup.isShowing());
        assertEquals("boost-memory", context.getSystemService(ShortcutManager.class).getPinnedShortcuts().get(0).getId());

        shadowOf(activity).clickMenuItem(R.id.action_more);
        popup.getContentView().findViewById(R.id.tv_popup_task).performClick();
        StartFixture.idle();
        Dialog settings = ShadowDialog.getLatestDialog();
        SwitchButton toolbarSwitch = settings.findViewById(R.id.sw_notify_toolbar);
        // Clears the recorded starts so the next reads belong only to the switch toggles.
        shadowOf(activity).clearStartedServices();
        // Turning the switch on stores the preference, starts NotificationToolbarService, then
        // issues a start with action_stop_service, read back in that order.
        toolbarSwitch.performClick();
        assertTrue(AppPrefs.getInstance(context).isNotificationToolbarEnabled());
        assertEquals(NotificationToolbarService.class.getName(), shadowOf(activity).getNextStartedService().getComponent().getClassName());
        assertEquals("action_stop_service", shadowOf(activity).getNextStartedService().getAction());
        // Turning it off stores false, stops the toolbar service and starts the reminder schedule
        // again.
        toolbarSwitch.performClick();
        assertFalse(AppPrefs.getInstance(context).isNotificationToolbarEnabled());
        assertEquals(NotificationToolbarService.class.getName(), shadowOf(activity).getNextStoppedService().getComponent().getClassName());
        assertEquals("action_schedule", shadowOf(activity).getNextStartedService().getAction());

        shadowOf(activity).clickMenuItem(R.id.action_more);
        popup.getContentView().findViewById(R.id.tv_popup_ignore_list).performClick();
        assertEquals(IgnoreListActivity.class.getName(), nextActivity(activity));

        shadowOf(activity).clickMenuItem(R.id.action_more);
        popup.getContentView().findViewById(R.id.tv_popup_about).performClick();
        Intent about = shadowOf(activity).getNextStartedActivity();
        assertEquals(AboutActivity.class.getName(), about.getComponent().getClassName());
        // Builds the about screen from the captured intent to check that it shows the version
        // text.
        AboutActivity aboutActivity = Robolectric.buildActivity(AboutActivity.class, about).setup().get();
        assertEquals("Version 1.0", ((android.widget.TextView) aboutActivity.findViewById(R.id.tv_version)).getText().toString());
    }

    @Test
    public void anAvailableUpdateShowsTheDialogWhoseButtonsOpenTheStoreOrClose() {
        MainActivity activity = start();
        // No dialog exists after a plain start, so any dialog seen later comes from the update
        // listener.
        assertNull(ShadowDialog.getLatestDialog());

        // onFetched with an info and true shows the update dialog; its update-now button opens the
        // store page and closes the dialog.
        new MainUpdateListener(activity).onFetched(new UpdateAppInfo("2.0"), true);
        StartFixture.idle();
        Dialog update = ShadowDialog.getLatestDialog();
        update.findViewById(R.id.btn_update_now).performClick();
        StartFixture.idle();
        assertFalse(update.isShowing());
        assertEquals("market://details?id=" + context.getPackageName(), shadowOf(activity).getNextStartedActivity().getDataString());

        new MainUpdateListener(activity).onFetched(new UpdateAppInfo("2.0"), true);
        StartFixture.idle();
        update = ShadowDialog.getLatestDialog();
        // The later button closes the dialog without starting anything.
        update.findViewById(R.id.btn_later).performClick();
        StartFixture.idle();
        assertFalse(update.isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void gameAndMonsterIconsOpenTheGameAndTheVpnScreen() {
        MainActivity activity = start();
        activity.findViewById(R.id.iv_game).performClick();
        assertEquals(GColorStartActivity.class.getName(), nextActivity(activity));
        // Runs the debounce's pending post so the second icon's click is not swallowed after the
        // first.
        StartFixture.idle();
        activity.findViewById(R.id.iv_monster).performClick();
        assertEquals(ConnectVpnActivity.class.getName(), nextActivity(activity));
    }
}
