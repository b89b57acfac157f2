/*
 * When the adapter reports an app removed from the add list, passes its package name to the
 * presenter's addPackage. Once the activity's app list is empty, it hides the list and shows the
 * empty state.
 */
package unnamed;

import android.view.View;

import com.pelnonex.optimizer.ramcleaner.activity.AddAppActivity;

public class AddAppItemListener implements AppListAdapter.AppRemovedListener {
  final AddAppActivity activity;

  public AddAppItemListener(AddAppActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onAppRemoved(AppInfo appInfo) {
    AddAppActivity.getPresenter(this.activity).addPackage(appInfo.getPackageName());
    if (AddAppActivity.getApps(this.activity).isEmpty()) {
      this.activity.mRvListApps.setVisibility(View.GONE);
      this.activity.mEmptyLayout.setVisibility(View.VISIBLE);
      this.activity.mTvAppNotFound.setVisibility(View.VISIBLE);
    }
  }
}
