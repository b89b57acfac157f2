/*
 * Click handler for the active-toolbar screen's close control. The debouncing base class drops
 * rapid repeat taps, then doClick calls the activity's close method.
 */
package unnamed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.pelnonex.optimizer.ramcleaner.activity.ActivityActiveToolbar;
import com.pelnonex.optimizer.ramcleaner.activity.ActivityActiveToolbar_ViewBinding;

public class ActiveToolbarCloseClick extends DebouncingOnClickListener {
  final ActivityActiveToolbar_ViewBinding binding;
  final ActivityActiveToolbar activity;

  public ActiveToolbarCloseClick(ActivityActiveToolbar_ViewBinding binding,
      ActivityActiveToolbar activity) {
    this.binding = binding;
    this.activity = activity;
  }

  /**
   * The view argument is ignored, so every accepted tap has the same effect.
   */
  @Override
  public void doClick(View view) {
    this.activity.close();
  }
}
