/*
 * Binding runs in two steps. First the host calls the set* methods to register its own views and
 * whether each takes clicks. Then MatrixNativeAd calls setAdViewListener and setAdView once an ad
 * loads. Text goes straight into the text views, the icon and AdChoices images go to the view
 * listener, and the banner goes to the media view. The ad layout and this frame are made visible
 * last.
 */
package com.calrevel.nativead;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holder of a native ad's views. The host registers its views, then setAdView fills them from the
 * ad; images go through the view listener, and only for a non-empty url.
 */
public class MatrixNativeAdView extends FrameLayout {

    /**
     * All optional; a view left null is skipped when an ad is bound.
     */
    private ViewGroup layoutAd;
    private ImageView adIcon;
    private TextView adTitle;
    private TextView adBody;
    private TextView adCallToAction;
    private MatrixNativeAdMediaView mediaView;
    private ViewGroup layoutAdChoice;
    private MatrixNativeAdViewListener adViewListener;

    public MatrixNativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLayoutAd(ViewGroup layoutAd) {
        this.layoutAd = layoutAd;
    }

    /**
     * The overloads without a flag register the view as clickable.
     */
    public void setAdIcon(ImageView adIcon) {
        setAdIcon(adIcon, true);
    }

    public void setAdIcon(ImageView adIcon, boolean clickable) {
        this.adIcon = adIcon;
        register(adIcon, clickable);
    }

    public void setAdTitle(TextView adTitle) {
        setAdTitle(adTitle, true);
    }

    public void setAdTitle(TextView adTitle, boolean clickable) {
        this.adTitle = adTitle;
        register(adTitle, clickable);
    }

    public void setAdBody(TextView adBody, boolean clickable) {
        this.adBody = adBody;
        register(adBody, clickable);
    }

    public void setAdCallToAction(TextView adCallToAction) {
        setAdCallToAction(adCallToAction, true);
    }

    public void setAdCallToAction(TextView adCallToAction, boolean clickable) {
        this.adCallToAction = adCallToAction;
        register(adCallToAction, clickable);
    }

    public void setMediaView(MatrixNativeAdMediaView mediaView, boolean clickable, boolean autoPlay) {
        this.mediaView = mediaView;
        register(mediaView, clickable);
    }

    public void setLayoutAdChoice(ViewGroup layoutAdChoice, boolean clickable) {
        this.layoutAdChoice = layoutAdChoice;
        register(layoutAdChoice, clickable);
    }

    public void setAdViewListener(MatrixNativeAdViewListener adViewListener) {
        this.adViewListener = adViewListener;
    }

    /**
     * Only sets the view's clickable flag; no click listener is attached here.
     */
    private void register(View view, boolean clickable) {
        if (view != null) {
            view.setClickable(clickable);
        }
    }

    public void setAdView(GenericNativeAd ad) {
        // Null text leaves the view's current text as it is.
        setText(adTitle, ad.getTitle());
        setText(adBody, ad.getBody());
        setText(adCallToAction, ad.getCallToAction());
        // Without a view listener, neither the icon nor AdChoices is loaded. The banner still goes
        // to the media view, which may have its own listener.
        if (adViewListener != null) {
            if (adIcon != null && !TextUtils.isEmpty(ad.getIconUrl())) {
                adViewListener.loadIcon(ad.getIconUrl(), adIcon);
            }
            if (layoutAdChoice != null && !TextUtils.isEmpty(ad.getAdChoiceUrl())) {
                // A new ImageView replaces whatever the AdChoices layout held, so binding again
                // does not stack images.
                ImageView ivAdChoice = new ImageView(getContext());
                layoutAdChoice.removeAllViews();
                layoutAdChoice.addView(ivAdChoice);
                layoutAdChoice.setVisibility(View.VISIBLE);
                adViewListener.loadAdChoice(ad.getAdChoiceUrl(), ivAdChoice);
            }
        }
        // adViewListener may be null here; the media view then relies on its own listener.
        if (mediaView != null && !TextUtils.isEmpty(ad.getImageUrl())) {
            mediaView.loadBanner(ad.getImageUrl(), adViewListener);
        }
        if (layoutAd != null) {
            layoutAd.setVisibility(View.VISIBLE);
        }
        // The frame is shown even when no field received content.
        setVisibility(View.VISIBLE);
    }

    private static void setText(TextView view, String text) {
        if (view != null && text != null) {
            view.setText(text);
        }
    }
}
