package com.pelnonex.optimizer.ramcleaner.activity;

import android.support.v7.widget.LinearLayoutManager;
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

/**
 * Shared part of the ignore list and add-app screens: toolbar, app list with fading rows, and the
 * empty views shown when AppListManager loads no app.
 */
public abstract class AppListActivity extends BaseActivity implements AppListManager.Listener {

    public View mEmptyLayout;
    public TextView mTvAppNotFound;
    final List<AppInfo> apps = new ArrayList<>();
    AppListPresenter presenter;
    private RecyclerView list;
    private AppListAdapter adapter;

    RecyclerView initList(int listId, LinearLayoutManager layoutManager, AppListAdapter.AppRemovedListener listener) {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        list = (RecyclerView) findViewById(listId);
        mEmptyLayout = findViewById(R.id.layout_empty);
        mTvAppNotFound = (TextView) findViewById(R.id.tv_app_not_found);

        presenter = new AppListPresenter(this);
        list.setLayoutManager(layoutManager);
        list.setItemAnimator(new FadeItemAnimator());
        adapter = new AppListAdapter(this, apps, list);
        adapter.setListener(listener);
        list.setAdapter(adapter);
        return list;
    }

    @Override
    public void onLoadStarted() {
    }

    @Override
    public void onAppsLoaded(List<AppInfo> loaded) {
        apps.clear();
        apps.addAll(loaded);
        adapter.notifyDataSetChanged();
        list.setVisibility(apps.isEmpty() ? View.GONE : View.VISIBLE);
        mEmptyLayout.setVisibility(apps.isEmpty() ? View.VISIBLE : View.GONE);
        mTvAppNotFound.setVisibility(apps.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
