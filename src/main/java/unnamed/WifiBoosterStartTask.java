/*
 * Runnable that marks the boost finished and then shows the result. The flag is set before
 * showResult is called.
 */
package unnamed;

import com.norretor.wifiwindow.WifiBoosterWindowsActivity;

public class WifiBoosterStartTask implements Runnable {

    final WifiBoosterWindowsActivity activity;

    public WifiBoosterStartTask( WifiBoosterWindowsActivity act ) {
        activity = act;
    }

    @Override
    public void run() {
        WifiBoosterWindowsActivity.setBoostDone( activity, true );
        WifiBoosterWindowsActivity.showResult( activity );
    }
}
