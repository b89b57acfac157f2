/*
 * Declares the native callbacks. The typed load callbacks fall through to GenericAd-typed
 * defaults, so a host can override only the methods it needs.
 */
package com.calrevel.nativead;

import com.calrevel.Channel;
import com.calrevel.GenericAd;

/**
 * Native ad events. The mediation calls the native-typed methods; by default they go on to the
 * GenericAd-typed ones.
 */
public interface MatrixNativeAdListener {

    /**
     * No-op default; overriding this alone catches the loads of every ad type that forwards here.
     */
    default void onAdLoaded(GenericAd ad) {
    }

    default void onAdFailedToLoad(GenericAd ad, Channel channel, String errorMessage, int errorCode) {
    }

    default void onAdLoaded(GenericNativeAd ad) {
        onAdLoaded((GenericAd) ad);
    }

    default void onAdFailedToLoad(GenericNativeAd ad, Channel channel, String errorMessage, int errorCode) {
        onAdFailedToLoad((GenericAd) ad, channel, errorMessage, errorCode);
    }

    /**
     * Clicks and impressions have no GenericAd-typed form and do nothing unless overridden.
     */
    default void onAdClicked(GenericNativeAd ad) {
    }

    default void onAdImpression(GenericNativeAd ad) {
    }
}
