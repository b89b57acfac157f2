/*
 * Called per row by its adapter. Only binding does work, and only when the list has no item
 * animator or that animator is idle.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * Row hook of AppListAdapter: a bound row starts untransformed, whatever animation its recycled
 * view ran before.
 */
public class RecyclerViewHelper {
    private final RecyclerView recyclerView;

    public RecyclerViewHelper(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public void onCreateView(ViewGroup parent) {
    }

    public void onBindView(View itemView, int position) {
        // While an item animation runs the reset is skipped, leaving the row's current state to
        // the animator.
        if (recyclerView.getItemAnimator() == null || !recyclerView.getItemAnimator().isRunning()) {
            ViewResetter.resetView(itemView);
        }
    }
}
