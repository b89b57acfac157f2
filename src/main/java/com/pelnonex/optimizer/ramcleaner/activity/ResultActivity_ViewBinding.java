/*
 * Binds ResultActivity's six view fields by id from an inflated layout and clears them on unbind,
 * with no click handlers. The two header fields and the rate layout are taken as plain View; the
 * rest are checked against their declared classes, and a mismatch makes the constructor fail.
 * unbind throws if called a second time.
 */
package com.pelnonex.optimizer.ramcleaner.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelnonex.optimizer.ramcleaner.R;
import com.pelnonex.optimizer.ramcleaner.view.ResultView;

public class ResultActivity_ViewBinding implements Unbinder {
    private ResultActivity target;

    @UiThread
    public ResultActivity_ViewBinding(ResultActivity target, View source) {
        // target is held until unbind; once it is null, any further unbind call is rejected.
        this.target = target;

        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mResultView = Utils.findRequiredViewAsType(source, R.id.result_view, "field 'mResultView'", ResultView.class);
        target.mLayoutTextData = Utils.findRequiredView(source, R.id.header_rs, "field 'mLayoutTextData'");
        target.mLayoutTextNoData = Utils.findRequiredView(source, R.id.header_boosted_recent, "field 'mLayoutTextNoData'");
        target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mNestedScrollView'", NestedScrollView.class);
        target.mLayoutRate = Utils.findRequiredView(source, R.id.layout_rate, "field 'mLayoutRate'");
    }

    @Override
    @CallSuper
    public void unbind() {
        ResultActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
        target.mResultView = null;
        target.mLayoutTextData = null;
        target.mLayoutTextNoData = null;
        target.mNestedScrollView = null;
        target.mLayoutRate = null;
    }
}
