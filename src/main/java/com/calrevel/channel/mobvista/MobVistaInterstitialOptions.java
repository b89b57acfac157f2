package com.calrevel.channel.mobvista;

import com.calrevel.options.GenericOptions;

/**
 * Options for MobVistaInterstitialCalreVel. It adds nothing to GenericOptions and only fixes the
 * built type.
 */
public class MobVistaInterstitialOptions extends GenericOptions {

    public MobVistaInterstitialOptions(MobVistaInterstitialOptions.Builder builder){
        super(builder);
    }

    /**
     * Self-typed builder, so inherited setters chain and build() returns this class.
     */
    public static class Builder extends GenericOptions.Builder<MobVistaInterstitialOptions, MobVistaInterstitialOptions.Builder> {

        public Builder(){}

        @Override
        public MobVistaInterstitialOptions build() {
            return new MobVistaInterstitialOptions(this);
        }

    }
}
