package com.pelnonex.optimizer.ramcleaner.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.view.View;

import com.calrevel.splashad.SplashAdUtils;
import com.pelnonex.optimizer.ramcleaner.R;
import com.pelnonex.optimizer.ramcleaner.base.MemoryApplication;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import unnamed.PolicyWebViewClient;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Before
    public void setUp() throws Exception {
        StartFixture.resetSingletons();
    }

    @Test
    public void applicationRunsItsInitSteps() {
        MemoryApplication app = (MemoryApplication) StartFixture.context();
        assertSame(app, MemoryApplication.getInstance());
        // the VPN client is built after the analytics SDK has started
        assertNotNull(app.getAfClient());
    }

    @Test
    public void firstRunOffersShortcutAndAgreeStoresConsentAndOpensMain() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(View.VISIBLE, splash.findViewById(R.id.btn_agree).getVisibility());
        assertEquals(View.VISIBLE, splash.findViewById(R.id.tv_policy_sum).getVisibility());
        List<ShortcutInfo> pinned = splash.getSystemService(ShortcutManager.class).getPinnedShortcuts();
        assertEquals(1, pinned.size());
        assertEquals(ShortcutActivity.class.getName(), pinned.get(0).getIntent().getComponent().getClassName());

        splash.findViewById(R.id.btn_agree).performClick();
        assertTrue(SplashAdUtils.getInstance(splash).isPolicyAccepted());
        assertEquals(new ComponentName(splash, MainActivity.class), shadowOf(splash).getNextStartedActivity().getComponent());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void policyLinkOpensThePageShippedInTheApp() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        splash.findViewById(R.id.tv_policy_sum).performClick();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(PolicyActivity.class.getName(), next.getComponent().getClassName());

        PolicyActivity policy = Robolectric.buildActivity(PolicyActivity.class, next).setup().get();
        assertEquals("file:///android_asset/policy.html", shadowOf(policy.mWebview).getLastLoadedUrl());
        policy.getAssets().open("policy.html").close();
        PolicyWebViewClient client = (PolicyWebViewClient) shadowOf(policy.mWebview).getWebViewClient();
        client.onPageStarted(policy.mWebview, "file:///android_asset/policy.html", null);
        assertEquals(View.VISIBLE, policy.mProgressLoading.getVisibility());
        client.onPageFinished(policy.mWebview, "file:///android_asset/policy.html");
        assertEquals(View.GONE, policy.mProgressLoading.getVisibility());
    }

    @Test
    public void acceptedSplashOpensMainOnlyOnce() {
        SplashAdUtils.getInstance(StartFixture.context()).acceptPolicy();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(View.GONE, splash.findViewById(R.id.btn_agree).getVisibility());

        // the intro animation ends at about 1.8 s, the fallback post at 6 s
        StartFixture.idleFor(7000);
        ShadowActivity shadow = shadowOf(splash);
        int mainStarts = 0;
        for (Intent i; (i = shadow.getNextStartedActivity()) != null; ) {
            if (MainActivity.class.getName().equals(i.getComponent().getClassName())) mainStarts++;
        }
        assertEquals(1, mainStarts);
    }
}
