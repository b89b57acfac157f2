/*
 * Ad listener that shows the interstitial ad it was built with as soon as that ad finishes
 * loading; the stored Selleto reference is not read here.
 */
package com.selleto.android;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;

class InterstitialAdLoadListener extends AdListener {

    final Selleto selleto;
    final InterstitialAd interstitialAd;

    InterstitialAdLoadListener(Selleto selleto, InterstitialAd interstitialAd) {
        this.selleto = selleto;
        this.interstitialAd = interstitialAd;
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        interstitialAd.show();
    }

}
