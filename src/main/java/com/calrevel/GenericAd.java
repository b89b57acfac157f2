/*
 * Holds what every channel adapter needs: the context, the ad unit id, and the listener it reports
 * to. The listener is kept as Object, and each subclass casts it to its own type in getListener().
 */
package com.calrevel;

import android.content.Context;

/**
 * One ad of one channel. Subclasses load it and report to their typed listener.
 */
public abstract class GenericAd {

    private final Context context;
    private final String adUnitId;
    private final Object listener;
    /**
     * Set by AdChain just before load(), so it is null until the chain has picked this ad.
     */
    protected Channel channel;

    public GenericAd(Context context, String adUnitId, boolean enabled, Object listener) {
        this.context = context;
        this.adUnitId = adUnitId;
        this.listener = listener;
    }

    public Context getContext() {
        return context;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public Object getListener() {
        return listener;
    }

    public Channel getChannel() {
        return channel;
    }

    public void setChannel(Channel channel) {
        this.channel = channel;
    }

    public abstract void load();
}
