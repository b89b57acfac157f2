/*
 * ButterKnife binding for the game screen. The constructor looks up the grid container, the time
 * and score text views and the exit button, stores them in the activity's fields, and attaches the
 * exit button's click listener. unbind nulls those fields and detaches the listener.
 * BaseActivity's ButterKnife.bind call creates it, before setupGame runs.
 */
package com.pelnonex.optimizer.ramcleaner.inapp;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelnonex.optimizer.ramcleaner.R;

import unnamed.CloseGameColorClickListener;

public class GameColorActivity_ViewBinding implements Unbinder {
    private GameColorActivity target;

    private View view2131230788;

    @UiThread
    public GameColorActivity_ViewBinding(final GameColorActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the view is missing or of another class, so view_game
        // in the layout must be an MLinearLayout.
        target.mGameView = Utils.findRequiredViewAsType(source, R.id.view_game, "field 'mGameView'", MLinearLayout.class);
        target.mTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTime'", TextView.class);
        target.mTextPoint = Utils.findRequiredViewAsType(source, R.id.tv_lb_score, "field 'mTextPoint'", TextView.class);
        // One lookup serves both the mBtnExit field and the closeGame click listener.
        view = Utils.findRequiredView(source, R.id.btn_exit, "field 'mBtnExit' and method 'closeGame'");
        target.mBtnExit = view;
        view2131230788 = view;
        view.setOnClickListener(new CloseGameColorClickListener(this, target));
    }

    @CallSuper
    @Override
    public void unbind() {
        // A local copy keeps the activity reachable for clearing its fields after this.target is
        // nulled; a second unbind throws.
        GameColorActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mGameView = null;
        target.mTime = null;
        target.mTextPoint = null;
        target.mBtnExit = null;

        view2131230788.setOnClickListener(null);
        view2131230788 = null;
    }
}
