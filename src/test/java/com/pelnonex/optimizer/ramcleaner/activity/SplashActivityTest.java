/*
 * Covers the app's start: the launcher entry, the consent screen, the policy page and the one-time
 * hand-off to the Wi-Fi opt-in screen. The splash can leave either when its intro animation ends
 * or through a delayed fallback post. The tests therefore move the looper clock, with
 * ShadowChoreographer paused so frames run only as time advances. They check that exactly one of
 * these paths opens the next page, or none once the user has agreed or the splash is gone. Policy
 * consent lives in SplashAdUtils, which is reset before each test.
 */
package com.pelnonex.optimizer.ramcleaner.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.view.View;

import com.calrevel.splashad.SplashAdUtils;
import com.norretor.wifiwindow.ActiveWifiBoosterActivity;
import com.pelnonex.optimizer.ramcleaner.R;
import com.pelnonex.optimizer.ramcleaner.base.MemoryApplication;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;

import unnamed.PolicyWebViewClient;
import unnamed.WifiBoosterWindowsManager;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Before
    public void setUp() throws Exception {
        StartFixture.resetSingletons();
    }

    @Test
    public void theLauncherStartsTheApplicationAndOpensTheSplashWithItsConsent() throws Exception {
        Context context = StartFixture.context();
        // Asks the package manager which activity answers the launcher intent instead of naming
        // it, so the manifest entry itself is tested.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName());
        ResolveInfo launcher = context.getPackageManager().queryIntentActivities(launch, 0).get(0);
        launch.setClassName(context, launcher.activityInfo.name);
        // Building the activity also creates the manifest's Application, whose startup is checked
        // below.
        Activity started = Robolectric.buildActivity(Class.forName(launcher.activityInfo.name).asSubclass(Activity.class), launch).setup().get();
        assertTrue(started instanceof SplashActivity);
        // Without stored consent, the agree button is shown.
        assertEquals(View.VISIBLE, started.findViewById(R.id.btn_agree).getVisibility());

        // the manifest's Application has run its start: the VPN client and the Wi-Fi booster
        MemoryApplication app = (MemoryApplication) started.getApplication();
        assertSame(app, MemoryApplication.getInstance());
        assertNotNull(app.getAfClient());
        assertTrue(WifiBoosterWindowsManager.getInstance().isReady());
    }

    @Test
    public void firstRunOffersShortcutAndAgreeStoresConsentAndOpensTheWifiOptIn() {
        // frames, and with them the intro animation, run only as the clock is moved on, a frame
        // at a time
        ShadowChoreographer.setPaused(true);
        // A first run also pins exactly one shortcut, and its intent targets ShortcutActivity.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(View.VISIBLE, splash.findViewById(R.id.btn_agree).getVisibility());
        assertEquals(View.VISIBLE, splash.findViewById(R.id.tv_policy_sum).getVisibility());
        List<ShortcutInfo> pinned = splash.getSystemService(ShortcutManager.class).getPinnedShortcuts();
        assertEquals(1, pinned.size());
        assertEquals(ShortcutActivity.class.getName(), pinned.get(0).getIntent().getComponent().getClassName());

        // Agree while the intro animation still runs; its end then opens nothing more
        StartFixture.idleFor(500);
        splash.findViewById(R.id.btn_agree).performClick();
        assertTrue(SplashAdUtils.getInstance(splash).isPolicyAccepted());
        // Agreeing stores consent, opens ActiveWifiBoosterActivity and finishes the splash.
        assertEquals(new ComponentName(splash, ActiveWifiBoosterActivity.class), shadowOf(splash).getNextStartedActivity().getComponent());
        assertTrue(splash.isFinishing());
        // 400 frames of 16 ms, 6.4 s in all, pass both the animation's end and the 6 s fallback;
        // neither may open a second page.
        for (int frame = 0; frame < 400; frame++) StartFixture.idleFor(16);
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void policyLinkOpensThePageShippedInTheApp() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        splash.findViewById(R.id.tv_policy_sum).performClick();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(PolicyActivity.class.getName(), next.getComponent().getClassName());

        PolicyActivity policy = Robolectric.buildActivity(PolicyActivity.class, next).setup().get();
        // The policy page loads from the app's assets; opening the asset shows that the file
        // exists, since open throws when it is missing.
        assertEquals("file:///android_asset/policy.html", shadowOf(policy.mWebview).getLastLoadedUrl());
        policy.getAssets().open("policy.html").close();
        PolicyWebViewClient client = (PolicyWebViewClient) shadowOf(policy.mWebview).getWebViewClient();
        // The client shows the progress bar when the page starts and hides it when the page
        // finishes.
        client.onPageStarted(policy.mWebview, "file:///android_asset/policy.html", null);
        assertEquals(View.VISIBLE, policy.mProgressLoading.getVisibility());
        client.onPageFinished(policy.mWebview, "file:///android_asset/policy.html");
        assertEquals(View.GONE, policy.mProgressLoading.getVisibility());
    }

    @Test
    public void acceptedSplashOpensTheWifiOptInThenMainOnlyOnce() {
        // With consent already stored, the agree button is hidden and the splash moves on by
        // itself.
        SplashAdUtils.getInstance(StartFixture.context()).acceptPolicy();
        // the intro animation ends at about 1.8 s, before the fallback post at 6 s; at the 5x
        // animator duration scale it ends at about 9 s, after it
        for (float scale : new float[]{1f, 5f}) {
            // The scale is static in ValueAnimator, so it is set on every pass; 12 s covers both
            // animation ends, at 1.8 s and 9 s, and the 6 s post.
            ValueAnimator.setDurationScale(scale);
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            assertEquals(View.GONE, splash.findViewById(R.id.btn_agree).getVisibility());
            StartFixture.idleFor(12000);
            // Whichever path fires first, the Wi-Fi opt-in opens once and never twice.
            assertEquals(1, countStartsOfNextPage(splash));
        }
    }

    @Test
    public void splashDestroyedBeforeItsAnimationEndsOpensNothingMore() {
        SplashAdUtils.getInstance(StartFixture.context()).acceptPolicy();
        // frames run only as the clock moves, so the splash goes, as on a rotation, while the
        // intro animation and the fallback post are still pending
        ShadowChoreographer.setPaused(true);
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        StartFixture.idleFor(500);
        // Pausing, stopping and destroying at 500 ms leaves the animation and the post still
        // pending; neither may start a page for the destroyed splash.
        controller.pause().stop().destroy();
        StartFixture.idleFor(12000);
        assertEquals(0, countStartsOfNextPage(controller.get()));
    }

    /**
     * Drains every started activity from the shadow but counts only ActiveWifiBoosterActivity;
     * other starts are consumed without being counted.
     */
    private static int countStartsOfNextPage(Activity splash) {
        ShadowActivity shadow = shadowOf(splash);
        int nextStarts = 0;
        for (Intent i; (i = shadow.getNextStartedActivity()) != null; ) {
            if (ActiveWifiBoosterActivity.class.getName().equals(i.getComponent().getClassName())) nextStarts++;
        }
        return nextStarts;
    }
}
