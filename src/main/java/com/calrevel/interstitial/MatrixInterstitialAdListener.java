/*
 * Declares the interstitial callbacks. The typed load callbacks fall through to GenericAd-typed
 * defaults, so a host can handle every kind of ad in one method, while clicks, dismissals and
 * impressions must be implemented.
 */
package com.calrevel.interstitial;

import com.calrevel.Channel;
import com.calrevel.GenericAd;

/**
 * Interstitial events. The mediation calls the interstitial-typed methods; by default they go on
 * to the GenericAd-typed ones.
 */
public interface MatrixInterstitialAdListener {

    /**
     * No-op default; overriding this alone catches the loads of every ad type that forwards here.
     */
    default void onAdLoaded(GenericAd ad) {
    }

    default void onAdFailedToLoad(GenericAd ad, Channel channel, String errorMessage, int errorCode) {
    }

    default void onAdLoaded(GenericInterstitialAd ad) {
        onAdLoaded((GenericAd) ad);
    }

    default void onAdFailedToLoad(GenericInterstitialAd ad, Channel channel, String errorMessage, int errorCode) {
        onAdFailedToLoad((GenericAd) ad, channel, errorMessage, errorCode);
    }

    /**
     * These three have no default, so every implementation must provide them.
     */
    void onAdClicked(GenericInterstitialAd ad);

    void onAdDismissed(GenericInterstitialAd ad);

    void onAdImpression(GenericInterstitialAd ad);
}
