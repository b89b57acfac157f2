package com.pelnonex.optimizer.ramcleaner.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelnonex.optimizer.ramcleaner.R;

import unnamed.ActiveToolbarCloseClick;
import unnamed.ActiveToolbarNotificationClick;

/**
 * Wires the close and activate buttons to close and activeToolbarNotification.
 */
public class ActivityActiveToolbar_ViewBinding implements Unbinder {
    private ActivityActiveToolbar target;

    private View viewClose;
    private View viewActive;

    @UiThread
    public ActivityActiveToolbar_ViewBinding(final ActivityActiveToolbar target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.btn_close, "method 'close'");
        viewClose = view;
        view.setOnClickListener(new ActiveToolbarCloseClick(this, target));

        view = Utils.findRequiredView(source, R.id.btn_active_toolbar, "method 'activeToolbarNotification'");
        viewActive = view;
        view.setOnClickListener(new ActiveToolbarNotificationClick(this, target));
    }

    @CallSuper
    @Override
    public void unbind() {
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        viewClose.setOnClickListener(null);
        viewClose = null;
        viewActive.setOnClickListener(null);
        viewActive = null;
    }
}
