/*
 * Runs an app's splash screen: it animates a logo and slogan, holds the user behind a
 * privacy-policy acceptance, then either opens the next activity or shows a splash ad. onCreate
 * asks the subclass for a SplashActivityConfigs, wires the views in initViews, starts the ad load
 * in initAd, and either runs the default animation or posts a delayed end. The animation's end,
 * the delayed post and the Agree button all lead to moving on, and the enableAnimationEndAction
 * flag lets that happen only once. Subclasses supply the layout, the config, the policy action and
 * SDK start-up, and the config finds its views by id in this activity's layout.
 */
package com.calrevel.splashad;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.text.Spanned;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import unnamed.AnimatorUtils;

/**
 * Template for a splash activity; a subclass picks template or own layout, builds the config and
 * reacts to the policy link.
 */
public abstract class JSplashActivity extends AppCompatActivity {

    /**
     * Set only by initAd, so it stays null when no config exists or the config disables ads.
     */
    SplashAd splashAd;
    private String TAG = "JSplashActivity";
    private SplashActivityConfigs splashActivityConfigs;
    private View appLogo;
    private View appSlogan;
    private ViewGroup container;
    /**
     * Set by doAnimationEnd even before the policy is accepted; onBackPressed uses it to decide
     * whether the ad handles back.
     */
    private boolean isAnimationFinished = false;
    /**
     * One-shot gate: cleared before the splash moves on, so later triggers from the animation, the
     * delayed post or Agree do nothing.
     */
    private boolean enableAnimationEndAction = true;
    private SharedPreferences sharedPreferences;
    private boolean firstOpen;
    /**
     * Created with the activity on the main thread; it carries the delayed doAnimationEnd used
     * when the animation is off.
     */
    private final Handler handler = new Handler();
    /**
     * Kept in a field so onDestroy can cancel a running animation.
     */
    private AnimatorSet animatorSet;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come before getSplashActivityConfig, because the config's int
        // setters call findViewById on this layout.
        setContentView(useTemplateLayout() ? R.layout.smatrix_activity_splash : onLayout());
        // Read before getSplashActivityConfig and logStartApp, so isFirstOpen tells this launch
        // from later ones while the config is built and after onCreate.
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        firstOpen = sharedPreferences.getBoolean("is_first", true);
        // The SDK starts here only for a returning user who accepted earlier; otherwise
        // acceptPolicy starts it after Agree.
        if (SplashAdUtils.getInstance(this).isPolicyAccepted()) {
            initMobvistaSDK();
        }
        splashActivityConfigs = getSplashActivityConfig();
        // With the template layout, the template's own view ids replace whatever views the
        // subclass set on the config.
        if (useTemplateLayout() && null != splashActivityConfigs) {
            splashActivityConfigs.setAppLogo(R.id.sa_splash_app_logo)
                    .setBtnAcceptPolicy(R.id.sa_btn_accept_policy)
                    .setAppSlogan(R.id.sa_splash_app_slogan)
                    .setContainer(R.id.sa_container)
                    .setViewShowPolicy(R.id.sa_view_show_policy);
        }

        // openMainActivity asks for the config again and only navigates if that second call
        // returns one.
        if (null == splashActivityConfigs) {
            openMainActivity();
        } else {
            logStartApp();
            initViews();
            if (splashActivityConfigs.isEnableAd()) {
                initAd();
            }
            // With the animation off, a delayed post of the same duration stands in for it, 6000
            // ms by default. If the policy is not yet accepted, nothing is scheduled and only
            // Agree moves on.
            if (splashActivityConfigs.isEnableDefaultAnimation()) {
                runDefaultAnimation(splashActivityConfigs.getDefaultAnimationDuration());
            } else if (SplashAdUtils.getInstance(this).isPolicyAccepted() && !splashActivityConfigs.isEnableDefaultAnimation()) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        doAnimationEnd();
                    }
                }, splashActivityConfigs.getDefaultAnimationDuration());
            }
        }


    }

    /**
     * Re-reads the config rather than using the field; finish takes the splash off the back stack
     * so back from the next screen does not return here.
     */
    final void openMainActivity() {
        SplashActivityConfigs splashActivityConfigs = getSplashActivityConfig();
        if (null == splashActivityConfigs) {
            return;
        }
        Class clazz = getSplashActivityConfig().getNextActivityClass();
        Intent intent = new Intent(this, clazz);
        startActivity(intent);
        finish();
    }

    protected void runDefaultAnimation(int duration) {
        if (appLogo == null) {
            Log.e(TAG, "runDefaultAnimation: appLogo is require!");
            return;
        }
        // 45 dp converted to pixels; on a screen with density 2.0 the slogan slides up 90 px.
        int slideDistance = (int) (45 * getResources().getDisplayMetrics().density);
        appLogo.setAlpha(0F);
        animatorSet = new AnimatorSet();
        // The array holds exactly as many animators as there are views, so playTogether never gets
        // a null entry.
        Animator[] animators = new Animator[appSlogan == null ? 1 : 2];
        // With no slogan the logo fade takes the whole duration; with one, logo and slogan each
        // take half, e.g. 6000 ms gives 3000 ms each, started after 100 ms and 200 ms delays.
        animators[0] = AnimatorUtils.withStartDelay(AnimatorUtils.createAnimatorWithInterpolator(appLogo, new LinearInterpolator(), AnimatorUtils.createAlphaHolder(0F, 1F)), 100).setDuration(appSlogan == null ? duration : duration / 2);
        if (appSlogan != null) {
            appSlogan.setAlpha(0F);
            // Hides and offsets the slogan before the set starts, so it does not flash in place
            // during its start delay.
            appSlogan.setTranslationY(50F);
            animators[1] = AnimatorUtils.withStartDelay(AnimatorUtils.playTogetherWithInterpolator(new DecelerateInterpolator(),
                    AnimatorUtils.createAnimator(appSlogan, AnimatorUtils.createAlphaHolder(0F, 1F)),
                    AnimatorUtils.createAnimator(appSlogan, AnimatorUtils.createTranslationYHolder(slideDistance, 0F))
            ), 200).setDuration(duration / 2);
        }
        // The set ends only when every animator in it has ended, and that end triggers
        // doAnimationEnd.
        animatorSet.playTogether(animators);
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                doAnimationEnd();
            }

            // Android follows a cancel with onAnimationEnd; the second call finds the end action
            // disabled.
            @Override
            public void onAnimationCancel(Animator animator) {
                doAnimationEnd();
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        });
        animatorSet.start();
    }

    /**
     * Shared end point of the animation, the delayed post and cancellation; it records the end,
     * then moves on only if the gate is still open and the policy is accepted.
     */
    protected void doAnimationEnd() {
        // A splash that has already moved on (Agree, the animation's end or the delayed post, in
        // any order) opens its next screen only once.
        if (isFinishing()) {
            return;
        }
        SplashAdLogger.logi("AdManager", "doAnimationEnd: ");
        isAnimationFinished = true;
        // A back press, Agree, destroy or an earlier end clears this flag, so the splash moves
        // on once, and an animation that ends after the user left opens no activity and shows
        // no ad.
        if (!enableAnimationEndAction) {
            return;
        }
        // Before acceptance the splash waits here with isAnimationFinished already true; the Agree
        // handler then moves on by itself.
        if (!SplashAdUtils.getInstance(this).isPolicyAccepted()) {
            return;
        }
        // Cleared before navigating, so a second call stops at the gate check above.
        enableAnimationEndAction = false;
        SplashActivityConfigs splashActivityConfigs = getSplashActivityConfig();
        if (null == splashActivityConfigs || !splashActivityConfigs.isEnableAd()) {
            openMainActivity();
        } else {
            showAd();
        }
    }

    /**
     * Accept app privacy policy
     */
    public void acceptPolicy() {
        // Acceptance is stored first so that isPolicyAccepted returns true for the SDK start-up
        // and for the rest of this screen.
        SplashAdUtils.getInstance(this).acceptPolicy();
        initMobvistaSDK();
    }

    private void initViews() {
        appLogo = splashActivityConfigs.getAppLogo();
        appSlogan = splashActivityConfigs.getAppSlogan();
        container = splashActivityConfigs.getContainer();
        View btnAcceptPolicy = splashActivityConfigs.getBtnAcceptPolicy();
        // Agree moves on at once, whatever the animation's state; clearing the gate makes a later
        // animation end or delayed post do nothing. It also checks splashAd, which is null when
        // ads are disabled.
        btnAcceptPolicy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                acceptPolicy();
                enableAnimationEndAction = false;
                SplashActivityConfigs splashActivityConfigs = getSplashActivityConfig();
                if (splashAd == null || null == splashActivityConfigs || !splashActivityConfigs.isEnableAd()) {
                    openMainActivity();
                } else {
                    showAd();
                }
            }
        });
        View viewShowPolicy = splashActivityConfigs.getViewShowPolicy();
        viewShowPolicy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                doShowPolicy();
            }
        });

        // A user who accepted earlier never sees the policy controls again.
        if (SplashAdUtils.getInstance(this).isPolicyAccepted()) {
            btnAcceptPolicy.setVisibility(View.GONE);
            viewShowPolicy.setVisibility(View.GONE);
        }
        // Template styling is applied from the options; null options return early and also skip
        // the isUseTemplatePolicyContent step below.
        if (useTemplateLayout()) {
            SplashAdTemplateOptions templateOptions = splashActivityConfigs.getSplashAdTemplateOptions();
            int validId;
            if (null == templateOptions) {
                return;
            }
            validId = templateOptions.getIconResourceId();
            // An id is used as a background only if it resolves to a named resource.
            if (isResourceExist(validId)) {
                appLogo.setBackgroundResource(validId);
            }
            ((TextView) appSlogan).setTextColor(getColorByResourceId(templateOptions.getAppNameColorResourceId()));
            btnAcceptPolicy.setBackgroundResource(templateOptions.getAcceptButtonBackground());
            ((TextView) btnAcceptPolicy).setText(templateOptions.getAcceptButtonContent());

            validId = templateOptions.getPolicyTextColorResourceId();
            if (isResourceExist(validId)) {
                ((TextView) viewShowPolicy).setTextColor(getColorByResourceId(validId));
            }
            updatePolicyViewContent(viewShowPolicy);
        }
        // Lets a subclass layout reuse the template policy text; with the template layout this
        // sets the same text a second time.
        if (splashActivityConfigs.isUseTemplatePolicyContent()) {
            updatePolicyViewContent(viewShowPolicy);
        }
    }

    /**
     * getResourceName throws NotFoundException for an unknown id, which is reported here as false.
     */
    public boolean isResourceExist(int resourceId) {
        try {
            String resourceName = getResources().getResourceName(resourceId);
            return resourceName != null;
        } catch (android.content.res.Resources.NotFoundException e) {
            return false;
        }
    }

    /**
     * Context.getColor exists from API 23 (M); older devices use the Resources method instead.
     */
    public int getColorByResourceId(int resourceId) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                return getColor(resourceId);
            } else {
                return getResources().getColor(resourceId);
            }
        } catch (android.content.res.Resources.NotFoundException e) {
            return resourceId;
        }
    }

    /**
     * Update app privacy policy content
     *
     * @param textView app privacy policy TextView
     */
    private void updatePolicyViewContent(View textView) {
        if (textView instanceof TextView) {
            ((TextView) textView).setText(getViewPolicyContent(), TextView.BufferType.SPANNABLE);
        }
    }

    /**
     * @return the content of app privacy policy
     */
    public Spanned getViewPolicyContent() {
        // Looks up "sa_policy" by name at run time, so the host app's string resource supplies the
        // text, which is then parsed as HTML.
        return Html.fromHtml(getString(getResources().getIdentifier("sa_policy", "string", getPackageName())));
    }

    /**
     * Action of `show app privacy policy`
     */
    public abstract void doShowPolicy();

    @Override
    protected void onDestroy() {
        try {
            // Nothing still pending moves on from a destroyed splash, e.g. one recreated by
            // rotation.
            enableAnimationEndAction = false;
            // Drops the pending delayed doAnimationEnd so it cannot run after destruction.
            handler.removeCallbacksAndMessages(null);
            if (animatorSet != null) {
                animatorSet.cancel();
            }
            clearLogoAnimation();
            // When this throws, the catch still calls super.onDestroy, so the activity lifecycle
            // completes.
            splashAd.onDestroy();
            super.onDestroy();
        } catch (Exception e) {
            e.printStackTrace();
            super.onDestroy();
        }
    }

    /**
     * clearAnimation stops view Animation objects; the property animators from runDefaultAnimation
     * are stopped through animatorSet.cancel in onDestroy.
     */
    private void clearLogoAnimation() {
        Log.d("AdManager", "clearLogoAnimation: ");
        if (appLogo != null) {
            appLogo.clearAnimation();
        }
        if (appSlogan != null) {
            appSlogan.clearAnimation();
        }
    }

    /**
     * Loading starts during onCreate, while the animation plays; showAd later displays the ad into
     * container.
     */
    private void initAd() {
        splashAd = new SplashAd(splashActivityConfigs.getAdConfigs());
        splashAd.setNextActivityClass(splashActivityConfigs.getNextActivityClass());
        splashAd.loadAd();
    }

    protected boolean isFirstOpen() {
        return firstOpen;
    }

    public void logStartApp() {
        // Written with apply, so it persists in the background; firstOpen was already read in
        // onCreate and keeps its value for this launch.
        sharedPreferences.edit().putBoolean("is_first", false).apply();
    }

    /**
     * Does nothing when ads are disabled and splashAd is null.
     */
    protected void showAd() {
        if (splashAd != null) {
            splashAd.showAd(container);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (splashAd != null) {
            splashAd.onResume();
        }
    }

    @Override
    public void onBackPressed() {
        clearLogoAnimation();
        // Once the policy is accepted, back goes to the ad if the animation has ended or the ad is
        // showing; otherwise the gate closes and the splash simply exits.
        if (splashAd != null && SplashAdUtils.getInstance(this).isPolicyAccepted() && isAnimationFinished) {
            splashAd.onBackPressed();
        } else if (splashAd != null && splashAd.isAdShowed() && SplashAdUtils.getInstance(this).isPolicyAccepted()) {
            splashAd.onBackPressed();
        } else {
            enableAnimationEndAction = false;
            super.onBackPressed();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (splashAd != null) {
            splashAd.onPause();
        }
    }

    public abstract int onLayout();

    public abstract SplashActivityConfigs getSplashActivityConfig();

    public abstract void initMobvistaSDK();

    public abstract boolean useTemplateLayout();

    /**
     * An inner class, because its int setters call this activity's findViewById; build it only
     * after setContentView has run.
     */
    public class SplashActivityConfigs {
        private ViewGroup container;
        private View appLogo;
        private View appSlogan;
        private View btnAcceptPolicy;
        private View viewShowPolicy;
        private boolean enableDefaultAnimation = true;
        /**
         * In milliseconds; it serves as the animation length and as the delay of the post used
         * when the animation is off.
         */
        private int defaultAnimationDuration = 6000;
        private Class nextActivityClass;
        private boolean enableAd = true;
        private SplashAd.Builder adConfigs;
        private SplashAdTemplateOptions splashAdTemplateOptions;
        private boolean useTemplatePolicyContent = false;

        /**
         * Template options built from the context are the default, so template styling runs unless
         * a subclass replaces them with null.
         */
        public SplashActivityConfigs(Context context) {
            splashAdTemplateOptions = new SplashAdTemplateOptions(context);
        }

        public ViewGroup getContainer() {
            return container;
        }

        public SplashActivityConfigs setContainer(ViewGroup container) {
            this.container = container;
            return this;
        }

        public SplashActivityConfigs setContainer(int containerViewId) {
            // The cast throws ClassCastException if the id names a view that is not a ViewGroup.
            container = (ViewGroup) findViewById(containerViewId);
            return this;
        }

        View getAppLogo() {
            return appLogo;
        }

        public SplashActivityConfigs setAppLogo(View appLogo) {
            this.appLogo = appLogo;
            return this;
        }

        public SplashActivityConfigs setAppLogo(int appLogoId) {
            appLogo = findViewById(appLogoId);
            return this;
        }

        View getAppSlogan() {
            return appSlogan;
        }

        public SplashActivityConfigs setAppSlogan(View appSlogan) {
            this.appSlogan = appSlogan;
            return this;
        }

        public SplashActivityConfigs setAppSlogan(int appSloganId) {
            appSlogan = findViewById(appSloganId);
            return this;
        }

        View getBtnAcceptPolicy() {
            return btnAcceptPolicy;
        }

        public SplashActivityConfigs setBtnAcceptPolicy(View btnAcceptPolicy) {
            this.btnAcceptPolicy = btnAcceptPolicy;
            return this;
        }

        public SplashActivityConfigs setBtnAcceptPolicy(int btnAcceptPolicyId) {
            btnAcceptPolicy = findViewById(btnAcceptPolicyId);
            return this;
        }

        View getViewShowPolicy() {
            return viewShowPolicy;
        }

        public SplashActivityConfigs setViewShowPolicy(View viewShowPolicy) {
            this.viewShowPolicy = viewShowPolicy;
            return this;
        }

        public SplashActivityConfigs setViewShowPolicy(int viewShowPolicyId) {
            viewShowPolicy = findViewById(viewShowPolicyId);
            return this;
        }

        boolean isEnableDefaultAnimation() {
            return enableDefaultAnimation;
        }

        public SplashActivityConfigs setEnableDefaultAnimation(boolean enableDefaultAnimation) {
            this.enableDefaultAnimation = enableDefaultAnimation;
            return this;
        }

        int getDefaultAnimationDuration() {
            return defaultAnimationDuration;
        }

        public SplashActivityConfigs setDefaultAnimationDuration(int defaultAnimationDuration) {
            this.defaultAnimationDuration = defaultAnimationDuration;
            return this;
        }

        public SplashAd.Builder getAdConfigs() {
            return adConfigs;
        }

        public SplashActivityConfigs setAdConfigs(SplashAd.Builder adConfigs) {
            this.adConfigs = adConfigs;
            return this;
        }

        public boolean isEnableAd() {
            return enableAd;
        }

        public SplashActivityConfigs setEnableAd(boolean enableAd) {
            this.enableAd = enableAd;
            return this;
        }

        public Class getNextActivityClass() {
            return nextActivityClass;
        }

        public SplashActivityConfigs setNextActivityClass(Class nextActivityClass) {
            this.nextActivityClass = nextActivityClass;
            return this;
        }

        public SplashAdTemplateOptions getSplashAdTemplateOptions() {
            return splashAdTemplateOptions;
        }

        public SplashActivityConfigs setSplashAdTemplateOptions(SplashAdTemplateOptions splashAdTemplateOptions) {
            this.splashAdTemplateOptions = splashAdTemplateOptions;
            return this;
        }

        public boolean isUseTemplatePolicyContent() {
            return useTemplatePolicyContent;
        }

        public SplashActivityConfigs useTemplatePolicyContent(boolean useTemplatePolicyContent) {
            this.useTemplatePolicyContent = useTemplatePolicyContent;
            return this;
        }
    }

}
