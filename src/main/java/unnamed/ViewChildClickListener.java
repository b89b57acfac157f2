/*
 * Debounced click handler for the server list panel. It passes the tapped view to onActionClick,
 * the same method the root listener calls, so the activity can tell the two taps apart only by the
 * view.
 */
package unnamed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.pelnonex.optimizer.ramcleaner.vpn.server.ServerListActivity;
import com.pelnonex.optimizer.ramcleaner.vpn.server.ServerListActivity_ViewBinding;

/**
 * Forwards taps on the server list panel to the activity.
 */
public class ViewChildClickListener extends DebouncingOnClickListener {
    final ServerListActivity_ViewBinding binding;
    final ServerListActivity activity;

    public ViewChildClickListener(ServerListActivity_ViewBinding binding, ServerListActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        this.activity.onActionClick(view);
    }
}
