/*
 * Base of native adapters. It narrows the listener type and adds content getters that return null
 * unless a channel overrides them. MatrixNativeAdView reads these getters after a load and skips a
 * field for null text or an empty url.
 */
package com.calrevel.nativead;

import android.content.Context;

import com.calrevel.GenericAd;

/**
 * One native ad of one channel.
 */
public abstract class GenericNativeAd extends GenericAd {

    public GenericNativeAd(Context context, String adUnitId, boolean enabled, MatrixNativeAdListener listener) {
        super(context, adUnitId, enabled, listener);
    }

    @Override
    public MatrixNativeAdListener getListener() {
        // The cast holds because the constructor accepts only a MatrixNativeAdListener.
        return (MatrixNativeAdListener) super.getListener();
    }

    /**
     * The ad's content for MatrixNativeAdView; null where the channel gives none.
     */
    public String getTitle() {
        return null;
    }

    public String getBody() {
        return null;
    }

    public String getCallToAction() {
        return null;
    }

    public String getIconUrl() {
        return null;
    }

    public String getImageUrl() {
        return null;
    }

    public String getAdChoiceUrl() {
        return null;
    }
}
