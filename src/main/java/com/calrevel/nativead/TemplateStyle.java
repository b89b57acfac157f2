package com.calrevel.nativead;

/**
 * Template style of a MatrixNativeAdView.
 */
public enum TemplateStyle {
}
