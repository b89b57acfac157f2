/*
 * Checks the boost screen opened from the pinned home-screen shortcut: that the shortcut resolves
 * to it, that its rocket starts over the tapped icon, and that boosting ends in the finish view.
 * It also checks the daily counter kept in AppPrefs. open sets source bounds the way a launcher
 * does, since the activity places its rocket from them.
 */
package com.pelnonex.optimizer.ramcleaner.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.ShortcutManager;
import android.graphics.Rect;
import android.view.View;
import android.widget.RelativeLayout;

import com.pelnonex.optimizer.ramcleaner.R;

import java.text.DateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import unnamed.AppPrefs;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = StartFixture.MemoryShadow.class)
public class ShortcutActivityTest {
    private Context context;

    @Before
    public void setUp() throws Exception {
        StartFixture.resetSingletons();
        context = StartFixture.context();
    }

    private ShortcutActivity open(Intent intent) {
        // Bounds span 100 to 180 across and 200 to 280 down, so their centre is (140, 240).
        intent.setSourceBounds(new Rect(100, 200, 180, 280));
        return Robolectric.buildActivity(ShortcutActivity.class, intent).setup().get();
    }

    @Test
    public void theAppsShortcutOpensThisScreenWhoseRocketBoostsAndEndsInTheFinishView() {
        // Running the splash pins the shortcut that the test then reads back.
        Robolectric.buildActivity(SplashActivity.class).setup();
        Intent shortcut = context.getSystemService(ShortcutManager.class).getPinnedShortcuts().get(0).getIntent();
        // Resolving the shortcut's action within this package, with the default category, shows
        // that the manifest routes it to ShortcutActivity.
        List<ResolveInfo> accepting = context.getPackageManager().queryIntentActivities(
                new Intent(shortcut.getAction()).addCategory(Intent.CATEGORY_DEFAULT).setPackage(context.getPackageName()), 0);
        assertEquals(ShortcutActivity.class.getName(), accepting.get(0).activityInfo.name);

        StartFixture.running("com.a");
        ShortcutActivity activity = open(shortcut);
        // the rocket is centred on the tapped icon
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) activity.viewBoost.getLayoutParams();
        // Left margin plus half the measured width gives the rocket's centre x, which must be 140;
        // the same sum down gives y at 240.
        assertEquals(140, params.leftMargin + activity.viewBoost.getMeasuredWidth() / 2);
        assertEquals(240, params.topMargin + activity.viewBoost.getMeasuredHeight() / 2);
        assertEquals(View.GONE, activity.viewBoostFinish.getVisibility());
        // The kill happens within 600 ms; after 6 more seconds the rocket gives way to the finish
        // view, with no ad shown.
        StartFixture.idleFor(600);
        assertEquals(Arrays.asList("com.a"), StartFixture.MemoryShadow.killed);
        StartFixture.idleFor(6000);
        assertEquals(View.VISIBLE, activity.viewBoostFinish.getVisibility());
        assertEquals(View.GONE, activity.viewBoost.getVisibility());
        assertEquals(View.GONE, activity.nativeAdView.getVisibility());

        // Back does not leave the finish view; only the close icon finishes it.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        activity.findViewById(R.id.iv_ads_close).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theDailyAdCountResetsOnlyOnANewDay() {
        AppPrefs prefs = AppPrefs.getInstance(context);
        String today = DateFormat.getDateInstance().format(Calendar.getInstance().getTime());
        prefs.setLastDate(today);
        // On the same day a count of 4 is left at 4, while a count of 1 goes to 2.
        prefs.setDailyCount(4);
        open(new Intent(context, ShortcutActivity.class));
        assertEquals(4, prefs.getDailyCount());

        prefs.setDailyCount(1);
        open(new Intent(context, ShortcutActivity.class));
        assertEquals(2, prefs.getDailyCount());

        // Any stored date unlike today's counts as a new day: the count goes to 0 and today's date
        // is stored.
        prefs.setLastDate("yesterday");
        open(new Intent(context, ShortcutActivity.class));
        assertEquals(0, prefs.getDailyCount());
        assertEquals(today, prefs.getLastDate());
    }
}
