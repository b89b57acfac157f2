/*
 * Base for the app's screens: onCreate sets the layout that a subclass names through getLayoutId,
 * binds ButterKnife fields and calls initViews, then records the display metrics and size. It also
 * gives subclasses helpers for toasts, starting activities, back navigation from the action bar
 * home item and adding a home-screen shortcut, and it plays a custom transition whenever the
 * activity finishes.
 */
package com.pelnonex.optimizer.ramcleaner.base;

import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.pelnonex.optimizer.ramcleaner.R;
import com.pelnonex.optimizer.ramcleaner.activity.ShortcutActivity;
import com.playup.shortcutmanager.ShortcutUtil;

public abstract class BaseActivity extends AppCompatActivity {

    public Point screenSize;
    protected DisplayMetrics displayMetrics = new DisplayMetrics();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // setupLayout runs here, before the display is measured, so screenSize and displayMetrics
        // are still unset while a subclass's initViews runs.
        super.onCreate(savedInstanceState);
        setupLayout();
        Display display = getWindowManager().getDefaultDisplay();
        display.getMetrics(displayMetrics);
        screenSize = new Point();
        display.getSize(screenSize);
    }

    //custom animation for leaving this activity
    @Override
    public void finish() {
        super.finish();
        // overridePendingTransition has to come right after finish() to replace the default exit
        // animation for this transition.
        this.overridePendingTransition(R.anim.my_skin_in, R.anim.my_skin_out);
    }

    protected abstract int getLayoutId();

    protected abstract void initViews();

    /**
     * Binding and initViews() come after setContentView so that the bound views exist. Any
     * exception, including the UnsupportedOperationException below, is thrown on out of onCreate.
     */
    protected void setupLayout() {
        try {
            // getLayoutId is declared as int, so the boxed value is an Integer and the
            // setContentView(int) branch handles it.
            Object mLayoutResID = getLayoutId();
            if (mLayoutResID instanceof Integer) {
                int resId = (int) mLayoutResID;
                this.setContentView(resId);
            } else {
                try {
                    View view = (View) mLayoutResID;
                    this.setContentView(view);
                } catch (Exception e) {
                    // A value that is neither an Integer nor a View fails the cast and is reported
                    // by its class name.
                    throw new UnsupportedOperationException("Unsupported: " + mLayoutResID.getClass().getName());
                }
            }
            ButterKnife.bind(this);
            initViews();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    protected void showToast(String toastMessage) {
        Toast.makeText(BaseActivity.this, toastMessage, Toast.LENGTH_SHORT).show();
    }

    protected void openActivity(Class<?> tClass) {
        Intent myIntent = new Intent(BaseActivity.this, tClass);
        startActivity(myIntent);
    }

    protected void openActivityWithExtras(Class<?> tClass, Bundle bundle) {
        Intent myIntent = new Intent(BaseActivity.this, tClass);
        // Extras are attached before startActivity so the started activity finds them in its
        // intent.
        myIntent.putExtras(bundle);
        startActivity(myIntent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            // The action bar's home button acts like the back key, and returning true marks the
            // item as handled so the superclass does not process it.
            case android.R.id.home:
                BaseActivity.this.onBackPressed();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    protected void createShortcut() {
        String label = getString(R.string.boost_memory);
        try {
            // Any failure from the shortcut library is printed and swallowed, so the caller gets
            // no signal when the shortcut was not created.
            ShortcutUtil.createShortcut(this, label, ShortcutActivity.class, R.mipmap.ic_shortcut, "boost-memory");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
