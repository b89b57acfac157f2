/*
 * Receives the loaded app list and rebuilds the main screen from it. Running apps absent from that
 * list become the boost candidates, which fill the activity's app list, the description text and
 * the wheel.
 */
package unnamed;

import android.text.Html;

import com.pelnonex.optimizer.ramcleaner.R;
import com.pelnonex.optimizer.ramcleaner.activity.MainActivity;

import java.util.ArrayList;
import java.util.List;

public class MainAppListListener implements AppListManager.Listener {
  final MainActivity activity;

  public MainAppListListener(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onLoadStarted() {
  }

  @Override
  public void onAppsLoaded(List<AppInfo> list) {
    // Keep only the running apps that are not in the given list
    List<AppInfo> candidates = new ArrayList<>();
    for (AppInfo appInfo : MainActivity.getCleaner(this.activity).getRunningApps()) {
      if (!list.contains(appInfo)) {
        candidates.add(appInfo);
      }
    }
    // A recent boost shows the boosted header whatever the candidate count. Otherwise an empty set
    // shows the all-in-ignore-list text, and any other count, say 7, is formatted into the HTML
    // string.
    if (MainActivity.isRecentlyBoosted(this.activity)) {
      this.activity.mTextBoostDescription.setText(this.activity.getString(R.string.header_rs_boosted));
    } else {
      if (candidates.isEmpty()) {
        this.activity.mTextBoostDescription.setText(this.activity.getString(R.string.all_app_in_ignorelist));
      } else {
        this.activity.mTextBoostDescription.setText(Html.fromHtml(String.format(this.activity.getString(R.string.text_home_html), String.valueOf(candidates.size()))));
      }
    }
    MainActivity.getApps(this.activity).clear();
    MainActivity.getApps(this.activity).addAll(candidates);
    // Caps the wheel at ten slots: 14 candidates give 10 and 3 give 3, though the adapter still
    // receives every candidate.
    if (candidates.size() >= 10) {
      this.activity.mWheelView.setWheelItemCount(10);
    } else {
      this.activity.mWheelView.setWheelItemCount(candidates.size());
    }
    this.activity.mWheelView.setAdapter(new AppIconAdapter(candidates));
    this.activity.mWheelView.setOnWheelItemClickListener(new WheelItemClickListener(this));
  }
}
