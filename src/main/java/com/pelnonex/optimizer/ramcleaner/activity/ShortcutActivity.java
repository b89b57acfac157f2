/*
 * Runs a short boost animation placed over the screen rectangle that launched the activity, and
 * may load a native ad. onCreate first updates a per-day open counter in AppPrefs. It then centres
 * the boost view on the intent's source bounds, creates the shared AnimatorSet and posts
 * ShortcutBoostAnimationRunnable for 500 ms later. The ad loads only with a network connection and
 * a counter below 3. Window transitions are turned off on create, pause and back, and the ad close
 * icon finishes the activity.
 */
package com.pelnonex.optimizer.ramcleaner.activity;

import android.animation.AnimatorSet;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calrevel.channel.admob.AdMobNativeOptions;
import com.calrevel.channel.mobvista.MobVistaNativeOptions;
import com.calrevel.channel.yeahmobi.YeahMobiNativeOptions;
import com.calrevel.nativead.MatrixNativeAd;
import com.calrevel.nativead.MatrixNativeAdMediaView;
import com.calrevel.nativead.MatrixNativeAdView;
import com.pelnonex.optimizer.ramcleaner.R;
import com.pelnonex.optimizer.ramcleaner.base.BaseActivity;

import java.text.DateFormat;
import java.util.Calendar;

import unnamed.AdConfig;
import unnamed.AppPrefs;
import unnamed.HashListProvider;
import unnamed.NetworkUtils;
import unnamed.ShortcutBoostAnimationRunnable;
import unnamed.ShortcutNativeAdListener;
import unnamed.StatusBarTinter;

public class ShortcutActivity extends BaseActivity {
    private final String TAG = ShortcutActivity.class.getSimpleName();

    @BindView(R.id.view_boost)
    public ViewGroup viewBoost;
    @BindView(R.id.view_root)
    public ViewGroup viewRoot;
    @BindView(R.id.iv_boost_icon)
    public ImageView ivBoostRocket;
    @BindView(R.id.iv_boost_background)
    public View viewBoostBackground;
    @BindView(R.id.iv_boost_rotate)
    public View viewBoostRotate;
    @BindView(R.id.view_boost_finish)
    public View viewBoostFinish;

    private AnimatorSet boostAnimatorSet;
    /**
     * Screen rectangle of the element that launched the intent; if it is null, layoutBoostView
     * finishes the activity.
     */
    private Rect sourceBounds;
    /**
     * Today's open count as set by updateDailyCount; onCreate requests an ad only while it is
     * below 3.
     */
    private int showCount;


    @BindView(R.id.native_ads_call_to_action)
    public TextView nativeAdCallToAction;
    @BindView(R.id.layout_ad_container)
    public MatrixNativeAdView nativeAdView;
    @BindView(R.id.layout_ad)
    public ViewGroup layoutAd;
    @BindView(R.id.native_ad_media_view)
    public MatrixNativeAdMediaView nativeAdMediaView;
    @BindView(R.id.native_ads_title)
    public TextView nativeAdTitle;
    @BindView(R.id.adchoices_container)
    public LinearLayout adChoicesContainer;
    @BindView(R.id.native_ads_icon)
    public ImageView nativeAdIcon;

    // Lets the delayed boost animation reach the activity's animator set
    public static AnimatorSet getAnimatorSet(ShortcutActivity activity) {
        return activity.boostAnimatorSet;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shorcut;
    }

    @OnClick(R.id.iv_ads_close)
    public void btnAdsClose() {
        finish();
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Passing 0 for both animations removes the window transition; onPause and onBackPressed
        // do the same.
        overridePendingTransition(0, 0);
        // Must run before the ad check below, which reads the showCount set here.
        updateDailyCount();

        startBoostAnimation();
        if (NetworkUtils.isNetworkAvailable(this) && showCount < 3) loadNativeAds();
    }

    private void updateDailyCount() {
        DateFormat dateFormat = DateFormat.getDateInstance();
        Calendar calendar = Calendar.getInstance();
        System.out.println(dateFormat.format(calendar.getTime()));

        AppPrefs appPrefs = AppPrefs.getInstance(this);
        String lastDate = appPrefs.getLastDate();
        // The day is compared as the default date format's text, not as a timestamp.
        String today = dateFormat.format(calendar.getTime());

        showCount = appPrefs.getDailyCount();
        // Same day, stored 2: showCount becomes 3 and is saved, so no ad loads; past 3 it stays.
        // A new day saves 0 and starts from 0, so the ad loads.
        if (lastDate.equals(today)) {
            if (showCount <= 3) appPrefs.setDailyCount(++showCount);
        } else {
            appPrefs.setDailyCount(showCount = 0);
            appPrefs.setLastDate(today);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        overridePendingTransition(0, 0);
    }

    @Override
    public void onBackPressed() {
        // super is not called, so Back only resets the transition and leaves the activity open;
        // the ad close icon is what finishes it.
        overridePendingTransition(0, 0);
    }

    private void startBoostAnimation() {
        layoutBoostView();

        // Created before the post so the runnable, run 500 ms later, finds it through
        // getAnimatorSet.
        boostAnimatorSet = new AnimatorSet();
        new Handler().postDelayed(new ShortcutBoostAnimationRunnable(this),
                500);
    }

    private void layoutBoostView() {
        // With no source bounds on the intent there is nothing to centre on, so the activity
        // finishes and no margins are set.
        sourceBounds = getIntent().getSourceBounds();
        if (sourceBounds == null) {
            finish();
            return;
        }
        // Stays 0 if the reflective lookup below throws, so the pre-KitKat offset then drops out.
        int statusBarHeight = 0;
        try {
            // Status bar height from the platform's internal dimension resources
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object r = c.newInstance();
            String statusBarHeightStr = c.getField("status_bar_height").get(r).toString();
            int statusBarHeightId = Integer.parseInt(statusBarHeightStr);
            statusBarHeight = getResources().getDimensionPixelSize(statusBarHeightId);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // UNSPECIFIED specs measure the view at its natural size now, before any layout pass has
        // given it a width or height.
        viewBoost.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int viewBoostHeight = viewBoost.getMeasuredHeight();
        int viewBoostWidth = viewBoost.getMeasuredWidth();

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) viewBoost.getLayoutParams();
        // Centres the view horizontally on the source. For example, left 100, width 200 and a
        // measured width of 80 give 100 + 100 - 40 = 160.
        params.leftMargin = sourceBounds.left + sourceBounds.width() / 2 - viewBoostWidth / 2;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setTranslucentStatusBar(true);
            StatusBarTinter tintManager = new StatusBarTinter(this);
            tintManager.setTranslucent(true);
            tintManager.setColorResource(R.color.colorTransparent);
            // A translucent status bar lets the window draw under it, so the screen coordinates
            // apply directly. For example, top 500, height 100 and a measured height of 60 give
            // 500 + 50 - 30 = 520.
            params.topMargin = sourceBounds.top + sourceBounds.height() / 2
                    - viewBoostHeight / 2;
        } else {
            // Here the content starts below the status bar, so its height is subtracted; the same
            // numbers with a 48 px bar give 472.
            params.topMargin = sourceBounds.top + sourceBounds.height() / 2
                    - viewBoostHeight / 2
                    - statusBarHeight;
        }
        // Reapplies the changed margins; the cast to RelativeLayout params above requires
        // viewBoost's params to be of that class.
        viewRoot.updateViewLayout(viewBoost, params);
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    private void setTranslucentStatusBar(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= 0xfc000000;
        }
        win.setAttributes(winParams);
    }

    private void loadNativeAds() {
        AdConfig adConfig = AdConfig.getInstance(this);

        // When this config check returns false, no ad networks are configured and nothing loads.
        if (!adConfig.getExtraBooleanWithLog("nt_shortcut_live", true)) return;

        // Each network reads its enable flag for the same key from a different AdConfig getter, so
        // each can be switched off on its own. MatrixNativeAd then loads with the configured
        // priority and reports to a ShortcutNativeAdListener built with this activity.
        AdMobNativeOptions admob = new AdMobNativeOptions.Builder()
                .setEnabled(adConfig.getFlag("nt_shortcut_live"))
                .setAdUnitId(adConfig.getAdString("nt_shortcut"))
                .setEnabledAppInstall(adConfig.getAdBoolean("app_install_live", true))
                .setEnabledContent(adConfig.getAdBoolean("content_live", true))
                .setDeviceList(HashListProvider.getHashes())
                .build();

        MobVistaNativeOptions vista = new MobVistaNativeOptions.Builder()
                .setEnabled(adConfig.getMvtBoolean("nt_shortcut_live"))
                .setAdUnitId(adConfig.getMvtNativeId())
                .build();

        YeahMobiNativeOptions yeahMobi = new YeahMobiNativeOptions.Builder()
                .setEnabled(adConfig.getCustomBoolean("nt_shortcut_live"))
                .setAdUnitId(adConfig.getCustomNativeId())
                .build();

        new MatrixNativeAd.Builder(this)
                .setAdMobOptions(admob)
                .setMobVistaOptions(vista)
                .setYeahMobiOptions(yeahMobi)
                .setAdPriority(adConfig.getPriority())
                .setAdPlacementName("shortcut")
                .setListener(new ShortcutNativeAdListener(this))
                .build()
                .load();
    }
}
