/*
 * Connects a ResultVpnActivity to its inflated layout. The constructor looks up sixteen views,
 * seven for the session summary and nine for the native ad, and stores them in the activity's
 * fields. It also wires the back and try-another buttons to click listeners. unbind clears those
 * fields and detaches both listeners, and it may run only once for each binding.
 */
package com.pelnonex.optimizer.ramcleaner.vpn;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrevel.nativead.MatrixNativeAdMediaView;
import com.calrevel.nativead.MatrixNativeAdView;
import com.pelnonex.optimizer.ramcleaner.R;

import unnamed.BackPressClickListener;
import unnamed.TryAnotherVpnClickListener;

/**
 * A null target marks a binding that has already been cleared.
 */
public class ResultVpnActivity_ViewBinding implements Unbinder {
    private ResultVpnActivity target;

    private View backView;

    private View tryAnotherView;

    @UiThread
    public ResultVpnActivity_ViewBinding(final ResultVpnActivity target, View source) {
        // Kept so unbind can reach the same activity after construction.
        this.target = target;

        View view;
        // Each lookup throws if source lacks the id or holds a view of another type; the quoted
        // text names the field in that error.
        target.tvHourNumber = Utils.findRequiredViewAsType(source, R.id.tv_hour, "field 'tvHourNumber'", TextView.class);
        target.tvMinuteNumber = Utils.findRequiredViewAsType(source, R.id.tv_minute, "field 'tvMinuteNumber'", TextView.class);
        target.tvSecondNumber = Utils.findRequiredViewAsType(source, R.id.tv_seconds, "field 'tvSecondNumber'", TextView.class);
        target.tvUploadValue = Utils.findRequiredViewAsType(source, R.id.tv_upload_value, "field 'tvUploadValue'", TextView.class);
        target.tvDownloadValue = Utils.findRequiredViewAsType(source, R.id.tv_download_value, "field 'tvDownloadValue'", TextView.class);
        target.tvCountry = Utils.findRequiredViewAsType(source, R.id.tv_country, "field 'tvCountry'", TextView.class);
        target.ivCountryFlag = Utils.findRequiredViewAsType(source, R.id.iv_flag, "field 'ivCountryFlag'", ImageView.class);
        target.nativeAdIcon = Utils.findRequiredViewAsType(source, R.id.native_ad_icon, "field 'nativeAdIcon'", ImageView.class);
        // The two ad views are looked up as the ad library's own view types, so the layout must
        // use those classes at these ids.
        target.nativeAdMediaView = Utils.findRequiredViewAsType(source, R.id.native_ad_media_view, "field 'nativeAdMediaView'", MatrixNativeAdMediaView.class);
        target.nativeAdTitle = Utils.findRequiredViewAsType(source, R.id.native_ad_title, "field 'nativeAdTitle'", TextView.class);
        target.nativeAdBody = Utils.findRequiredViewAsType(source, R.id.native_ad_body, "field 'nativeAdBody'", TextView.class);
        target.nativeAdCallToAction = Utils.findRequiredViewAsType(source, R.id.native_ad_call_to_action, "field 'nativeAdCallToAction'", TextView.class);
        target.layoutAdRoot = Utils.findRequiredViewAsType(source, R.id.layout_ad_root, "field 'layoutAdRoot'", ViewGroup.class);
        target.nativeAdView = Utils.findRequiredViewAsType(source, R.id.layout_ad_container, "field 'nativeAdView'", MatrixNativeAdView.class);
        target.layoutAd = Utils.findRequiredViewAsType(source, R.id.layout_ad, "field 'layoutAd'", ViewGroup.class);
        target.adChoicesContainer = Utils.findRequiredViewAsType(source, R.id.ad_choices_container, "field 'adChoicesContainer'", ViewGroup.class);
        // Only the two clickable views are kept in fields, since unbind needs them to detach
        // listeners. The error label names the activity method for each click.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'backPress'");
        backView = view;
        // Each listener is built with this binding and the activity.
        view.setOnClickListener(new BackPressClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.bt_try_another, "method 'tryAnotherVpn'");
        tryAnotherView = view;
        view.setOnClickListener(new TryAnotherVpnClickListener(this, target));
    }

    @Override
    @CallSuper
    public void unbind() {
        ResultVpnActivity target = this.target;
        // A second unbind call fails here rather than clearing the fields of an activity that is
        // already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields, so any later call fails the check above.
        this.target = null;

        // Nulling the activity's fields drops its references to the layout's views.
        target.tvHourNumber = null;
        target.tvMinuteNumber = null;
        target.tvSecondNumber = null;
        target.tvUploadValue = null;
        target.tvDownloadValue = null;
        target.tvCountry = null;
        target.ivCountryFlag = null;
        target.nativeAdIcon = null;
        target.nativeAdMediaView = null;
        target.nativeAdTitle = null;
        target.nativeAdBody = null;
        target.nativeAdCallToAction = null;
        target.layoutAdRoot = null;
        target.nativeAdView = null;
        target.layoutAd = null;
        target.adChoicesContainer = null;

        // Listeners are detached before the view references are dropped, because afterwards the
        // binding can no longer reach those views.
        backView.setOnClickListener(null);
        backView = null;
        tryAnotherView.setOnClickListener(null);
        tryAnotherView = null;
    }
}
