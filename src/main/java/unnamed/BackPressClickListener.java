/*
 * Calls the result screen's backPress for each tap the debouncing base lets through. The base's
 * debounce flag is static, shared by every such listener, so one accepted tap blocks all of them
 * until the main thread re-enables it.
 */
package unnamed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.pelnonex.optimizer.ramcleaner.vpn.ResultVpnActivity;
import com.pelnonex.optimizer.ramcleaner.vpn.ResultVpnActivity_ViewBinding;

/**
 * Forwards the VPN result screen's back button taps to the activity.
 */
public class BackPressClickListener extends DebouncingOnClickListener {
    final ResultVpnActivity_ViewBinding binding;
    final ResultVpnActivity activity;

    public BackPressClickListener(ResultVpnActivity_ViewBinding binding, ResultVpnActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        this.activity.backPress();
    }
}
