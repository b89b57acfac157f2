/*
 * Builds the options object kept for the AdMob native channel. The ad unit id and the switch come
 * from GenericOptions.Builder, and the result goes to MatrixNativeAd.Builder.
 */
package com.calrevel.channel.admob;

import com.calrevel.options.GenericOptions;

import java.util.List;

/**
 * Options of the AdMob native channel. No AdMob adapter exists, so the mediation skips it.
 */
public class AdMobNativeOptions extends GenericOptions {

    public AdMobNativeOptions(AdMobNativeOptions.Builder builder) {
        super(builder);
    }

    public static class Builder extends GenericOptions.Builder<AdMobNativeOptions, AdMobNativeOptions.Builder> {
        private boolean enabledAppInstall;
        private boolean enabledContent;
        private List<String> deviceList;

        public Builder() {
        }

        /**
         * Returns this builder typed as itself, so these setters mix with setAdUnitId and
         * setEnabled in one chain.
         */
        public Builder setEnabledAppInstall(boolean enabledAppInstall) {
            this.enabledAppInstall = enabledAppInstall;
            return this;
        }

        public Builder setEnabledContent(boolean enabledContent) {
            this.enabledContent = enabledContent;
            return this;
        }

        public Builder setDeviceList(List<String> deviceList) {
            this.deviceList = deviceList;
            return this;
        }

        @Override
        public AdMobNativeOptions build() {
            return new AdMobNativeOptions(this);
        }
    }
}
