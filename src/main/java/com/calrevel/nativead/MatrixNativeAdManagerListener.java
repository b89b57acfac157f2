/*
 * Callbacks for GenericNativeManagerAd. Unlike the single-ad listeners, every method is abstract
 * and must be implemented.
 */
package com.calrevel.nativead;

import com.calrevel.Channel;

/**
 * Events of a native ad manager load.
 */
public interface MatrixNativeAdManagerListener {

    void onAdLoaded(GenericNativeManagerAd<?> ad);

    void onAdFailedToLoad(GenericNativeManagerAd<?> ad, Channel channel, String errorMessage, int errorCode);

    void onAdClicked(GenericNativeManagerAd<?> ad);

    void onAdImpression(GenericNativeManagerAd<?> ad);
}
