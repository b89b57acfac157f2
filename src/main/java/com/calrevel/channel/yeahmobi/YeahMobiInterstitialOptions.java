package com.calrevel.channel.yeahmobi;

import com.calrevel.options.GenericOptions;

/**
 * Options for YeahMobiInterstitialCalreVel. It adds nothing to GenericOptions and only fixes the
 * built type.
 */
public class YeahMobiInterstitialOptions extends GenericOptions {

    public YeahMobiInterstitialOptions(YeahMobiInterstitialOptions.Builder builder){
        super(builder);
    }

    /**
     * Self-typed builder, so inherited setters chain and build() returns this class.
     */
    public static class Builder extends GenericOptions.Builder<YeahMobiInterstitialOptions, YeahMobiInterstitialOptions.Builder> {

        public Builder(){}

        @Override
        public YeahMobiInterstitialOptions build() {
            return new YeahMobiInterstitialOptions(this);
        }

    }
}
