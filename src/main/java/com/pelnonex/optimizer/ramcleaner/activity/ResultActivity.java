/*
 * Shows the result screen. Intent extras decide whether a notice string goes into the result view
 * under the data header, or the data header is hidden and a no-data header shown. A rate layout is
 * hidden on each resume once AppPrefs reports the app as rated. readIntentData runs after
 * super.onCreate and works on the bound view fields.
 */
package com.pelnonex.optimizer.ramcleaner.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;

import com.pelnonex.optimizer.ramcleaner.R;
import com.pelnonex.optimizer.ramcleaner.base.BaseActivity;
import com.pelnonex.optimizer.ramcleaner.view.ResultView;

import unnamed.AppPrefs;

public class ResultActivity extends BaseActivity {
    /**
     * Keys read from the launching intent's extras: a boolean flag and a notice string.
     */
    public static final String KEY_IS_BOOST = "is_boost";
    public static final String KEY_DATA = "data";

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.result_view)
    ResultView mResultView;
    @BindView(R.id.header_rs)
    View mLayoutTextData;
    @BindView(R.id.header_boosted_recent)
    View mLayoutTextNoData;
    @BindView(R.id.scrollView)
    NestedScrollView mNestedScrollView;
    @BindView(R.id.layout_rate)
    View mLayoutRate;
    private AppPrefs appPrefs;

    @Override
    protected void initViews() {
        setSupportActionBar(mToolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_result;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appPrefs = AppPrefs.getInstance(ResultActivity.this);
        readIntentData();
    }

    @Override
    protected void onDestroy() {
        // The null check skips refresh when the result view field is unset.
        if (mResultView != null) mResultView.refresh();
        super.onDestroy();
    }

    private void readIntentData() {
        // A missing extras bundle or any other exception is swallowed, leaving both headers as the
        // layout defined them.
        try {
            Bundle extra = getIntent().getExtras();
            // A missing flag reads as false, so the notice path is the default. With is_boost
            // true, the data header is hidden and the no-data header shown. With false, the data
            // header is shown and data, null if absent, goes to setNotice.
            boolean isBoost = extra.getBoolean(KEY_IS_BOOST, false);
            String data = extra.getString(KEY_DATA);
            if (!isBoost) {
                mLayoutTextData.setVisibility(View.VISIBLE);
                mResultView.setNotice(data);
            } else {
                mLayoutTextData.setVisibility(View.GONE);
                mLayoutTextNoData.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every resume, so the layout disappears when the user comes back after rating;
        // nothing here makes it visible again.
        if (appPrefs.isRated()) {
            mLayoutRate.setVisibility(View.GONE);
        }
    }
}
