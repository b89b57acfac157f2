/*
 * Base of interstitial adapters: it narrows the listener type and adds show().
 */
package com.calrevel.interstitial;

import android.content.Context;

import com.calrevel.GenericAd;

/**
 * One interstitial ad of one channel.
 */
public abstract class GenericInterstitialAd extends GenericAd {

    public GenericInterstitialAd(Context context, String adUnitId, boolean enabled, MatrixInterstitialAdListener listener) {
        super(context, adUnitId, enabled, listener);
    }

    @Override
    public MatrixInterstitialAdListener getListener() {
        // The cast holds because the constructor accepts only a MatrixInterstitialAdListener.
        return (MatrixInterstitialAdListener) super.getListener();
    }

    public abstract void show();
}
