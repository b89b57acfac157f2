/*
 * Runs the app's splash screen on top of the base splash activity. It goes full screen and hands
 * the base its views, layout, next screen, policy handling and ad setup through one config object.
 * The ad setup covers native and interstitial placements for three ad networks, all read from the
 * AdConfig singleton. The view fields and adConfig are assigned only inside
 * getSplashActivityConfig, and the ad builders read adConfig, so that method must run before
 * anything uses them. After super.onCreate, setupSplashUi adds a pre-draw listener and starts a
 * background loader, then either shows the policy and creates a shortcut or hides the policy
 * controls.
 */
package com.pelnonex.optimizer.ramcleaner.activity;

import android.animation.AnimatorSet;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;

import com.calrevel.channel.admob.AdMobInterstitialOptions;
import com.calrevel.channel.admob.AdMobNativeOptions;
import com.calrevel.channel.mobvista.MobVistaConfiguration;
import com.calrevel.channel.mobvista.MobVistaInterstitialOptions;
import com.calrevel.channel.mobvista.MobVistaNativeOptions;
import com.calrevel.channel.yeahmobi.YeahMobiInterstitialOptions;
import com.calrevel.channel.yeahmobi.YeahMobiNativeOptions;
import com.calrevel.interstitial.MatrixInterstitialAd;
import com.calrevel.nativead.MatrixNativeAd;
import com.calrevel.splashad.JSplashActivity;
import com.calrevel.splashad.SplashAd;
import com.calrevel.splashad.SplashAdUtils;
import com.norretor.wifiwindow.ActiveWifiBoosterActivity;
import com.pelnonex.optimizer.ramcleaner.R;
import com.pelnonex.optimizer.ramcleaner.view.AgudaTextView;
import com.playup.shortcutmanager.ShortcutUtil;

import unnamed.AdConfig;
import unnamed.AnimatorUtils;
import unnamed.HashListProvider;
import unnamed.NativeAdImageLoader;
import unnamed.SplashAnimatorListener;
import unnamed.SplashLoadRunnable;
import unnamed.SplashPreDrawListener;

public class SplashActivity extends JSplashActivity {
    /**
     * These view fields stay null until getSplashActivityConfig runs, because that method is the
     * only place that assigns them.
     */
    private ImageView rocketView;
    private ImageView logoView;
    private AgudaTextView policyText;
    private Button agreeButton;
    private ViewGroup container;

    /**
     * Set by initAdConfig; the three build methods dereference it, so they must not run before
     * initAdConfig.
     */
    private AdConfig adConfig;

    // Accessors for the helper classes outside this package
    public static void animateIntro(SplashActivity activity) {
        activity.startIntroAnimation();
    }

    public static ImageView getRocketView(SplashActivity activity) {
        return activity.rocketView;
    }

    public static void endSplashAnimation(SplashActivity activity) {
        activity.doAnimationEnd();
    }

    /**
     * Currently identical to endSplashAnimation.
     */
    public static void endSplashFlow(SplashActivity activity) {
        activity.doAnimationEnd();
    }

    @Override
    public SplashActivityConfigs getSplashActivityConfig() {
        // These lookups repeat each time this method is called, and setupSplashUi calls it again,
        // so the fields are reassigned to the same views.
        rocketView = (ImageView) findViewById(R.id.iv_rocket);
        logoView = (ImageView) findViewById(R.id.iv_logo);
        policyText = (AgudaTextView) findViewById(R.id.tv_policy_sum);
        agreeButton = (Button) findViewById(R.id.btn_agree);
        container = (ViewGroup) findViewById(R.id.container);

        // Must come before buildSplashAdConfig below, which reads adConfig through its native and
        // interstitial builders.
        initAdConfig();
        adConfig.logConfig();
        // Built fresh on each call, with new ad builders each time; the default animation is
        // turned off so startIntroAnimation can supply the intro instead.
        return new SplashActivityConfigs(this)
                .setAppLogo(rocketView)
                .setAppSlogan(logoView)
                .setBtnAcceptPolicy(agreeButton)
                .setContainer(container)
                .setNextActivityClass(ActiveWifiBoosterActivity.class)
                .setViewShowPolicy(policyText)
                .setEnableDefaultAnimation(false)
                .useTemplatePolicyContent(true)
                .setAdConfigs(buildSplashAdConfig());
    }

    @Override
    public void initMobvistaSDK() {
        // Uses the application context rather than the activity, and takes the app id from the
        // AdConfig singleton.
        MobVistaConfiguration.initSdkAsync(
                getApplicationContext(),
                AdConfig.getInstance(this).getMvtAppId(),
                "YOUR_MOBVISTA_API_KEY"
        );
    }

    @Override
    public int onLayout() {
        return R.layout.activity_splash;
    }

    @Override
    public void doShowPolicy() {
        startActivity(new Intent(this, PolicyActivity.class));
    }

    @Override
    public void acceptPolicy() {
        // Adds nothing to the base behaviour; it only delegates.
        super.acceptPolicy();
    }

    @Override
    public boolean useTemplateLayout() {
        return false;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Go full screen
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The title feature is requested before super.onCreate, because Android requires window
        // features to be requested before content is added.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, since setupSplashUi dereferences rocketView, which only
        // getSplashActivityConfig assigns.
        setupSplashUi();
    }

    private void setupSplashUi() {
        rocketView.getViewTreeObserver().addOnPreDrawListener(new SplashPreDrawListener(this));

        // Runs the loader on a new thread with a reference to this activity, keeping its work off
        // the UI thread.
        new Thread(new SplashLoadRunnable(SplashActivity.this)).start();

        // Until the policy is accepted, the policy text and agree button stay visible and the
        // shortcut is attempted; after acceptance both controls are hidden.
        if (!SplashAdUtils.getInstance(this).isPolicyAccepted()) {
            // getSplashActivityConfig passes true to useTemplatePolicyContent, so this sets the
            // policy_sum HTML only when that setting is off.
            if (!getSplashActivityConfig().isUseTemplatePolicyContent()) {
                policyText.setText(Html.fromHtml(getString(R.string.policy_sum)));
            }

            createShortcut();
        } else {
            policyText.setVisibility(View.GONE);
            agreeButton.setVisibility(View.GONE);
        }
    }

    private void createShortcut() {
        String appName = getString(R.string.boost_memory);
        // Any failure to create the shortcut is caught and printed, so the splash screen continues
        // without it.
        try {
            ShortcutUtil.createShortcut(
                    SplashActivity.this,
                    appName,
                    ShortcutActivity.class,
                    R.mipmap.ic_shortcut,
                    "boost-memory"
            );
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initAdConfig() {
        adConfig = AdConfig.getInstance(this);
    }

    private void startIntroAnimation() {
        Resources resources = getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        float density = metrics.density;

        // The logo's slide distance scales with screen density; for example, a density of 2.0
        // gives 90 pixels, and 3.0 gives 135.
        int slideDistance = (int) (45*density);
        rocketView.setAlpha(0.0f);
        logoView.setAlpha(0.0f);
        // This value of 50 is only the starting offset; the translation animator below starts the
        // logo at slideDistance and moves it to 0.
        logoView.setTranslationY(50);

        AnimatorSet rocketAnimSet = new AnimatorSet();
        // The rocket fades in linearly after 100 ms. The logo fades in and slides up with
        // deceleration after 200 ms. Each is set to 1600 ms, so the logo finishes about 100 ms
        // after the rocket.
        rocketAnimSet.playTogether(
                AnimatorUtils.withStartDelay(AnimatorUtils.createAnimatorWithInterpolator(rocketView, new LinearInterpolator(),
                        AnimatorUtils.createAlphaHolder(0.0f, 1.0f)), 100).setDuration(1600),
                AnimatorUtils.withStartDelay(
                        AnimatorUtils.playTogetherWithInterpolator(new DecelerateInterpolator(),
                                AnimatorUtils.createAnimator(logoView, AnimatorUtils.createAlphaHolder(0.0f, 1.0f)),
                                AnimatorUtils.createAnimator(logoView, AnimatorUtils.createTranslationYHolder(slideDistance, 0))), 200
                ).setDuration(1600)
        );
        // The listener is attached before start so that it receives the set's events.
        rocketAnimSet.addListener(new SplashAnimatorListener(this));
        rocketAnimSet.start();
    }

    private SplashAd.Builder buildSplashAdConfig() {
        return new SplashAd.Builder(this)
                .setNativeAdOptions(buildNativeAdOptions())
                .setInterstitialAdOptions(buildInterstitialAdOptions())
                .setImageLoader(new NativeAdImageLoader(this))
                .setSplashTypeShow(adConfig.getSplashType())
                .setAppName(getString(R.string.app_name))
                .setAppIconResourceId(R.mipmap.ic_launcher);
    }

    private MatrixNativeAd.Builder buildNativeAdOptions() {
        return new MatrixNativeAd.Builder(this)
                .setAdMobOptions(
                        new AdMobNativeOptions.Builder()
                                .setAdUnitId(adConfig.getAdString("nt_splash_text"))
                                .setEnabled(adConfig.getFlag("nt_splash_text_live"))
                                .setEnabledAppInstall(adConfig.getAdBoolean("app_install_live", true))
                                .setEnabledContent(adConfig.getAdBoolean("content_live", true))
                                .setDeviceList(HashListProvider.getHashes())
                                .build()
                )
                .setMobVistaOptions(
                        new MobVistaNativeOptions.Builder()
                                .setEnabled(adConfig.getMvtBoolean("nt_splash_text_live"))
                                .setAdUnitId(adConfig.getMvtNativeId())
                                .build()
                )
                .setYeahMobiOptions(
                        new YeahMobiNativeOptions.Builder()
                                .setEnabled(adConfig.getCustomBoolean("nt_splash_text_live"))
                                .setAdUnitId(adConfig.getCustomNativeId())
                                .build()
                )
                .setAdPlacementName("splash")
                .setAdPriority(adConfig.getPriority());
    }

    private MatrixInterstitialAd.Builder buildInterstitialAdOptions() {
        return new MatrixInterstitialAd.Builder(this)
                .setAdMobOptions(
                        new AdMobInterstitialOptions.Builder()
                                .setAdUnitId(adConfig.getAdString("it_splash"))
                                .setEnabled(adConfig.getFlag("it_splash_live"))
                                .build()
                )
                .setMobVistaOptions(
                        new MobVistaInterstitialOptions.Builder()
                                .setEnabled(adConfig.getMvtBoolean("it_splash_live", true))
                                .setAdUnitId(adConfig.getMvtInterstitialId())
                                .build()
                )
                .setYeahMobiOptions(
                        new YeahMobiInterstitialOptions.Builder()
                                .setEnabled(adConfig.getCustomBoolean("it_splash_live", true))
                                .setAdUnitId(adConfig.getCustomInterstitialId())
                                .build()
                )
                .setAdPlacementName("splash")
                .setAdPriority(adConfig.getPriority());
    }
}
