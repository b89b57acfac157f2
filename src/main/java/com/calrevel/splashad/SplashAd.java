/*
 * Drives a splash screen that loads either an interstitial or a native ad, shows it, and then
 * opens the next activity. The Builder collects options. The constructor wraps listeners around
 * both ad builders and inflates the splash layout before any load. A host activity calls loadAd,
 * then showAd, which moves straight on if no ad has loaded yet. The host also forwards onResume,
 * onPause, onBackPressed and onDestroy. The flags isLoaded, isUserClickAd and isAllowShowAd are
 * set by ad callbacks and lifecycle calls, and they decide when doNextAction leaves the splash.
 */
package com.calrevel.splashad;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calrevel.Channel;
import com.calrevel.interstitial.GenericInterstitialAd;
import com.calrevel.interstitial.MatrixInterstitialAd;
import com.calrevel.interstitial.MatrixInterstitialAdListener;
import com.calrevel.nativead.GenericNativeAd;
import com.calrevel.nativead.MatrixNativeAd;
import com.calrevel.nativead.MatrixNativeAdListener;
import com.calrevel.nativead.MatrixNativeAdMediaView;
import com.calrevel.nativead.MatrixNativeAdView;
import com.calrevel.nativead.MatrixNativeAdViewListener;

public class SplashAd {
    public static final String TAG = "AdManager";
    private MatrixInterstitialAd interstitialAdManager;
    private MatrixNativeAd nativeAdPlacement;
    /**
     * View references filled by initView from the inflated layout; the native load callback binds
     * them to the ad, so initView must have run before any native load completes.
     */
    ViewGroup layoutAd;
    ImageView ivIcon;
    TextView tvTitle;
    TextView tvBody;
    TextView tvCta;
    MatrixNativeAdMediaView nativeMediaView;
    ViewGroup layoutAdChoice;
    MatrixNativeAdView layoutAdContainer;
    private RelativeLayout rootAdView;
    /**
     * Target of doNextAction; while it is null, every path that would leave the splash does
     * nothing.
     */
    private Class nextActivityClass;
    private Context mContext;
    private String splashTypeShow;
    private AdViewListener adViewListener;
    private FrameLayout addonLayout;
    //default is true
    private boolean isAllowShowAd = true;
    /**
     * Set by either click callback and consumed by onResume, so that coming back from the clicked
     * ad opens the next activity.
     */
    boolean isUserClickAd = false;
    final private String appNameColor;
    final private int appNameColorResourceId;
    final private String adPlacementName;
    /**
     * loadAd refuses to start while this is null, because every icon, AdChoice and banner image is
     * loaded through it.
     */
    private MatrixNativeAdViewListener imageLoader;
    /**
     * Set when either ad type reports a load; showAd and onBackPressed only act on the ad while it
     * is true, and onBackPressed clears it.
     */
    private boolean isLoaded = false;
    private String appName;
    private int appIconResourceId;
    private String buttonState;
    /**
     * Set only by the native path after the ad is bound; isAdShowed() also asks the interstitial
     * manager.
     */
    boolean isAdShowed = false;
    private MatrixNativeAd.Builder nativeAdOption;

    /**
     * adPlacementName and the app name, icon and colour fields must be assigned before the config
     * and initView calls, which read them. Listeners are wired here, but nothing loads until
     * loadAd.
     */
    SplashAd(Builder builder) {
        this.mContext = builder.context;
        this.adViewListener = builder.adViewListener;
        this.imageLoader = builder.imageLoader;
        this.splashTypeShow = builder.splashTypeShow;
        this.buttonState = builder.buttonState;
        this.nativeAdOption = builder.nativeAdOption;

        this.appName = builder.appName;
        this.appNameColor = builder.appNameColor;
        this.appIconResourceId = builder.appIconResourceId;
        this.appNameColorResourceId = builder.appNameColorResourceId;

        this.adPlacementName = builder.adPlacementName;

        configInterstitialAd(builder.interstitialAdOption, builder.matrixInterstitialAdListener);
        configNativeAd(builder.nativeAdOption, builder.matrixNativeAdListener);
        initView(mContext);
        // An optional feature layout goes into the addon area at full width and its own height,
        // and only then is that area made visible.
        if (builder.featureLayout != null) {
            addonLayout.addView(builder.featureLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            addonLayout.setVisibility(View.VISIBLE);
        }
    }

    public void setNextActivityClass(Class nextActivityClass) {
        this.nextActivityClass = nextActivityClass;
    }

    final MatrixNativeAdViewListener getImageLoader() {
        return imageLoader;
    }

    /**
     * Starts nextActivityClass and, when the context is an Activity, finishes it so that back does
     * not return to the splash. With no target class or no context it returns quietly.
     */
    final void doNextAction() {
        if (nextActivityClass == null || mContext == null) {
            return;
        }
        mContext.startActivity(new Intent(mContext, nextActivityClass));
        if (mContext instanceof Activity) {
            ((Activity) mContext).finish();
        }
    }

    /**
     * Clears the logger's static flag, so it silences SplashAdLogger for every instance, not just
     * this one; it always returns true.
     */
    public boolean disableLogMode() {
        SplashAdLogger.enableLogMode(false);
        return true;
    }

    /**
     * getButtonState matches the builder's string against the constant names after upper-casing
     * it, so both "VISIBLE" and "visible" select VISIBLE.
     */
    public enum ButtonState {
        VISIBLE("visible"),
        INVISIBLE("invisible");

        private final String value;

        ButtonState(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * Each callback first forwards to the caller's optional listener, then updates this class's
     * state and AdViewListener. On load, the inflated views are registered with the container,
     * image requests are routed to the image loader, and the ad is bound. Any exception while
     * binding is reported as a load error.
     */
    private void configNativeAd(MatrixNativeAd.Builder nativeAdOption, final MatrixNativeAdListener matrixNativeAdListener) {
        nativeAdOption.setAdPlacementName(adPlacementName);
        nativeAdOption.setListener(new MatrixNativeAdListener() {

            @Override
            public void onAdLoaded(GenericNativeAd ad) {
                if (matrixNativeAdListener != null) {
                    matrixNativeAdListener.onAdLoaded(ad);
                }
                // Runs before the binding below, so isLoaded is already true and the
                // AdViewListener has heard of the load even if binding then fails.
                onAdViewLoaded();

                try {
                    layoutAdContainer.setVisibility(View.VISIBLE);

                    layoutAdContainer.setLayoutAd(layoutAd);
                    layoutAdContainer.setAdIcon(ivIcon, false);
                    layoutAdContainer.setAdTitle(tvTitle, false);
                    layoutAdContainer.setAdBody(tvBody, false);
                    layoutAdContainer.setAdCallToAction(tvCta, true);
                    layoutAdContainer.setMediaView(nativeMediaView, true, false);
                    layoutAdContainer.setLayoutAdChoice(layoutAdChoice, true);

                    layoutAdContainer.setAdViewListener(new MatrixNativeAdViewListener() {
                        @Override
                        public void loadIcon(String url, ImageView imageView) {
                            getImageLoader().loadIcon(url, imageView);
                        }

                        @Override
                        public void loadAdChoice(String url, ImageView imageView) {
                            // An ad with no AdChoice URL keeps that container hidden, as initView
                            // left it.
                            if (TextUtils.isEmpty(url)) {
                                layoutAdChoice.setVisibility(View.GONE);
                            } else {
                                getImageLoader().loadAdChoice(url, imageView);
                            }
                        }

                        @Override
                        public void loadBanner(String url, ImageView imageView) {
                            getImageLoader().loadBanner(url, imageView);
                        }
                    });
                    layoutAdContainer.setAdView(ad);

                    isAdShowed = true;
                } catch (Exception e) {
                    e.printStackTrace();
                    onAdViewLoadError(e.getMessage());
                }
            }

            @Override
            public void onAdImpression(GenericNativeAd ad) {
                if (matrixNativeAdListener != null) {
                    matrixNativeAdListener.onAdImpression(ad);
                }
            }

            @Override
            public void onAdFailedToLoad(GenericNativeAd ad, Channel channel, String errorMessage, int errorCode) {
                if (matrixNativeAdListener != null) {
                    matrixNativeAdListener.onAdFailedToLoad(ad, channel, errorMessage, errorCode);
                }
                // The try keeps this callback from throwing while the message is built or
                // delivered, for example when ad is null and getClass fails.
                try {
                    onAdViewLoadError(ad.getClass().getName() + ", Error=" + errorCode);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onAdClicked(GenericNativeAd ad) {
                if (matrixNativeAdListener != null) {
                    matrixNativeAdListener.onAdClicked(ad);
                }
                // Remembered so that onResume, on return from the clicked ad, opens the next
                // activity.
                isUserClickAd = true;
                onAdViewClicked();
            }
        });

        // Keeps the configured builder; loadNativeAd builds a placement from it on each load.
        this.nativeAdOption = nativeAdOption;
    }

    final void onAdViewLoaded() {
        isLoaded = true;
        if (adViewListener != null) {
            adViewListener.onAdLoaded();
        }
    }

    final void onAdViewLoadError(String message) {
        if (adViewListener != null) {
            adViewListener.onAdError(message);
        }
    }

    final void onAdViewClicked() {
        if (adViewListener != null) {
            adViewListener.onAdClicked();
        }
    }

    /**
     * Builds rootAdView, a full-screen RelativeLayout wrapping the inflated splash layout, which
     * showAd later attaches to a container. The close action always leaves the splash through
     * doNextAction.
     */
    private void initView(Context context) {
        rootAdView = new RelativeLayout(context);
        rootAdView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        @SuppressLint("InflateParams") View view = View.inflate(context, R.layout.smatrix_view_splash_ad, null);
        View btnCloseSource = view.findViewById(R.id.sa_layout_action_close);
        btnCloseSource.setVisibility(View.VISIBLE);
        btnCloseSource.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                doNextAction();
            }
        });

        nativeMediaView = view.findViewById(R.id.sa_native_media_view);
        nativeMediaView.setListener(new NativeMediaViewImp());
        ivIcon = view.findViewById(R.id.sa_native_ad_icon);
        tvTitle = view.findViewById(R.id.sa_native_ad_title);
        tvBody = view.findViewById(R.id.sa_native_ad_body);
        layoutAd = view.findViewById(R.id.sa_layout_ad);
        tvCta = view.findViewById(R.id.sa_tv_native_cta);
        layoutAdContainer = view.findViewById(R.id.sa_layout_ad_container);
        layoutAdChoice = view.findViewById(R.id.sa_layout_ad_choice);
        // Hidden until an ad supplies an AdChoice image.
        layoutAdChoice.setVisibility(View.GONE);
        addonLayout = view.findViewById(R.id.sa_addon_layout);

        // This local shadows the ivIcon field: it shows the app's own icon, while the field holds
        // the ad's icon.
        ImageView ivIcon = view.findViewById(R.id.sa_tv_app_icon);
        ivIcon.setImageResource(appIconResourceId);

        TextView tvAppName = view.findViewById(R.id.sa_tv_app_name);
        tvAppName.setText(appName);
        try {
            // A colour resource id above zero wins over the colour string. The builder's default
            // of -1 falls through to the string. A string parseColor cannot read, such as
            // "blue-ish", throws; the catch absorbs that and leaves the layout's colour.
            if (appNameColorResourceId > 0) {
                tvAppName.setTextColor(ContextCompat.getColor(context, appNameColorResourceId));
            } else if (!TextUtils.isEmpty(appNameColor)) {
                tvAppName.setTextColor(Color.parseColor(appNameColor));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        //Display button
        displayButton(view);
        rootAdView.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Either both buttons are hidden, or one is made visible: close for the CLOSE type, skip for
     * every other type.
     */
    private void displayButton(@NonNull View view) {
        View btnClose = view.findViewById(R.id.sa_btn_close);
        View btnSkipAd = view.findViewById(R.id.sa_btn_skip_ad);

        if (ButtonState.INVISIBLE.equals(getButtonState())) {
            btnSkipAd.setVisibility(View.GONE);
            btnClose.setVisibility(View.GONE);
            return;
        }

        //show
        if (SplashType.CLOSE.name().equals(splashTypeShow)) {
            btnClose.setVisibility(View.VISIBLE);
        } else {
            btnSkipAd.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Falls back to VISIBLE when the string is null or names no constant: "hidden" throws inside
     * valueOf and is caught, while "invisible" upper-cases to INVISIBLE.
     */
    private ButtonState getButtonState() {
        try {
            return ButtonState.valueOf(buttonState.toUpperCase());
        } catch (Exception e) {
            e.printStackTrace();
            return ButtonState.VISIBLE;
        }
    }

    /**
     * Start failures are reported through onAdError rather than thrown, checked in order: no
     * active network, then a missing image loader. The INTERSTITIAL type loads the interstitial;
     * any other type returned by SplashType.getType, including the SKIP_AD default, loads the
     * native ad.
     */
    public void loadAd() {
        if (!isConnected(mContext)) {
            onAdViewLoadError("No connect to Internet!");
            return;
        }

        if (imageLoader == null) {
            onAdViewLoadError("Image loader is require!");
            return;
        }

        Log.d(TAG, "loadAd: " + splashTypeShow);
        SplashType splashType = SplashType.getType(splashTypeShow);
        switch (splashType) {
            case INTERSTITIAL:
                loadInterstitialAd();
                break;
            default:
                loadNativeAd();
                break;
        }
    }

    /**
     * Builds a new placement on each call and replaces the stored one, which is the one onDestroy
     * resets.
     */
    private void loadNativeAd() {
        nativeAdPlacement = nativeAdOption.build();
        nativeAdPlacement.load();
    }

    /**
     * Unlike the native path, the interstitial manager is built here at construction, so
     * loadInterstitialAd only calls load. Dismissal is only forwarded; onResume notices the closed
     * ad instead.
     */
    private void configInterstitialAd(MatrixInterstitialAd.Builder interstitialAdOption, final MatrixInterstitialAdListener matrixInterstitialAdListener) {
        Log.d(TAG, "configInterstitialAd: ");
        interstitialAdOption.setAdPlacementName(adPlacementName);
        interstitialAdManager = interstitialAdOption
                .setListener(new MatrixInterstitialAdListener() {
                    @Override
                    public void onAdLoaded(GenericInterstitialAd ad) {
                        if (matrixInterstitialAdListener != null) {
                            matrixInterstitialAdListener.onAdLoaded(ad);
                        }

                        //callback status
                        onAdViewLoaded();
                    }

                    @Override
                    public void onAdImpression(GenericInterstitialAd ad) {
                        if (matrixInterstitialAdListener != null) {
                            matrixInterstitialAdListener.onAdImpression(ad);
                        }
                    }

                    @Override
                    public void onAdFailedToLoad(GenericInterstitialAd ad, Channel channel, String errorMessage, int errorCode) {
                        if (matrixInterstitialAdListener != null) {
                            matrixInterstitialAdListener.onAdFailedToLoad(ad, channel, errorMessage, errorCode);
                        }

                        onAdViewLoadError(ad.getClass().getName() + ", Error=" + errorCode);
                    }

                    @Override
                    public void onAdDismissed(GenericInterstitialAd ad) {
                        if (matrixInterstitialAdListener != null) {
                            matrixInterstitialAdListener.onAdDismissed(ad);
                        }
                    }

                    @Override
                    public void onAdClicked(GenericInterstitialAd ad) {
                        if (matrixInterstitialAdListener != null) {
                            matrixInterstitialAdListener.onAdClicked(ad);
                        }
                        isUserClickAd = true;
                        onAdViewClicked();
                    }
                })
                .build();
    }

    private void loadInterstitialAd() {
        if (interstitialAdManager == null) {
            return;
        }

        interstitialAdManager.load();
    }

    public void showAd() {
        showAd(null);
    }

    /**
     * Before any load it leaves the splash at once. For the interstitial type it shows the ad only
     * when the manager reports it loaded and the activity is not paused; otherwise it returns
     * without leaving. For native ads it adds rootAdView to the container, so the no-argument
     * overload attaches nothing.
     */
    public void showAd(ViewGroup container) {

        if (!isLoaded) {
            SplashAdLogger.logi(TAG, "showAd: Ad loading..! show main activity");
            doNextAction();
            return;
        }

        // Cleared for both types, so an interstitial show also empties the container.
        if (container != null) {
            container.removeAllViews();
        }

        if (SplashType.INTERSTITIAL.getValue().equals(splashTypeShow)) {
            if (interstitialAdManager == null) {
                return;
            }

            if (interstitialAdManager.isAdLoaded()) {
                if (isAllowShowAd) {
                    SplashAdLogger.logi(TAG, "showAd: " + splashTypeShow);
                    interstitialAdManager.show();
                }
            }
            return;
        }

        if (container != null) {
            SplashAdLogger.logi(TAG, "showAd: " + splashTypeShow);
            container.addView(rootAdView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    /**
     * True only when a connectivity service exists and its active network is connected; no service
     * or no active network counts as offline.
     */
    @SuppressWarnings("deprecation")
    private boolean isConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = null;
        if (cm != null) {
            networkInfo = cm.getActiveNetworkInfo();
        }

        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * Re-enables interstitial showing, then leaves the splash in two cases. The first is that the
     * user clicked an ad and came back; it is checked first so the click flag is consumed. The
     * second is that the interstitial has been shown and the user has returned after closing it.
     */
    public void onResume() {
        isAllowShowAd = true;
        //user click ad and back
        if (isUserClickAd) {
            isUserClickAd = false;
            doNextAction();
            return;
        }

        if (interstitialAdManager != null) {
            //user close ad
            if (interstitialAdManager.isAdShowed()) {
                doNextAction();
            }
        }
    }

    /**
     * Stops showAd from showing the interstitial while the activity is in the background.
     */
    public void onPause() {
        this.isAllowShowAd = false;
    }

    public boolean isLoaded() {
        return isLoaded;
    }

    /**
     * Before a load the back press does nothing here. After a load it clears isLoaded, so a second
     * press cannot open the next activity twice, and then leaves the splash.
     */
    public void onBackPressed() {
        Log.i(TAG, "onBackPressed: " + isLoaded);
        if (isLoaded) {
            isLoaded = false;
            doNextAction();
        }
    }

    /**
     * True when either the interstitial manager reports a show or the native ad was bound.
     */
    public boolean isAdShowed() {
        return interstitialAdManager.isAdShowed() || isAdShowed;
    }

    /**
     * Resets whichever placements exist; the native one exists only after loadNativeAd has run.
     */
    public void onDestroy() {
        if (nativeAdPlacement != null) {
            nativeAdPlacement.reset();
        }
        if (interstitialAdManager != null) {
            interstitialAdManager.reset();
        }
    }

    /**
     * Every callback is a no-op by default, so a subclass overrides only the events it needs;
     * onAdError receives the messages built in this class.
     */
    abstract static class AdViewListener {

        void onAdLoaded() {

        }

        void onAdError(String message) {

        }

        void onAdClicked() {

        }
    }

    /**
     * Passes banner requests from the media view to the image loader; initView attaches it to
     * nativeMediaView.
     */
    class NativeMediaViewImp implements MatrixNativeAdMediaView.Listener {

        @Override
        public void loadBanner(String url, ImageView ivBanner) {
            getImageLoader().loadBanner(url, ivBanner);
        }
    }

    /**
     * Defaults are the SKIP_AD splash type, fresh native and interstitial builders for the
     * context, icon and colour ids of -1, an empty app name, VISIBLE buttons and the placement
     * name "splash". build wires the listeners and inflates the views at once.
     */
    public static class Builder {
        private Context context;
        private AdViewListener adViewListener;
        private MatrixNativeAdViewListener imageLoader;
        private String splashTypeShow;
        private MatrixInterstitialAd.Builder interstitialAdOption;
        private MatrixNativeAd.Builder nativeAdOption;
        private ViewGroup featureLayout;
        private String appName;
        private int appIconResourceId;
        private int appNameColorResourceId;
        private String appNameColor;
        private String buttonState;
        private String adPlacementName = "splash";
        private MatrixNativeAdListener matrixNativeAdListener;
        private MatrixInterstitialAdListener matrixInterstitialAdListener;

        public Builder(Context context) {
            this.context = context;
            this.splashTypeShow = SplashType.SKIP_AD.getValue();
            this.nativeAdOption = new MatrixNativeAd.Builder(context);
            this.interstitialAdOption = new MatrixInterstitialAd.Builder(context);
            this.appIconResourceId = -1;
            this.appName = "";
            this.appNameColorResourceId = -1;
            this.buttonState = ButtonState.VISIBLE.name();
        }

        public Builder setButtonState(String buttonState) {
            this.buttonState = buttonState;
            return this;
        }

        public Builder setAppName(String appName) {
            this.appName = appName;
            return this;
        }

        public Builder setAppIconResourceId(int appIconResourceId) {
            this.appIconResourceId = appIconResourceId;
            return this;
        }

        public Builder setImageLoader(MatrixNativeAdViewListener imageLoader) {
            this.imageLoader = imageLoader;
            return this;
        }

        public Builder setAdViewListener(AdViewListener adViewListener) {
            this.adViewListener = adViewListener;
            return this;
        }

        public Builder setInterstitialAdOptions(MatrixInterstitialAd.Builder interstitialAdOption) {
            this.interstitialAdOption = interstitialAdOption;
            return this;
        }

        public Builder setNativeAdOptions(MatrixNativeAd.Builder nativeAdOption) {
            this.nativeAdOption = nativeAdOption;
            return this;
        }

        public Builder setSplashTypeShow(String splashTypeShow) {
            this.splashTypeShow = splashTypeShow;
            return this;
        }

        public Builder setFeatureLayout(ViewGroup featureLayout) {
            this.featureLayout = featureLayout;
            return this;
        }

        public SplashAd build() {
            return new SplashAd(this);
        }

        /**
         * The two setAppNameColor overloads can both be set; initView prefers the resource id when
         * it is above zero.
         */
        public Builder setAppNameColor(String appNameColor) {
            this.appNameColor = appNameColor;
            return this;
        }

        public Builder setAppNameColor(int appNameColorResourceId) {
            this.appNameColorResourceId = appNameColorResourceId;
            return this;
        }

        public Builder setMatrixNativeAdListener(MatrixNativeAdListener listener) {
            this.matrixNativeAdListener = listener;
            return this;
        }

        public Builder setMatrixInterstitialAdListener(MatrixInterstitialAdListener listener) {
            this.matrixInterstitialAdListener = listener;
            return this;
        }
    }
}
