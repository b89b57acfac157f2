package com.calrevel.nativead;

/**
 * Template options of a MatrixNativeAdView.
 */
public class MatrixNativeAdViewOptions {
}
