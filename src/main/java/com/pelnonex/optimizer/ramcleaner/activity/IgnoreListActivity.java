package com.pelnonex.optimizer.ramcleaner.activity;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.pelnonex.optimizer.ramcleaner.R;
import com.pelnonex.optimizer.ramcleaner.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppInfo;
import unnamed.AppListAdapter;
import unnamed.AppListManager;
import unnamed.AppListPresenter;
import unnamed.FadeItemAnimator;
import unnamed.IgnoreListItemListener;
import unnamed.IgnoreListLayoutManager;

/**
 * Lists the ignored apps; a row's delete button gives the app back to the candidates, and the add
 * button opens AddAppActivity.
 */
public class IgnoreListActivity extends BaseActivity implements AppListManager.Listener {

    public RecyclerView mRvIgnoreApps;
    public View mEmptyLayout;
    public TextView mTvAppNotFound;
    private final List<AppInfo> apps = new ArrayList<>();
    private AppListAdapter adapter;
    private AppListPresenter presenter;

    public static AppListPresenter getPresenter(IgnoreListActivity activity) {
        return activity.presenter;
    }

    public static List<AppInfo> getApps(IgnoreListActivity activity) {
        return activity.apps;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_ignore_list;
    }

    @Override
    public void initViews() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mRvIgnoreApps = (RecyclerView) findViewById(R.id.rv_ignore_apps);
        mEmptyLayout = findViewById(R.id.layout_empty);
        mTvAppNotFound = (TextView) findViewById(R.id.tv_app_not_found);

        presenter = new AppListPresenter(this);
        mRvIgnoreApps.setLayoutManager(new IgnoreListLayoutManager(this, this));
        mRvIgnoreApps.setItemAnimator(new FadeItemAnimator());
        adapter = new AppListAdapter(this, apps, mRvIgnoreApps);
        adapter.setListener(new IgnoreListItemListener(this));
        mRvIgnoreApps.setAdapter(adapter);
        findViewById(R.id.btn_add_app).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openActivity(AddAppActivity.class);
            }
        });
    }

    /**
     * Reloads on every return, so apps added on AddAppActivity show up.
     */
    @Override
    protected void onResume() {
        super.onResume();
        AppListManager manager = AppListManager.getInstance(this);
        manager.setListener(this);
        manager.loadPrimaryApps();
    }

    @Override
    public void onLoadStarted() {
    }

    @Override
    public void onAppsLoaded(List<AppInfo> list) {
        apps.clear();
        apps.addAll(list);
        adapter.notifyDataSetChanged();
        mRvIgnoreApps.setVisibility(apps.isEmpty() ? View.GONE : View.VISIBLE);
        mEmptyLayout.setVisibility(apps.isEmpty() ? View.VISIBLE : View.GONE);
        mTvAppNotFound.setVisibility(apps.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
