package com.pelnonex.optimizer.ramcleaner.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.pelnonex.optimizer.ramcleaner.R;

import java.util.List;

import unnamed.AppInfo;
import unnamed.AppListManager;
import unnamed.AppListPresenter;
import unnamed.IgnoreListItemListener;
import unnamed.IgnoreListLayoutManager;

/**
 * Lists the ignored apps; a row's delete button gives the app back to the candidates, and the add
 * button opens AddAppActivity.
 */
public class IgnoreListActivity extends AppListActivity {

    public RecyclerView mRvIgnoreApps;

    public static AppListPresenter getPresenter(IgnoreListActivity activity) {
        return activity.presenter;
    }

    public static List<AppInfo> getApps(IgnoreListActivity activity) {
        return activity.apps;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ignore_list;
    }

    @Override
    protected void initViews() {
        mRvIgnoreApps = initList(R.id.rv_ignore_apps, new IgnoreListLayoutManager(this, this), new IgnoreListItemListener(this));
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
}
