/*
 * Native ad listener with empty defaults for click and impression. It narrows the generic load and
 * failure callbacks to native-ad hooks, so a subclass overrides only onNativeLoaded or
 * onNativeFailed.
 */
package unnamed;

import com.calrevel.Channel;
import com.calrevel.GenericAd;
import com.calrevel.nativead.GenericNativeAd;
import com.calrevel.nativead.MatrixNativeAdListener;

public abstract class AbstractNativeAdListener implements MatrixNativeAdListener {
    @Override
    public void onAdClicked(GenericNativeAd ad) {

    }

    @Override
    public void onAdImpression(GenericNativeAd ad) {

    }

    @Override
    public void onAdFailedToLoad(GenericAd ad, Channel fromChannel, String error, int code) {
        // The cast assumes this listener only receives native ads; any other GenericAd type throws
        // ClassCastException.
        onNativeFailed((GenericNativeAd) ad, fromChannel, error, code);
    }

    @Override
    public void onAdLoaded(GenericAd ad) {
        onNativeLoaded((GenericNativeAd) ad);
    }

    public void onNativeLoaded(GenericNativeAd ad) {

    }

    public void onNativeFailed(GenericNativeAd ad, Channel fromChannel, String error, int code) {

    }
}
