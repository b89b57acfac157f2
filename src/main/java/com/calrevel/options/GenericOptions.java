/*
 * Holds a channel's ad unit id and on/off switch, copied once from its builder. AdChain.isUsable
 * reads both to decide whether a channel is asked, and each channel's options class adds its own
 * builder on top.
 */
package com.calrevel.options;

/**
 * Ad unit id and on/off switch of one channel.
 */
public abstract class GenericOptions {

    private final String adUnitId;
    private final boolean enabled;

    public GenericOptions(GenericOptions.Builder<?, ?> builder) {
        this.adUnitId = builder.adUnitId;
        this.enabled = builder.enabled;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Self-typed, so the setters chain with the subclass's own setters.
     */
    public abstract static class Builder<O extends GenericOptions, B extends Builder<O, B>> {
        private String adUnitId;
        /**
         * Channels start switched on; a channel is still skipped without a non-empty ad unit id.
         */
        private boolean enabled = true;

        public Builder() {
        }

        @SuppressWarnings("unchecked")
        public B setAdUnitId(String adUnitId) {
            this.adUnitId = adUnitId;
            // The unchecked cast holds as long as each subclass names its own builder as B, as the
            // channel builders do.
            return (B) this;
        }

        @SuppressWarnings("unchecked")
        public B setEnabled(boolean enabled) {
            this.enabled = enabled;
            return (B) this;
        }

        public abstract O build();
    }
}
