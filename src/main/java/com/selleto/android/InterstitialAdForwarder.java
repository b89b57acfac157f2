/*
 * Wraps a caller's AdListener for an InterstitialAd. Every callback but onAdLoaded first runs the
 * base AdListener behavior, then passes the event to the wrapped listener. onAdLoaded instead
 * shows the interstitial at once and then passes the event on, so loading and showing are one
 * step.
 */
package com.selleto.android;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;

class InterstitialAdForwarder extends AdListener {

    final Selleto selleto;
    final InterstitialAd interstitialAd;
    /**
     * May be null; the clicked, closed, impression and left-application events are then handled
     * only by the base class.
     */
    final AdListener listener;

    InterstitialAdForwarder(Selleto selleto, InterstitialAd interstitialAd, AdListener listener) {
        this.selleto = selleto;
        this.interstitialAd = interstitialAd;
        this.listener = listener;
    }

    @Override
    public void onAdClicked() {
        super.onAdClicked();
        if (listener != null) {
            listener.onAdClicked();
        }
    }

    @Override
    public void onAdClosed() {
        super.onAdClosed();
        if (listener != null) {
            listener.onAdClosed();
        }
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        boolean skipConfigCheck = SelletoProperties.skipConfigCheck;
        super.onAdFailedToLoad(errorCode);
        if (skipConfigCheck || listener != null) {
            listener.onAdFailedToLoad(errorCode);
        }
    }

    @Override
    public void onAdImpression() {
        super.onAdImpression();
        if (listener != null) {
            listener.onAdImpression();
        }
    }

    @Override
    public void onAdLeftApplication() {
        super.onAdLeftApplication();
        if (listener != null) {
            listener.onAdLeftApplication();
        }
    }

    @Override
    public void onAdLoaded() {
        // The ad is shown before the wrapped listener hears of the load, and super.onAdLoaded is
        // never called here.
        interstitialAd.show();
        boolean skipConfigCheck = SelletoProperties.skipConfigCheck;
        if (skipConfigCheck || listener != null) {
            listener.onAdLoaded();
        }
    }

    @Override
    public void onAdOpened() {
        boolean skipConfigCheck = SelletoProperties.skipConfigCheck;
        super.onAdOpened();
        if (skipConfigCheck || listener != null) {
            listener.onAdOpened();
        }
    }

}
