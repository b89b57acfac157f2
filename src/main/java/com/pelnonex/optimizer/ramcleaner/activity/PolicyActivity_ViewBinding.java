/*
 * Binds PolicyActivity's toolbar, web view, loading bar and title to views found by id in an
 * inflated layout, with no click handlers, and unbind nulls the same four fields. Each lookup also
 * checks the view's class, so a view of another type under one of these ids makes the constructor
 * fail.
 */
package com.pelnonex.optimizer.ramcleaner.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelnonex.optimizer.ramcleaner.R;

public class PolicyActivity_ViewBinding implements Unbinder {
    private PolicyActivity target;

    @UiThread
    public PolicyActivity_ViewBinding(PolicyActivity target, View source) {
        this.target = target;

        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mWebview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebview'", WebView.class);
        target.mProgressLoading = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'mProgressLoading'", ProgressBar.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mTvTitle'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PolicyActivity target = this.target;
        // Calling unbind after it has already cleared the fields throws here, since target was set
        // to null on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
        target.mWebview = null;
        target.mProgressLoading = null;
        target.mTvTitle = null;
    }
}
