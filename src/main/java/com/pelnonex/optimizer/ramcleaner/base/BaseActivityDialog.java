/*
 * Base for activities shown as dialogs: it removes the title bar, sets the content from whatever
 * getContentView returns (a layout resource id or a ready View), binds ButterKnife fields and
 * records the screen size.
 */
package com.pelnonex.optimizer.ramcleaner.base;

import android.graphics.Point;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.Display;
import android.view.View;
import android.view.Window;

import butterknife.ButterKnife;

/**
 * Activity used for showing a dialog
 *
 * Set up view by assigning viewID to activity via setContentView
 *
 * Supports injecting via butter knife without assigning to local field
 */

public abstract class BaseActivityDialog extends AppCompatActivity {

    protected Point screenSize;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature has to be requested before any content is set, so it comes before
        // setupContentView.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setupContentView();
        Display display = getWindowManager().getDefaultDisplay();
        screenSize = new Point();
        display.getSize(screenSize);
    }

    private void setupContentView() {
        Object contentView = getContentView();
        try {
            // An Integer is treated as a layout id and anything else is cast to View. A failed
            // cast or inflation becomes an UnsupportedOperationException that names this
            // activity's class.
            if (contentView instanceof Integer) {
                int res = (int) contentView;
                this.setContentView(res);
            } else {
                View view = (View) contentView;
                this.setContentView(view);
            }
        } catch (Exception e) {
            throw new UnsupportedOperationException("Unsupported: " + this.getClass().getName());
        }

        ButterKnife.bind(this);
    }

    /**
     * Must return an Integer layout id or a View; any other type makes onCreate throw.
     */
    protected abstract Object getContentView();
}
