/*
 * Options type for the CloudTech native manager. The nested Builder fixes both generic parameters
 * to these classes, and build() passes the builder to the superclass constructor.
 */
package com.calrevel.channel.yeahmobi;

import com.calrevel.options.GenericNativeAdManagerOptions;

/**
 * Options for YeahMobiNativeManagerCalreVel. The ad count comes from
 * GenericNativeAdManagerOptions.
 */
public class YeahMobiNativeManagerOptions extends GenericNativeAdManagerOptions {

    public YeahMobiNativeManagerOptions(YeahMobiNativeManagerOptions.Builder builder){
        super(builder);
    }

    public static class Builder extends GenericNativeAdManagerOptions.Builder<YeahMobiNativeManagerOptions, YeahMobiNativeManagerOptions.Builder> {

        public Builder(){}

        @Override
        public YeahMobiNativeManagerOptions build() {
            return new YeahMobiNativeManagerOptions(this);
        }

    }
}
