/*
 * Runs the booster window: a scanning animation plays while a native ad loads, and a task posted
 * after three seconds drives the rest. Helper objects given this activity (start task, close
 * listener, ad forwarder) reach its private state through the static accessors, which set the done
 * and ad flags, show the result or finish. displayResult swaps the animation for a text with a
 * percentage and reveals the ad only if the ad flag is already set. The display time is written to
 * default SharedPreferences, and on destroy the manager's showing flag is cleared.
 */
package com.norretor.wifiwindow;

import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calrevel.nativead.MatrixNativeAd;
import com.calrevel.nativead.MatrixNativeAdView;
import com.calrevel.nativead.MatrixNativeAdViewListener;
import com.norretor.wifiwindow.view.WifiBoosterScanningAnimationView;

import java.util.Random;

import unnamed.EmptyNativeAdViewListener;
import unnamed.NativeAdListenerForwarder;
import unnamed.OpenActivityClickListener;
import unnamed.OrientationActivity;
import unnamed.WifiBoosterClickListener;
import unnamed.WifiBoosterStartTask;
import unnamed.WifiBoosterWindowsManager;

public class WifiBoosterWindowsActivity extends OrientationActivity {
    private LinearLayout resultLayout;
    private TextView tvValueBoost;
    private WifiBoosterScanningAnimationView wifiBoosterScanningAnimationView;
    private MatrixNativeAdView nativeAdView;
    /**
     * Read only by finishIfBoostDone, so finishIfDone closes the window only after
     * setBoostDone(activity, true).
     */
    private boolean boostDone = false;
    /**
     * Read only inside displayResult; setting it after the result is shown does not reveal the ad
     * view.
     */
    private boolean adVisible = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wifi_booster_windows);
        startBoost();
    }

    @Override
    protected void onDestroy() {
        // Stops the animation and clears the manager's showing flag before the activity is torn
        // down.
        wifiBoosterScanningAnimationView.stopAnimation();
        WifiBoosterWindowsManager.getInstance().setWindowShowing(false);
        super.onDestroy();
    }

    private void startBoost() {
        initViews();
        // Stores the display time in epoch milliseconds under "wifi_booster_showed_time" each time
        // the window starts.
        PreferenceManager.getDefaultSharedPreferences(this).edit().putLong("wifi_booster_showed_time", System.currentTimeMillis()).apply();
        loadNativeAd();
        // The handler uses the looper of the thread running onCreate, so the task runs there after
        // 3000 ms with this activity.
        new Handler().postDelayed(new WifiBoosterStartTask(this), 3000L);
    }

    private void initViews() {
        wifiBoosterScanningAnimationView = (WifiBoosterScanningAnimationView) findViewById(R.id.circles_view_id);
        resultLayout = (LinearLayout) findViewById(R.id.layout_view_result);
        tvValueBoost = (TextView) findViewById(R.id.tv_value_boost);
        nativeAdView = (MatrixNativeAdView) findViewById(R.id.layout_matrix_native_ad_view);
        this.resultLayout.setVisibility(View.GONE);
        this.wifiBoosterScanningAnimationView.setVisibility(View.VISIBLE);
        findViewById(R.id.btn_close_dialog).setOnClickListener(new WifiBoosterClickListener(this));
        WifiBoosterWindowsManager wifiBoosterWindowsManager = WifiBoosterWindowsManager.getInstance();
        Class homeActivityClass = wifiBoosterWindowsManager.getHomeActivityClass();
        View goHome = findViewById(R.id.action_go_home);
        // INVISIBLE keeps the home view's space, and the listener is attached even when the home
        // class is null.
        goHome.setVisibility(homeActivityClass == null ? View.INVISIBLE : View.VISIBLE);
        goHome.setOnClickListener(new OpenActivityClickListener(this, homeActivityClass));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume so the animation view's onDraw is not skipped.
        wifiBoosterScanningAnimationView.setWillNotDraw(false);
    }

    private void displayResult() {
        try {
            resultLayout.setVisibility(View.VISIBLE);
            // randomInRange(1, 15) calls nextInt(15) + 1, giving 1 to 15 inclusive, e.g. nextInt
            // returning 6 shows "7%" in blue bold.
            String boostedHtml = getString(R.string.wifi_booster_home_boosted) + " <font color='#0F87FF'><b>" + randomInRange(1, 15) + "%</b></font>";
            tvValueBoost.setText(Html.fromHtml(boostedHtml), TextView.BufferType.SPANNABLE);
            wifiBoosterScanningAnimationView.setVisibility(View.GONE);
            if (adVisible) {
                nativeAdView.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Empty on purpose of the code: back does nothing, so the window closes only through its views
     * or finishIfDone.
     */
    @Override
    public void onBackPressed() {

    }

    private int randomInRange(int min, int max) {
        return new Random().nextInt(max - min + 1) + min;
    }

    private void finishIfBoostDone() {
        if (boostDone) {
            finish();
        }
    }

    /**
     * Static accessors take the activity as an argument so objects holding a reference can reach
     * its private fields and methods.
     */
    public static void setBoostDone(WifiBoosterWindowsActivity activity, boolean done) {
        activity.boostDone = done;
    }

    public static void showResult(WifiBoosterWindowsActivity activity) {
        activity.displayResult();
    }

    public static void finishIfDone(WifiBoosterWindowsActivity activity) {
        activity.finishIfBoostDone();
    }

    public static void setAdVisible(WifiBoosterWindowsActivity activity, boolean visible) {
        activity.adVisible = visible;
    }

    public void loadNativeAd() {
        MatrixNativeAd.Builder builder;
        WifiBoosterWindowsManager wifiBoosterWindowsManager = WifiBoosterWindowsManager.getInstance();
        // Any missing manager, missing builder or manager not ready ends loading silently, leaving
        // the ad view untouched.
        if (wifiBoosterWindowsManager == null) {
            return;
        }
        builder = wifiBoosterWindowsManager.getNativeAdBuilder();
        if (builder == null) {
            return;
        }
        if (!wifiBoosterWindowsManager.isReady()) {
            return;
        }
        MatrixNativeAdViewListener viewListener = wifiBoosterWindowsManager.getViewListener();
        if (viewListener == null) {
            // Without a manager-supplied view listener, an empty listener bound to this activity
            // is used.
            viewListener = new EmptyNativeAdViewListener(this);

        }
        // The value from this build() is not kept; the builder is then given the forwarder as
        // listener and built again, and only that second result is loaded.
        builder.setAdView(nativeAdView, viewListener)
                .setTemplateStyle(wifiBoosterWindowsManager.getTemplateStyle())
                .setTemplateOptions(wifiBoosterWindowsManager.getViewOptions())
                .build();

        builder.setListener(new NativeAdListenerForwarder(this, wifiBoosterWindowsManager));
        builder.build().load();
    }
}
