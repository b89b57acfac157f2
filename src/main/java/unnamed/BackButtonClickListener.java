/*
 * Passes each tap that ButterKnife's debouncing base accepts on to the connect screen's
 * onBackButtonClicked, without the tapped view. The base drops taps that arrive too soon after the
 * previous accepted one.
 */
package unnamed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.pelnonex.optimizer.ramcleaner.vpn.ConnectVpnActivity;
import com.pelnonex.optimizer.ramcleaner.vpn.ConnectVpnActivity_ViewBinding;

/**
 * Forwards the VPN screen's back button taps to the activity.
 */
public class BackButtonClickListener extends DebouncingOnClickListener {
    final ConnectVpnActivity_ViewBinding binding;
    final ConnectVpnActivity activity;

    public BackButtonClickListener(ConnectVpnActivity_ViewBinding binding, ConnectVpnActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        this.activity.onBackButtonClicked();
    }
}
