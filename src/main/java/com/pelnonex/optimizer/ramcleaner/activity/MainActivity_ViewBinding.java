/*
 * Connects MainActivity's fields and click handlers to the views of an inflated layout, and undoes
 * that on unbind. The constructor looks up each id under source and assigns the view to the
 * activity field. For three clickable views it also keeps the view here and installs a listener
 * object built from this binding and the activity. unbind clears the activity fields first, then
 * detaches those three listeners, and may run only once.
 */
package com.pelnonex.optimizer.ramcleaner.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelnonex.optimizer.ramcleaner.R;
import com.pelnonex.optimizer.ramcleaner.view.wheelview.WheelView;

import unnamed.MainGameClick;
import unnamed.MainMonsterClick;
import unnamed.MainOptimizeClick;

public class MainActivity_ViewBinding implements Unbinder {
    private MainActivity target;

    /**
     * Also stored in the activity's mViewMonster, but kept here so unbind can remove its click
     * listener after the activity field is nulled.
     */
    private View monsterView;

    private View optimizeView;

    private View gameView;

    @UiThread
    public MainActivity_ViewBinding(final MainActivity target, View source) {
        this.target = target;

        // Reused for the three views that take listeners; each is saved to its own field before
        // the next lookup overwrites it.
        View view;
        // findRequiredView throws if the id is absent under source, using the description string
        // in its message, so the layout must contain every id below.
        target.mViewCircleYellow = Utils.findRequiredView(source, R.id.view_circle_yellow, "field 'mViewCircleYellow'");
        view = Utils.findRequiredView(source, R.id.iv_monster, "field 'mViewMonster' and method 'onMonsterClicked'");
        target.mViewMonster = view;
        monsterView = view;
        view.setOnClickListener(new MainMonsterClick(this, target));
        target.mViewTransparent = Utils.findRequiredView(source, R.id.view_transparent, "field 'mViewTransparent'");
        target.mCircleNoBoost2 = Utils.findRequiredView(source, R.id.iv_circle_no_boost2, "field 'mCircleNoBoost2'");
        target.mCircleNoBoost3 = Utils.findRequiredView(source, R.id.iv_circle_no_boost3, "field 'mCircleNoBoost3'");
        target.mViewCircleNoBoost = Utils.findRequiredView(source, R.id.view_circle_no_boost, "field 'mViewCircleNoBoost'");
        target.mWheelView = Utils.findRequiredViewAsType(source, R.id.wheelview, "field 'mWheelView'", WheelView.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mTitle'", TextView.class);
        target.mTextRam = Utils.findRequiredViewAsType(source, R.id.tv_ram_use, "field 'mTextRam'", TextView.class);
        target.mTextBoostDescription = Utils.findRequiredViewAsType(source, R.id.tv_boost_description, "field 'mTextBoostDescription'", TextView.class);
        // The optimize button and the game view get no activity field, only a listener; this
        // binding holds the only reference used to detach them.
        view = Utils.findRequiredView(source, R.id.btn_optimize, "method 'onOptimizeClicked'");
        optimizeView = view;
        view.setOnClickListener(new MainOptimizeClick(this, target));
        view = Utils.findRequiredView(source, R.id.iv_game, "method 'onGameClicked'");
        gameView = view;
        view.setOnClickListener(new MainGameClick(this, target));
    }

    @Override
    @CallSuper
    public void unbind() {
        MainActivity target = this.target;
        // A second call finds target already nulled and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewCircleYellow = null;
        target.mViewMonster = null;
        target.mViewTransparent = null;
        target.mCircleNoBoost2 = null;
        target.mCircleNoBoost3 = null;
        target.mViewCircleNoBoost = null;
        target.mWheelView = null;
        target.mToolbar = null;
        target.mTitle = null;
        target.mTextRam = null;
        target.mTextBoostDescription = null;

        // Each listener is removed so these views stop holding the listener objects built with
        // this binding and the activity.
        monsterView.setOnClickListener(null);
        monsterView = null;
        optimizeView.setOnClickListener(null);
        optimizeView = null;
        gameView.setOnClickListener(null);
        gameView = null;
    }
}
