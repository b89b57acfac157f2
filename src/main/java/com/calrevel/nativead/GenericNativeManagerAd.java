/*
 * Base for adapters that collect several native ads of one channel in nativeAdList. They report to
 * a MatrixNativeAdManagerListener instead of the single-ad listeners.
 */
package com.calrevel.nativead;

import android.content.Context;

import com.calrevel.GenericAd;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads up to adNum native ads of one channel into nativeAdList.
 */
public abstract class GenericNativeManagerAd<T extends GenericNativeAd> extends GenericAd {

    protected int adNum;
    /**
     * Final, so subclasses add to this one list instead of replacing it.
     */
    protected final List<T> nativeAdList = new ArrayList<>();

    public GenericNativeManagerAd(Context context, String adUnitId, boolean enabled, MatrixNativeAdManagerListener listener) {
        super(context, adUnitId, enabled, listener);
    }

    @Override
    public MatrixNativeAdManagerListener getListener() {
        // The cast holds because the constructor accepts only a MatrixNativeAdManagerListener.
        return (MatrixNativeAdManagerListener) super.getListener();
    }
}
