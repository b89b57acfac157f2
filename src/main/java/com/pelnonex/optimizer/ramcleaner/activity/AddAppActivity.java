package com.pelnonex.optimizer.ramcleaner.activity;

import android.support.v7.widget.RecyclerView;

import com.pelnonex.optimizer.ramcleaner.R;

import java.util.List;

import unnamed.AddAppItemListener;
import unnamed.AddAppLayoutManager;
import unnamed.AppInfo;
import unnamed.AppListManager;
import unnamed.AppListPresenter;

/**
 * Lists the apps that may join the ignore list; a row's add button moves the app there.
 */
public class AddAppActivity extends AppListActivity {

    public RecyclerView mRvListApps;

    public static AppListPresenter getPresenter(AddAppActivity activity) {
        return activity.presenter;
    }

    public static List<AppInfo> getApps(AddAppActivity activity) {
        return activity.apps;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_app;
    }

    @Override
    protected void initViews() {
        mRvListApps = initList(R.id.rv_list_apps, new AddAppLayoutManager(this, this), new AddAppItemListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppListManager manager = AppListManager.getInstance(this);
        manager.setListener(this);
        manager.loadSecondaryApps();
    }
}
