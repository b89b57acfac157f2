/*
 * Advances the scanning animation by one step each time it runs.
 */
package unnamed;

import com.norretor.wifiwindow.view.WifiBoosterScanningAnimationView;

/**
 * The scanning animation runnable
 *
 */
public class ScanningAnimationRunnable implements Runnable {

    final WifiBoosterScanningAnimationView view;

    public ScanningAnimationRunnable( WifiBoosterScanningAnimationView view ) {
        this.view = view;
    }

    @Override
    public void run() {
        // The tick comes before invalidate, so the redraw it requests shows the new state.
        WifiBoosterScanningAnimationView.tick( view );
        view.invalidate();
    }

}
