/*
 * ButterKnife binding for the start screen. The constructor finds the three buttons in the source
 * view and attaches a click listener to each, built from this binding and the target; unbind
 * detaches them.
 */
package com.pelnonex.optimizer.ramcleaner.inapp;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelnonex.optimizer.ramcleaner.R;

import unnamed.CloseGameStartClickListener;
import unnamed.HighScoreClickListener;
import unnamed.StartGameClickListener;

public class GColorStartActivity_ViewBinding implements Unbinder {
    private GColorStartActivity target;

    private View view2131230803;
    private View view2131230791;
    private View view2131230788;

    @UiThread
    public GColorStartActivity_ViewBinding(final GColorStartActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing from source, and the string describes in
        // that error what the view was needed for.
        view = Utils.findRequiredView(source, R.id.btn_start_game, "method 'startGame'");
        view2131230803 = view;
        view.setOnClickListener(new StartGameClickListener(this, target));

        view = Utils.findRequiredView(source, R.id.btn_leaderboard, "method 'goHighScore'");
        view2131230791 = view;
        view.setOnClickListener(new HighScoreClickListener(this, target));

        view = Utils.findRequiredView(source, R.id.btn_exit, "method 'closeGame'");
        view2131230788 = view;
        view.setOnClickListener(new CloseGameStartClickListener(this, target));
    }

    @CallSuper
    @Override
    public void unbind() {
        // Because the first unbind nulls the target, a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // Clearing the listeners stops the views from holding on to listeners built with the
        // target after unbinding.
        view2131230803.setOnClickListener(null);
        view2131230803 = null;
        view2131230791.setOnClickListener(null);
        view2131230791 = null;
        view2131230788.setOnClickListener(null);
        view2131230788 = null;
    }
}
