/*
 * Click handler that forwards a debounced tap on the active-toolbar screen to the activity's
 * activeToolbarNotification method, keeping the binding and activity it was built with.
 */
package unnamed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.pelnonex.optimizer.ramcleaner.activity.ActivityActiveToolbar;
import com.pelnonex.optimizer.ramcleaner.activity.ActivityActiveToolbar_ViewBinding;

public class ActiveToolbarNotificationClick extends DebouncingOnClickListener {
  final ActivityActiveToolbar_ViewBinding binding;
  final ActivityActiveToolbar activity;

  public ActiveToolbarNotificationClick(ActivityActiveToolbar_ViewBinding binding,
      ActivityActiveToolbar activity) {
    this.binding = binding;
    this.activity = activity;
  }

  /**
   * Which view was tapped does not matter here.
   */
  @Override
  public void doClick(View view) {
    this.activity.activeToolbarNotification();
  }
}
