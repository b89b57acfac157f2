/*
 * Builds the options object kept for the AdMob interstitial channel. The ad unit id and the on/off
 * switch come from the shared self-typed builder, and the result is handed to
 * MatrixInterstitialAd.Builder.
 */
package com.calrevel.channel.admob;

import com.calrevel.options.GenericOptions;

import java.util.List;

/**
 * Options of the AdMob interstitial channel. No AdMob adapter exists, so the mediation skips it.
 */
public class AdMobInterstitialOptions extends GenericOptions {

    public AdMobInterstitialOptions(AdMobInterstitialOptions.Builder builder) {
        super(builder);
    }

    public static class Builder extends GenericOptions.Builder<AdMobInterstitialOptions, AdMobInterstitialOptions.Builder> {
        private List<String> deviceList;

        public Builder() {
        }

        public Builder setDeviceList(List<String> deviceList) {
            this.deviceList = deviceList;
            return this;
        }

        @Override
        public AdMobInterstitialOptions build() {
            // Each call makes a new options object from the builder's current state.
            return new AdMobInterstitialOptions(this);
        }
    }
}
