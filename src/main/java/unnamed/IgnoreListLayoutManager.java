/*
 * Linear layout manager for the ignore-list screen; returning true from
 * supportsPredictiveItemAnimations lets RecyclerView animate removed rows and the rows that shift
 * to fill the gap.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

import com.pelnonex.optimizer.ramcleaner.activity.IgnoreListActivity;

public class IgnoreListLayoutManager extends LinearLayoutManager {
  final IgnoreListActivity activity;

  public IgnoreListLayoutManager(IgnoreListActivity activity, Context context) {
    super(context);
    this.activity = activity;
  }

  @Override
  public boolean supportsPredictiveItemAnimations() {
    return true;
  }
}
