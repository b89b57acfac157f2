/*
 * Vertical list layout for the add-app screen that opts into predictive item animations, so
 * RecyclerView can animate rows in and out as entries are removed.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

import com.pelnonex.optimizer.ramcleaner.activity.AddAppActivity;

public class AddAppLayoutManager extends LinearLayoutManager {
  final AddAppActivity activity;

  public AddAppLayoutManager(AddAppActivity activity, Context context) {
    super(context);
    this.activity = activity;
  }

  @Override
  public boolean supportsPredictiveItemAnimations() {
    return true;
  }
}
