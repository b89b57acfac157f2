/*
 * Debounced click handler that runs the activity's onOptimizeClicked on each accepted tap. The
 * optimize runnable calls the same method, so both paths share one flow.
 */
package unnamed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.pelnonex.optimizer.ramcleaner.activity.MainActivity;
import com.pelnonex.optimizer.ramcleaner.activity.MainActivity_ViewBinding;

public class MainOptimizeClick extends DebouncingOnClickListener {
  final MainActivity_ViewBinding binding;
  final MainActivity activity;

  public MainOptimizeClick(MainActivity_ViewBinding binding, MainActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    this.activity.onOptimizeClicked();
  }
}
