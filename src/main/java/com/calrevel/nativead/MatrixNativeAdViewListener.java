/*
 * Implemented by the host to fetch an image by url into the given ImageView. MatrixNativeAdView
 * calls it, and only for a non-empty url.
 */
package com.calrevel.nativead;

import android.widget.ImageView;

/**
 * Loads the images of a bound native ad.
 */
public interface MatrixNativeAdViewListener {

    void loadIcon(String url, ImageView imageView);

    void loadAdChoice(String url, ImageView imageView);

    void loadBanner(String url, ImageView imageView);
}
