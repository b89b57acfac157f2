package com.pelnonex.optimizer.ramcleaner.activity;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.pelnonex.optimizer.ramcleaner.R;
import com.pelnonex.optimizer.ramcleaner.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.AddAppItemListener;
import unnamed.AddAppLayoutManager;
import unnamed.AppInfo;
import unnamed.AppListAdapter;
import unnamed.AppListManager;
import unnamed.AppListPresenter;
import unnamed.FadeItemAnimator;

/**
 * Lists the apps that may join the ignore list; a row's add button moves the app there.
 */
public class AddAppActivity extends BaseActivity implements AppListManager.Listener {

    public RecyclerView mRvListApps;
    public View mEmptyLayout;
    public TextView mTvAppNotFound;
    private final List<AppInfo> apps = new ArrayList<>();
    private AppListAdapter adapter;
    private AppListPresenter presenter;

    public static AppListPresenter getPresenter(AddAppActivity activity) {
        return activity.presenter;
    }

    public static List<AppInfo> getApps(AddAppActivity activity) {
        return activity.apps;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_app;
    }

    @Override
    public void initViews() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mRvListApps = (RecyclerView) findViewById(R.id.rv_list_apps);
        mEmptyLayout = findViewById(R.id.layout_empty);
        mTvAppNotFound = (TextView) findViewById(R.id.tv_app_not_found);

        presenter = new AppListPresenter(this);
        mRvListApps.setLayoutManager(new AddAppLayoutManager(this, this));
        mRvListApps.setItemAnimator(new FadeItemAnimator());
        adapter = new AppListAdapter(this, apps, mRvListApps);
        adapter.setListener(new AddAppItemListener(this));
        mRvListApps.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppListManager manager = AppListManager.getInstance(this);
        manager.setListener(this);
        manager.loadSecondaryApps();
    }

    @Override
    public void onLoadStarted() {
    }

    @Override
    public void onAppsLoaded(List<AppInfo> list) {
        apps.clear();
        apps.addAll(list);
        adapter.notifyDataSetChanged();
        mRvListApps.setVisibility(apps.isEmpty() ? View.GONE : View.VISIBLE);
        mEmptyLayout.setVisibility(apps.isEmpty() ? View.VISIBLE : View.GONE);
        mTvAppNotFound.setVisibility(apps.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
