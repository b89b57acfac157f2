/*
 * Relays native ad load results from the ad library to the manager's ad listener. On success it
 * also marks the booster activity's ad as visible.
 */
package unnamed;

import com.calrevel.Channel;
import com.calrevel.GenericAd;
import com.calrevel.nativead.MatrixNativeAdListener;
import com.norretor.wifiwindow.WifiBoosterWindowsActivity;

public class NativeAdListenerForwarder implements MatrixNativeAdListener {

    final WifiBoosterWindowsActivity activity;
    final WifiBoosterWindowsManager manager;

    public NativeAdListenerForwarder( WifiBoosterWindowsActivity act, WifiBoosterWindowsManager manager ){
        activity = act;
        this.manager = manager;
    }

    @Override
    public void onAdFailedToLoad(GenericAd genericAd, Channel channel, String errorMessage, int errorCode) {
        manager.getAdListener().onAdFailedToLoad( genericAd, channel, errorMessage, errorCode );
    }

    @Override
    public void onAdLoaded(GenericAd genericAd) {
        manager.getAdListener().onAdLoaded( genericAd );
        // Visibility is switched on only after the manager's listener has been told of the load. A
        // failed load leaves visibility unchanged.
        WifiBoosterWindowsActivity.setAdVisible( activity, true );
    }

}
