/*
 * Connects a ConnectVpnActivity to its inflated layout. The constructor looks up eight views by
 * resource id and stores them in the activity's fields, then attaches click listeners to the back
 * button, the country row and the VPN button. unbind reverses both steps and may run only once for
 * each binding.
 */
package com.pelnonex.optimizer.ramcleaner.vpn;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelnonex.optimizer.ramcleaner.R;

import unnamed.BackButtonClickListener;
import unnamed.CountryClickListener;
import unnamed.VpnButtonClickListener;

/**
 * A null target marks a binding that has already been cleared.
 */
public class ConnectVpnActivity_ViewBinding implements Unbinder {
    private ConnectVpnActivity target;

    private View backButtonView;

    private View vpnButtonView;

    private View countryView;

    @UiThread
    public ConnectVpnActivity_ViewBinding(final ConnectVpnActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if source lacks the id or holds a view of another type; the quoted
        // text only labels that error.
        target.ivFlag = Utils.findRequiredViewAsType(source, R.id.iv_flag, "field 'ivFlag'", ImageView.class);
        target.tvCountry = Utils.findRequiredViewAsType(source, R.id.tv_country, "field 'tvCountry'", TextView.class);
        target.tvConnectState = Utils.findRequiredViewAsType(source, R.id.tv_connect_state, "field 'tvConnectState'", TextView.class);
        target.tvTimeConnect = Utils.findRequiredViewAsType(source, R.id.tv_time_connect, "field 'tvTimeConnect'", TextView.class);
        target.tvDownloadSpeed = Utils.findRequiredViewAsType(source, R.id.tv_download_speed, "field 'tvDownloadSpeed'", TextView.class);
        target.tvUploadSpeed = Utils.findRequiredViewAsType(source, R.id.tv_upload_speed, "field 'tvUploadSpeed'", TextView.class);
        target.ivShield = Utils.findRequiredViewAsType(source, R.id.iv_shield, "field 'ivShield'", ImageView.class);
        target.ivShieldAnimate = Utils.findRequiredViewAsType(source, R.id.iv_shield_animate, "field 'ivShieldAnimate'", ImageView.class);
        // Clickable views are kept in fields, unlike the plain lookups, because unbind must later
        // detach their listeners.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onBackButtonClicked'");
        backButtonView = view;
        view.setOnClickListener(new BackButtonClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.view_country, "method 'onActionClick'");
        countryView = view;
        view.setOnClickListener(new CountryClickListener(this, target));
        // This view and the country row carry the same error label; only the listener type
        // differs.
        view = Utils.findRequiredView(source, R.id.btn_vpn, "method 'onActionClick'");
        vpnButtonView = view;
        view.setOnClickListener(new VpnButtonClickListener(this, target));
    }

    @Override
    @CallSuper
    public void unbind() {
        ConnectVpnActivity target = this.target;
        // A second unbind call throws here instead of detaching the listeners twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields, so any later call fails the check above.
        this.target = null;

        target.ivFlag = null;
        target.tvCountry = null;
        target.tvConnectState = null;
        target.tvTimeConnect = null;
        target.tvDownloadSpeed = null;
        target.tvUploadSpeed = null;
        target.ivShield = null;
        target.ivShieldAnimate = null;

        // Listeners are removed before the references are dropped, because afterwards the binding
        // can no longer reach those views.
        backButtonView.setOnClickListener(null);
        backButtonView = null;
        countryView.setOnClickListener(null);
        countryView = null;
        vpnButtonView.setOnClickListener(null);
        vpnButtonView = null;
    }
}
