/*
 * Debounced handler for the connect button. A repeat click before the main loop runs again is
 * dropped, and each accepted click passes the button to onActionClick.
 */
package unnamed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.pelnonex.optimizer.ramcleaner.vpn.ConnectVpnActivity;
import com.pelnonex.optimizer.ramcleaner.vpn.ConnectVpnActivity_ViewBinding;

/**
 * Forwards taps on the VPN connect button to the activity.
 */
public class VpnButtonClickListener extends DebouncingOnClickListener {
    final ConnectVpnActivity_ViewBinding binding;
    final ConnectVpnActivity activity;

    public VpnButtonClickListener(ConnectVpnActivity_ViewBinding binding, ConnectVpnActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        this.activity.onActionClick(view);
    }
}
