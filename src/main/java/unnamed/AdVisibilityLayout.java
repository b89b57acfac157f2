/*
 * Linear layout that shows or hides itself according to the shared booster manager's state.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

/**
 * The class to handle ad visibility
 *
 */
public class AdVisibilityLayout extends LinearLayout {

    protected AdVisibilityLayout(Context context) {
        super(context);
    }

    /**
     * Hidden whenever the manager's checker says not showable; otherwise visible only while the
     * stored wifi-window show flag is false. getInstance throws if init has not run.
     */
    public void updateVisibility() {
        WifiBoosterWindowsManager manager = WifiBoosterWindowsManager.getInstance();
        if( !manager.getChecker().isShowable() ){
            setVisibility( View.GONE );
            return;
        }
        if( !manager.isWifiWindowShow() ){
            setVisibility( View.VISIBLE );
        } else {
            setVisibility( View.GONE );
        }
    }
}
