/*
 * Mirror of the add-app listener for the ignore list: a removed app's package name goes to the
 * presenter's removePackage. Once the activity's list is empty, the recycler is hidden and the
 * empty layout and not-found text are shown.
 */
package unnamed;

import android.view.View;

import com.pelnonex.optimizer.ramcleaner.activity.IgnoreListActivity;

public class IgnoreListItemListener implements AppListAdapter.AppRemovedListener {
  final IgnoreListActivity activity;

  public IgnoreListItemListener(IgnoreListActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onAppRemoved(AppInfo appInfo) {
    IgnoreListActivity.getPresenter(this.activity).removePackage(appInfo.getPackageName());
    if (IgnoreListActivity.getApps(this.activity).isEmpty()) {
      this.activity.mRvIgnoreApps.setVisibility(View.GONE);
      this.activity.mEmptyLayout.setVisibility(View.VISIBLE);
      this.activity.mTvAppNotFound.setVisibility(View.VISIBLE);
    }
  }
}
