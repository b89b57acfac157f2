/*
 * Interstitial listener with empty defaults for click, dismiss and impression. The generic load
 * and failure callbacks are cast to GenericInterstitialAd and forwarded to onInterstitialLoaded
 * and onInterstitialFailed, so subclasses override only the hooks they need.
 */
package unnamed;

import com.calrevel.Channel;
import com.calrevel.GenericAd;
import com.calrevel.interstitial.GenericInterstitialAd;
import com.calrevel.interstitial.MatrixInterstitialAdListener;

/**
 * Convenience adapter for {@link MatrixInterstitialAdListener}.
 *
 */
public class InterstitialAdListener implements MatrixInterstitialAdListener {

    @Override
    public void onAdClicked(GenericInterstitialAd interstitialAd) {

    }

    @Override
    public void onAdDismissed(GenericInterstitialAd interstitialAd) {

    }

    @Override
    public void onAdImpression(GenericInterstitialAd interstitialAd) {

    }

    @Override
    public void onAdFailedToLoad(GenericAd ad, Channel channel, String errorMessage, int errorCode) {
        // The cast assumes only interstitial ads arrive here; any other GenericAd throws
        // ClassCastException.
        onInterstitialFailed((GenericInterstitialAd)ad, channel, errorMessage, errorCode);
    }

    @Override
    public void onAdLoaded(GenericAd ad) {
        // Forwards to the typed hook, which does nothing unless a subclass overrides it.
        onInterstitialLoaded((GenericInterstitialAd)ad);
    }

    public void onInterstitialLoaded(GenericInterstitialAd interstitialAd) {

    }

    /**
     * Receives the channel, message and code from the failed load unchanged.
     */
    public void onInterstitialFailed(GenericInterstitialAd ad, Channel channel, String errorMessage, int errorCode) {

    }
}
