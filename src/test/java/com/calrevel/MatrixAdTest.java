/*
 * Robolectric tests of the ad loaders. Each starts a load and then drains the main looper, so
 * posted callbacks have run before the asserts. Failure callbacks are recorded in the two lists,
 * which start empty in every test because JUnit builds a new instance per test method. Together
 * the tests check that a load reports a single failure after trying its channels, that unusable
 * channels are skipped, that an unfilled interstitial neither shows nor blocks a reload, and that
 * a splash without an ad moves on.
 */
package com.calrevel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.FrameLayout;

import org.robolectric.RuntimeEnvironment;

import com.calrevel.channel.mobvista.MobVistaInterstitialOptions;
import com.calrevel.channel.mobvista.MobVistaNativeCalreVel;
import com.calrevel.channel.mobvista.MobVistaNativeOptions;
import com.calrevel.channel.yeahmobi.YeahMobiInterstitialCalreVel;
import com.calrevel.channel.yeahmobi.YeahMobiInterstitialOptions;
import com.calrevel.channel.yeahmobi.YeahMobiNativeCalreVel;
import com.calrevel.channel.yeahmobi.YeahMobiNativeOptions;
import com.calrevel.interstitial.GenericInterstitialAd;
import com.calrevel.interstitial.MatrixInterstitialAd;
import com.calrevel.nativead.GenericNativeAd;
import com.calrevel.nativead.MatrixNativeAd;
import com.calrevel.splashad.SplashAd;
import com.pelnonex.optimizer.ramcleaner.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.AbstractNativeAdListener;
import unnamed.InterstitialAdListener;
import unnamed.NativeAdImageLoader;

@RunWith(RobolectricTestRunner.class)
public class MatrixAdTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final List<GenericAd> failed = new ArrayList<>();
    private final List<Channel> failedChannels = new ArrayList<>();

    /**
     * Builds and loads a native ad with both channels configured from the arguments. It expects
     * exactly one failure callback, so the chain reports once at its end rather than once per
     * channel, and it returns that failed ad.
     */
    private GenericAd loadNative(String priority, boolean mvtOn, String mvtId, boolean ymOn, String ymId) {
        new MatrixNativeAd.Builder(context)
                .setMobVistaOptions(new MobVistaNativeOptions.Builder().setEnabled(mvtOn).setAdUnitId(mvtId).build())
                .setYeahMobiOptions(new YeahMobiNativeOptions.Builder().setEnabled(ymOn).setAdUnitId(ymId).build())
                .setAdPriority(priority)
                .setListener(new AbstractNativeAdListener() {
                    @Override
                    public void onNativeFailed(GenericNativeAd ad, Channel channel, String error, int code) {
                        failed.add(ad);
                        failedChannels.add(channel);
                    }
                })
                .build()
                .load();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, failed.size());
        assertNotNull(failed.get(0));
        return failed.get(0);
    }

    @Test
    public void nativeChainFollowsThePriorityAndSkipsUnusableChannels() {
        // Both channels are usable, and the priority names them in mixed case with a space after
        // the comma. The failure comes from the channel listed second, by its class and its
        // reported channel, so the list was read through to the end.
        GenericAd ad = loadNative("YeahMobi, mobvista", true, "mvt", true, "ym");
        assertTrue(ad instanceof MobVistaNativeCalreVel);
        assertEquals(Channel.MOBVISTA, failedChannels.get(0));

        // Clearing both lists puts the next load's single failure at index 0.
        failed.clear();
        failedChannels.clear();
        // Empty priority, first channel disabled, second with a null ad unit id. Neither channel
        // is usable, so the failed ad is of neither channel class and no channel is reported.
        ad = loadNative("", false, "mvt", true, null);
        assertFalse(ad instanceof MobVistaNativeCalreVel || ad instanceof YeahMobiNativeCalreVel);
        assertNull(failedChannels.get(0));
    }

    @Test
    public void interstitialNoFillLeavesNothingToShow() {
        // Both channels are enabled and no priority is set. The one failure expected is from the
        // second channel's interstitial class.
        MatrixInterstitialAd interstitial = new MatrixInterstitialAd.Builder(context)
                .setMobVistaOptions(new MobVistaInterstitialOptions.Builder().setEnabled(true).setAdUnitId("mvt").build())
                .setYeahMobiOptions(new YeahMobiInterstitialOptions.Builder().setEnabled(true).setAdUnitId("ym").build())
                .setListener(new InterstitialAdListener() {
                    @Override
                    public void onInterstitialFailed(GenericInterstitialAd ad, Channel channel, String s, int i) {
                        failed.add(ad);
                    }
                })
                .build();
        interstitial.load();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, failed.size());
        assertTrue(failed.get(0) instanceof YeahMobiInterstitialCalreVel);
        assertFalse(interstitial.isAdLoaded());
        // show() with nothing loaded must not count as shown. reload() then starts a fresh attempt
        // that adds exactly one more failure.
        interstitial.show();
        assertFalse(interstitial.isAdShowed());
        interstitial.reload();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, failed.size());
    }

    /**
     * Empty target activity, so the test can check the splash's next started intent by class name.
     */
    public static class NextActivity extends Activity {
    }

    @Test
    public void interstitialSplashWithoutAdGoesOnToNextActivity() {
        // setup() takes the host activity through create, start and resume before the splash is
        // built on it.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The splash type INTERSTITIAL is the mode under test. Native options and an image loader
        // are supplied as well.
        SplashAd splashAd = new SplashAd.Builder(activity)
                .setNativeAdOptions(new MatrixNativeAd.Builder(activity)
                        .setMobVistaOptions(new MobVistaNativeOptions.Builder().setAdUnitId("mvt").build()))
                .setInterstitialAdOptions(new MatrixInterstitialAd.Builder(activity)
                        .setYeahMobiOptions(new YeahMobiInterstitialOptions.Builder().setAdUnitId("ym").build()))
                .setImageLoader(new NativeAdImageLoader(activity))
                .setSplashTypeShow("INTERSTITIAL")
                .setAppIconResourceId(R.drawable.splash_placeholder_cover)
                .build();
        splashAd.setNextActivityClass(NextActivity.class);
        splashAd.loadAd();
        shadowOf(Looper.getMainLooper()).idle();
        // Once the looper is idle no ad has loaded, so showAd instead starts NextActivity and
        // finishes the host activity.
        assertFalse(splashAd.isLoaded());
        splashAd.showAd(new FrameLayout(activity));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(NextActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
