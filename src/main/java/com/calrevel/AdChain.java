/*
 * Runs one waterfall over the channel order: start() resets the index and calls loadNext(), which
 * asks createAd for each channel in turn and starts the first adapter it gets. The adapter's
 * callbacks come back through onLoaded or onFailed. Only callbacks for the ad held in currentAd
 * count, so after stop() or a finished load, late callbacks from older ads fall away. A failure of
 * the current ad resumes the walk at the channel after it.
 */
package com.calrevel;

import android.text.TextUtils;

import com.calrevel.options.GenericOptions;

import java.util.List;

/**
 * Asks the channels of one placement in priority order, one at a time, until one loads. A channel
 * without an adapter, switched off, or without an ad unit id is skipped. When none loads,
 * onAllFailed is told once, with the last ad tried (null if none was tried).
 */
public abstract class AdChain<A extends GenericAd> {

    /**
     * Built once from the priority string; it holds every channel exactly once.
     */
    private final List<Channel> order;
    /**
     * Index of the next channel to try. It only grows during a run, so no channel is asked twice.
     */
    private int next;
    /**
     * The adapter whose callbacks are accepted; null when no load is running.
     */
    private A currentAd;

    protected AdChain(String priority) {
        this.order = Channel.getOrder(priority);
    }

    public void start() {
        next = 0;
        // The null ad and the "no channel" message reach onAllFailed only when every channel was
        // skipped.
        loadNext(null, null, "no channel", 0);
    }

    /**
     * Callbacks of the load still running are ignored from now on.
     */
    public void stop() {
        currentAd = null;
        // Moving next past the end also makes any later loadNext report failure at once, without
        // asking a channel.
        next = order.size();
    }

    /**
     * True if the ad is the one being asked now; the chain then stops.
     */
    public boolean onLoaded(A ad) {
        if (ad != currentAd) {
            return false;
        }
        // Cleared so that a later failure callback from this same ad is ignored by onFailed.
        currentAd = null;
        return true;
    }

    public void onFailed(A ad, Channel channel, String errorMessage, int errorCode) {
        if (ad == currentAd) {
            loadNext(ad, channel, errorMessage, errorCode);
        }
    }

    private void loadNext(A failedAd, Channel channel, String errorMessage, int errorCode) {
        while (next < order.size()) {
            // next is advanced before load(), so a callback that reaches onFailed inside load()
            // moves on to the following channel.
            Channel nextChannel = order.get(next++);
            A ad = createAd(nextChannel);
            if (ad != null) {
                currentAd = ad;
                ad.setChannel(nextChannel);
                ad.load();
                return;
            }
        }
        // Cleared so that no late callback can set the walk going again.
        currentAd = null;
        onAllFailed(failedAd, channel, errorMessage, errorCode);
    }

    protected static boolean isUsable(GenericOptions options) {
        return options != null && options.isEnabled() && !TextUtils.isEmpty(options.getAdUnitId());
    }

    /**
     * The channel's adapter, or null to skip the channel.
     */
    protected abstract A createAd(Channel channel);

    protected abstract void onAllFailed(A lastAd, Channel channel, String errorMessage, int errorCode);
}
