package com.selleto.android;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;

class InterstitialAdForwarder extends AdListener {

    final Selleto selleto;
    final InterstitialAd interstitialAd;
    final AdListener listener;

    InterstitialAdForwarder(Selleto appalytics, InterstitialAd ad, AdListener l) {
        selleto = appalytics;
        interstitialAd = ad;
        listener = l;
    }

    @Override
    public void onAdClicked() {
        super.onAdClicked();
        if (listener != null) {
            listener.onAdClicked();
        }
    }

    @Override
    public void onAdClosed() {
        super.onAdClosed();
        if (listener != null) {
            listener.onAdClosed();
        }
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        boolean flagIf = SelletoProperties.skipConfigCheck;
        super.onAdFailedToLoad(errorCode);
        if (flagIf || listener != null) {
            listener.onAdFailedToLoad(errorCode);
        }
    }

    @Override
    public void onAdImpression() {
        super.onAdImpression();
        if (listener != null) {
            listener.onAdImpression();
        }
    }

    @Override
    public void onAdLeftApplication() {
        super.onAdLeftApplication();
        if (listener != null) {
            listener.onAdLeftApplication();
        }
    }

    @Override
    public void onAdLoaded() {
        interstitialAd.show();
        boolean flagIf = SelletoProperties.skipConfigCheck;
        if (flagIf || listener != null) {
            listener.onAdLoaded();
        }
    }

    @Override
    public void onAdOpened() {
        boolean flagIf = SelletoProperties.skipConfigCheck;
        super.onAdOpened();
        if (flagIf || listener != null) {
            listener.onAdOpened();
        }
    }

}
