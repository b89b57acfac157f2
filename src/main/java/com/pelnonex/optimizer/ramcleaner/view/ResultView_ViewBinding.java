/*
 * Assigns each @BindView field of a ResultView by looking up its id in a source view and checking
 * its type, then clears those fields again on unbind. The constructor does all lookups at once, so
 * every id must exist in the inflated layout. Unbind may run only once per binding.
 */
package com.pelnonex.optimizer.ramcleaner.view;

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

public class ResultView_ViewBinding implements Unbinder {
    /**
     * Set only between construction and unbind; null marks the binding as cleared.
     */
    private ResultView target;

    @UiThread
    public ResultView_ViewBinding(ResultView target, View source) {
        this.target = target;

        // Each lookup fails with an error naming the field when the id is missing or the view is
        // not of the given class, so a layout change that drops or retypes one of these views
        // breaks construction.
        target.mManufacturer = Utils.findRequiredViewAsType(source, R.id.info_manufacturer, "field 'mManufacturer'", TextView.class);
        target.mNameDevice = Utils.findRequiredViewAsType(source, R.id.info_name_device, "field 'mNameDevice'", TextView.class);
        target.mCPU = Utils.findRequiredViewAsType(source, R.id.info_cpu, "field 'mCPU'", TextView.class);
        target.mRAM = Utils.findRequiredViewAsType(source, R.id.info_ram, "field 'mRAM'", TextView.class);
        target.mStorage = Utils.findRequiredViewAsType(source, R.id.info_memory, "field 'mStorage'", TextView.class);
        target.mMonitor = Utils.findRequiredViewAsType(source, R.id.info_monitor, "field 'mMonitor'", TextView.class);
        target.mVersion = Utils.findRequiredViewAsType(source, R.id.info_android_version, "field 'mVersion'", TextView.class);
        target.nativeAdIcon = Utils.findRequiredViewAsType(source, R.id.native_ad_icon, "field 'nativeAdIcon'", ImageView.class);
        target.nativeAdMediaView = Utils.findRequiredViewAsType(source, R.id.native_ad_media_view, "field 'nativeAdMediaView'", MatrixNativeAdMediaView.class);
        target.nativeAdTitle = Utils.findRequiredViewAsType(source, R.id.native_ad_title, "field 'nativeAdTitle'", TextView.class);
        target.nativeAdBody = Utils.findRequiredViewAsType(source, R.id.native_ad_body, "field 'nativeAdBody'", TextView.class);
        target.nativeAdCallToAction = Utils.findRequiredViewAsType(source, R.id.native_ad_call_to_action, "field 'nativeAdCallToAction'", TextView.class);
        // ResultView.initViews hides this container right after binding, so it must resolve here.
        target.adChoicesContainer = Utils.findRequiredViewAsType(source, R.id.ad_choices_container, "field 'adChoicesContainer'", ViewGroup.class);
        target.mLayoutNativeAd = Utils.findRequiredViewAsType(source, R.id.layout_native_ad, "field 'mLayoutNativeAd'", ViewGroup.class);
        target.nativeAdView = Utils.findRequiredViewAsType(source, R.id.layout_ad_container, "field 'nativeAdView'", MatrixNativeAdView.class);
        target.layoutAd = Utils.findRequiredViewAsType(source, R.id.layout_ad, "field 'layoutAd'", ViewGroup.class);
    }

    /**
     * Copying target to a local and nulling the field first means a second call finds null and
     * throws rather than clearing twice.
     */
    @CallSuper
    @Override
    public void unbind() {
        ResultView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field releases the view references so the ResultView no longer holds its
        // child views through these fields.
        target.mManufacturer = null;
        target.mNameDevice = null;
        target.mCPU = null;
        target.mRAM = null;
        target.mStorage = null;
        target.mMonitor = null;
        target.mVersion = null;
        target.nativeAdIcon = null;
        target.nativeAdMediaView = null;
        target.nativeAdTitle = null;
        target.nativeAdBody = null;
        target.nativeAdCallToAction = null;
        target.adChoicesContainer = null;
        target.mLayoutNativeAd = null;
        target.nativeAdView = null;
        target.layoutAd = null;
    }
}
