/*
 * Extends the common channel options with the number of ads one request should return; the builder
 * reads adNum when the options are built.
 */
package com.calrevel.options;

/**
 * Options of a channel that loads several native ads in one request.
 */
public abstract class GenericNativeAdManagerOptions extends GenericOptions {

    private final int adNum;

    public GenericNativeAdManagerOptions(GenericNativeAdManagerOptions.Builder<?, ?> builder) {
        super(builder);
        this.adNum = builder.adNum;
    }

    public int getAdNum() {
        return adNum;
    }

    public abstract static class Builder<O extends GenericNativeAdManagerOptions, B extends Builder<O, B>> extends GenericOptions.Builder<O, B> {
        /**
         * Starts at 1, so the options ask for one ad unless the count is changed.
         */
        private int adNum = 1;
    }
}
