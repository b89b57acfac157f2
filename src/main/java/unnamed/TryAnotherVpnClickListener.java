/*
 * Click handler for the VPN result screen. The debouncing base class ignores a repeat click that
 * arrives before the main loop runs again, so one tap calls tryAnotherVpn once.
 */
package unnamed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.pelnonex.optimizer.ramcleaner.vpn.ResultVpnActivity;
import com.pelnonex.optimizer.ramcleaner.vpn.ResultVpnActivity_ViewBinding;

/**
 * Forwards "try another" taps on the VPN result screen to the activity.
 */
public class TryAnotherVpnClickListener extends DebouncingOnClickListener {
    final ResultVpnActivity_ViewBinding binding;
    final ResultVpnActivity activity;

    public TryAnotherVpnClickListener(ResultVpnActivity_ViewBinding binding, ResultVpnActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        this.activity.tryAnotherVpn();
    }
}
