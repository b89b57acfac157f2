/*
 * Debounced click handler for the shortcut screen's ad close control. Each accepted tap calls the
 * activity's btnAdsClose, and the tapped view is not inspected.
 */
package unnamed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.pelnonex.optimizer.ramcleaner.activity.ShortcutActivity;
import com.pelnonex.optimizer.ramcleaner.activity.ShortcutActivity_ViewBinding;

public class ShortcutCloseAdClick extends DebouncingOnClickListener {
  final ShortcutActivity_ViewBinding binding;
  final ShortcutActivity activity;

  public ShortcutCloseAdClick(ShortcutActivity_ViewBinding binding, ShortcutActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    this.activity.btnAdsClose();
  }
}
