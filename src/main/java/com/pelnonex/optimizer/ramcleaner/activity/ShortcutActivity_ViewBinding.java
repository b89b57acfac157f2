/*
 * Binds ShortcutActivity's boost-animation views and native-ad views by id from an inflated
 * layout. It also wires the ad close icon to a ShortcutCloseAdClick built from this binding and
 * the activity. The close icon has no activity field, so this binding keeps it for unbind. unbind
 * nulls all thirteen activity fields, then detaches that listener, and throws if called a second
 * time.
 */
package com.pelnonex.optimizer.ramcleaner.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrevel.nativead.MatrixNativeAdMediaView;
import com.calrevel.nativead.MatrixNativeAdView;
import com.pelnonex.optimizer.ramcleaner.R;

import unnamed.ShortcutCloseAdClick;

public class ShortcutActivity_ViewBinding implements Unbinder {
    private ShortcutActivity target;

    /**
     * The only reference to the close icon, needed in unbind to remove its listener.
     */
    private View adsCloseView;

    @UiThread
    public ShortcutActivity_ViewBinding(final ShortcutActivity target, View source) {
        this.target = target;

        View view;
        // Typed lookups fail in the constructor if the view under the id is missing or of another
        // class. viewBoost and viewRoot are typed as ViewGroup because the activity calls
        // updateViewLayout on viewRoot for viewBoost.
        target.viewBoost = Utils.findRequiredViewAsType(source, R.id.view_boost, "field 'viewBoost'", ViewGroup.class);
        target.viewRoot = Utils.findRequiredViewAsType(source, R.id.view_root, "field 'viewRoot'", ViewGroup.class);
        target.ivBoostRocket = Utils.findRequiredViewAsType(source, R.id.iv_boost_icon, "field 'ivBoostRocket'", ImageView.class);
        target.viewBoostBackground = Utils.findRequiredView(source, R.id.iv_boost_background, "field 'viewBoostBackground'");
        target.viewBoostRotate = Utils.findRequiredView(source, R.id.iv_boost_rotate, "field 'viewBoostRotate'");
        target.viewBoostFinish = Utils.findRequiredView(source, R.id.view_boost_finish, "field 'viewBoostFinish'");
        target.nativeAdCallToAction = Utils.findRequiredViewAsType(source, R.id.native_ads_call_to_action, "field 'nativeAdCallToAction'", TextView.class);
        target.nativeAdView = Utils.findRequiredViewAsType(source, R.id.layout_ad_container, "field 'nativeAdView'", MatrixNativeAdView.class);
        target.layoutAd = Utils.findRequiredViewAsType(source, R.id.layout_ad, "field 'layoutAd'", ViewGroup.class);
        target.nativeAdMediaView = Utils.findRequiredViewAsType(source, R.id.native_ad_media_view, "field 'nativeAdMediaView'", MatrixNativeAdMediaView.class);
        target.nativeAdTitle = Utils.findRequiredViewAsType(source, R.id.native_ads_title, "field 'nativeAdTitle'", TextView.class);
        target.adChoicesContainer = Utils.findRequiredViewAsType(source, R.id.adchoices_container, "field 'adChoicesContainer'", LinearLayout.class);
        target.nativeAdIcon = Utils.findRequiredViewAsType(source, R.id.native_ads_icon, "field 'nativeAdIcon'", ImageView.class);
        // Looked up only for its click; the description string names the handler in the error
        // message if the id is missing.
        view = Utils.findRequiredView(source, R.id.iv_ads_close, "method 'btnAdsClose'");
        adsCloseView = view;
        view.setOnClickListener(new ShortcutCloseAdClick(this, target));
    }

    @Override
    @CallSuper
    public void unbind() {
        ShortcutActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target before clearing fields makes any later unbind hit the check above.
        this.target = null;

        target.viewBoost = null;
        target.viewRoot = null;
        target.ivBoostRocket = null;
        target.viewBoostBackground = null;
        target.viewBoostRotate = null;
        target.viewBoostFinish = null;
        target.nativeAdCallToAction = null;
        target.nativeAdView = null;
        target.layoutAd = null;
        target.nativeAdMediaView = null;
        target.nativeAdTitle = null;
        target.adChoicesContainer = null;
        target.nativeAdIcon = null;

        // Drops the listener object that was built with this binding and the activity, so the icon
        // no longer refers to either.
        adsCloseView.setOnClickListener(null);
        adsCloseView = null;
    }
}
