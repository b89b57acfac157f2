/*
 * Builds the options for the YeahMobi native channel: only the ad unit id and the switch, which
 * AdChain.isUsable checks before the adapter is made.
 */
package com.calrevel.channel.yeahmobi;

import com.calrevel.options.GenericOptions;

/**
 * Options for YeahMobiNativeCalreVel. It adds nothing to GenericOptions.
 */
public class YeahMobiNativeOptions extends GenericOptions {

    public YeahMobiNativeOptions(YeahMobiNativeOptions.Builder builder) {
        super(builder);
    }

    public static class Builder extends GenericOptions.Builder<YeahMobiNativeOptions, YeahMobiNativeOptions.Builder> {

        public Builder() {
        }

        @Override
        public YeahMobiNativeOptions build() {
            return new YeahMobiNativeOptions(this);
        }
    }
}
