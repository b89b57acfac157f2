/*
 * Click handler that delegates to the activity's finishIfDone check. The clicked view is ignored,
 * so the same listener fits any view.
 */
package unnamed;

import android.view.View;

import com.norretor.wifiwindow.WifiBoosterWindowsActivity;

public class WifiBoosterClickListener implements View.OnClickListener {

    final WifiBoosterWindowsActivity activity;

    public WifiBoosterClickListener( WifiBoosterWindowsActivity act ){
        activity = act;
    }

    @Override
    public void onClick(View v) {
        WifiBoosterWindowsActivity.finishIfDone( activity );
    }
}
