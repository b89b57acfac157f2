/*
 * Debounced click handler bound from the main activity's view binding. Each accepted tap calls the
 * activity's onGameClicked, and the tapped view is never inspected.
 */
package unnamed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.pelnonex.optimizer.ramcleaner.activity.MainActivity;
import com.pelnonex.optimizer.ramcleaner.activity.MainActivity_ViewBinding;

public class MainGameClick extends DebouncingOnClickListener {
  final MainActivity_ViewBinding binding;
  final MainActivity activity;

  public MainGameClick(MainActivity_ViewBinding binding, MainActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    this.activity.onGameClicked();
  }
}
