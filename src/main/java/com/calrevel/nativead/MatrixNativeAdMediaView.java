/*
 * Frame holding a single full-size ImageView for a native ad's banner. The image is fetched by
 * this view's own listener if one is set, and otherwise by the ad view's listener.
 */
package com.calrevel.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * Shows the banner image of a native ad; the listener loads it.
 */
public class MatrixNativeAdMediaView extends FrameLayout {

    private final ImageView ivBanner;
    /**
     * Optional; when set, it takes every banner load of this view.
     */
    private Listener listener;

    public MatrixNativeAdMediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ivBanner = new ImageView(context);
        ivBanner.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The image matches the frame's size, and CENTER_CROP scales it to cover the frame,
        // cutting off what overflows.
        addView(ivBanner, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * The media view's own listener wins over the one of the ad view.
     */
    void loadBanner(String url, MatrixNativeAdViewListener fallback) {
        if (listener != null) {
            listener.loadBanner(url, ivBanner);
        } else if (fallback != null) {
            // With neither listener set, the url is dropped and the image stays as it was.
            fallback.loadBanner(url, ivBanner);
        }
    }

    public interface Listener {
        void loadBanner(String url, ImageView ivBanner);
    }
}
