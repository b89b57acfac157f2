package com.pelnonex.optimizer.ramcleaner.activity;

import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.pelnonex.optimizer.ramcleaner.R;
import com.pelnonex.optimizer.ramcleaner.base.BaseActivity;

import unnamed.PolicyWebViewClient;

/**
 * The privacy policy page shipped in the app's assets.
 */
public class PolicyActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    public Toolbar mToolbar;
    @BindView(R.id.webview)
    public WebView mWebview;
    @BindView(R.id.loading_view)
    public ProgressBar mProgressLoading;
    @BindView(R.id.toolbar_title)
    public TextView mTvTitle;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_policy;
    }

    @Override
    protected void initViews() {
        setSupportActionBar(mToolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
        mTvTitle.setText(R.string.policy_title);
        mWebview.setWebViewClient(new PolicyWebViewClient(this));
        mWebview.loadUrl(getString(R.string.policy_url));
    }
}
