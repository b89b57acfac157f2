/*
 * Wires an AdChain to the MobVista and YeahMobi interstitial adapters and keeps the ad that wins.
 * Every adapter reports to the private channelListener. It lets the chain decide whether a
 * callback belongs to the current load before storing the ad and passing events on to the host
 * listener. The host calls load(), waits for onAdLoaded, then calls show(). reload() or reset()
 * clears loadedAd and adShowed, so that a new ad can be shown.
 */
package com.calrevel.interstitial;

import android.content.Context;

import com.calrevel.AdChain;
import com.calrevel.Channel;
import com.calrevel.channel.admob.AdMobInterstitialOptions;
import com.calrevel.channel.mobvista.MobVistaInterstitialCalreVel;
import com.calrevel.channel.mobvista.MobVistaInterstitialOptions;
import com.calrevel.channel.yeahmobi.YeahMobiInterstitialCalreVel;
import com.calrevel.channel.yeahmobi.YeahMobiInterstitialOptions;

/**
 * Interstitial of one placement, loaded through the channels in priority order like
 * MatrixNativeAd. A loaded ad can be shown once; isAdShowed() stays true until reload().
 */
public class MatrixInterstitialAd {

    private final Context context;
    private final MobVistaInterstitialOptions mobVistaOptions;
    private final YeahMobiInterstitialOptions yeahMobiOptions;
    private final MatrixInterstitialAdListener listener;
    private final AdChain<GenericInterstitialAd> chain;
    /**
     * Adapters report here rather than to the host listener, so callbacks of ads that are no
     * longer current can be filtered first.
     */
    private final MatrixInterstitialAdListener channelListener = new ChannelListener();
    /**
     * Set only when the chain accepts a load. Clicks, dismissals and impressions are passed on
     * only for this ad.
     */
    private GenericInterstitialAd loadedAd;
    /**
     * Kept apart from loadedAd, so that one ad can be shown only once.
     */
    private boolean adShowed;

    MatrixInterstitialAd(Builder builder) {
        this.context = builder.context;
        this.mobVistaOptions = builder.mobVistaOptions;
        this.yeahMobiOptions = builder.yeahMobiOptions;
        this.listener = builder.listener;
        // The order comes from the builder's priority string; createAd and onAllFailed only run
        // later, from load() and the adapters' callbacks.
        this.chain = new AdChain<GenericInterstitialAd>(builder.adPriority) {
            @Override
            protected GenericInterstitialAd createAd(Channel channel) {
                switch (channel) {
                    case MOBVISTA:
                        // isUsable turns down null options, a disabled channel or an empty ad unit
                        // id. Returning null makes the chain skip to the next channel.
                        return isUsable(mobVistaOptions) ? new MobVistaInterstitialCalreVel(context, mobVistaOptions, channelListener) : null;
                    case YEAHMOBI:
                        return isUsable(yeahMobiOptions) ? new YeahMobiInterstitialCalreVel(context, yeahMobiOptions, channelListener) : null;
                    default:
                        // No AdMob adapter exists.
                        return null;
                }
            }

            @Override
            protected void onAllFailed(GenericInterstitialAd lastAd, Channel channel, String errorMessage, int errorCode) {
                // When no channel was tried, an ad with no ad unit id and no listener is made, so
                // the host still gets a non-null ad. The channel is then null and the message is
                // "no channel".
                if (lastAd == null) {
                    lastAd = new GenericInterstitialAd(context, null, false, null) {
                        @Override
                        public void load() {
                        }

                        @Override
                        public void show() {
                        }
                    };
                }
                // The host listener is optional; without it, a total failure is silent.
                if (listener != null) {
                    listener.onAdFailedToLoad(lastAd, channel, errorMessage, errorCode);
                }
            }
        };
    }

    public void load() {
        // Leaves loadedAd and adShowed as they are; reload() clears both first.
        chain.start();
    }

    public void reload() {
        // reset() stops the running chain first, so its callbacks cannot overwrite the ad of the
        // new load.
        reset();
        load();
    }

    public boolean isAdLoaded() {
        // Becomes false after show() and stays so until reload() or reset().
        return loadedAd != null && !adShowed;
    }

    public boolean isAdShowed() {
        return adShowed;
    }

    /**
     * Does nothing unless an ad is loaded and not yet shown.
     */
    public void show() {
        if (!isAdLoaded()) {
            return;
        }
        // Set before show(), so a second call, even one made from the ad's own callbacks, returns
        // early.
        adShowed = true;
        loadedAd.show();
    }

    /**
     * Drops the ad and its state; callbacks of a load still running are ignored.
     */
    public void reset() {
        // stop() clears the chain's current ad, so onAdLoaded from the old load fails
        // chain.onLoaded and is dropped.
        chain.stop();
        loadedAd = null;
        adShowed = false;
    }

    private class ChannelListener implements MatrixInterstitialAdListener {

        @Override
        public void onAdLoaded(GenericInterstitialAd ad) {
            // False for any ad that is not the one being asked now, for example after reset().
            if (!chain.onLoaded(ad)) {
                return;
            }
            loadedAd = ad;
            if (listener != null) {
                listener.onAdLoaded(ad);
            }
        }

        @Override
        public void onAdFailedToLoad(GenericInterstitialAd ad, Channel channel, String errorMessage, int errorCode) {
            // The chain ignores failures of any ad but the current one. Otherwise it tries the
            // next channel, or reports through onAllFailed.
            chain.onFailed(ad, channel, errorMessage, errorCode);
        }

        @Override
        public void onAdClicked(GenericInterstitialAd ad) {
            // Events from any ad other than the loaded one are dropped, such as a late click from
            // an ad that was replaced by reload().
            if (ad == loadedAd && listener != null) {
                listener.onAdClicked(ad);
            }
        }

        @Override
        public void onAdDismissed(GenericInterstitialAd ad) {
            if (ad == loadedAd && listener != null) {
                listener.onAdDismissed(ad);
            }
        }

        @Override
        public void onAdImpression(GenericInterstitialAd ad) {
            if (ad == loadedAd && listener != null) {
                listener.onAdImpression(ad);
            }
        }
    }

    /**
     * The setters change this builder and return it; each build() makes a new ad from its
     * current state.
     */
    public static class Builder {
        private final Context context;
        private AdMobInterstitialOptions adMobOptions;
        private MobVistaInterstitialOptions mobVistaOptions;
        private YeahMobiInterstitialOptions yeahMobiOptions;
        /**
         * Comma-separated channel names in any case; null or empty keeps the default order.
         */
        private String adPriority;
        private String adPlacementName;
        private MatrixInterstitialAdListener listener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setAdMobOptions(AdMobInterstitialOptions adMobOptions) {
            this.adMobOptions = adMobOptions;
            return this;
        }

        public Builder setMobVistaOptions(MobVistaInterstitialOptions mobVistaOptions) {
            this.mobVistaOptions = mobVistaOptions;
            return this;
        }

        public Builder setYeahMobiOptions(YeahMobiInterstitialOptions yeahMobiOptions) {
            this.yeahMobiOptions = yeahMobiOptions;
            return this;
        }

        public Builder setAdPriority(String adPriority) {
            this.adPriority = adPriority;
            return this;
        }

        public Builder setAdPlacementName(String adPlacementName) {
            this.adPlacementName = adPlacementName;
            return this;
        }

        public Builder setListener(MatrixInterstitialAdListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * The fields are read once in the constructor, so later setter calls do not change an ad
         * already built.
         */
        public MatrixInterstitialAd build() {
            return new MatrixInterstitialAd(this);
        }
    }
}
