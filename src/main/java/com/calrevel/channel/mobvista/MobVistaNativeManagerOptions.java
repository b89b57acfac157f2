/*
 * Options type for the MobVista native manager. The nested Builder fixes both generic parameters
 * to these classes, and build() passes the builder to the superclass constructor.
 */
package com.calrevel.channel.mobvista;

import com.calrevel.options.GenericNativeAdManagerOptions;

/**
 * Options for MobVistaNativeManagerCalreVel. The ad count comes from
 * GenericNativeAdManagerOptions.
 */
public class MobVistaNativeManagerOptions extends GenericNativeAdManagerOptions {

    public MobVistaNativeManagerOptions(MobVistaNativeManagerOptions.Builder builder){
        super(builder);
    }

    public static class Builder extends GenericNativeAdManagerOptions.Builder<MobVistaNativeManagerOptions, MobVistaNativeManagerOptions.Builder> {

        public Builder(){}

        @Override
        public MobVistaNativeManagerOptions build() {
            return new MobVistaNativeManagerOptions(this);
        }

    }
}
