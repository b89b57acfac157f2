/*
 * Connects an AdChain to the MobVista and YeahMobi native adapters and binds the winning ad to an
 * optional MatrixNativeAdView. Adapters report to the private channelListener. It asks the chain
 * whether the ad is the current one, keeps the ad in nativeAd, fills the view, and only then tells
 * the host. Clicks and impressions are passed on only for the ad held in nativeAd, so load() and
 * reset() silence the previous ad.
 */
package com.calrevel.nativead;

import android.content.Context;

import com.calrevel.AdChain;
import com.calrevel.Channel;
import com.calrevel.channel.admob.AdMobNativeOptions;
import com.calrevel.channel.mobvista.MobVistaNativeCalreVel;
import com.calrevel.channel.mobvista.MobVistaNativeOptions;
import com.calrevel.channel.yeahmobi.YeahMobiNativeCalreVel;
import com.calrevel.channel.yeahmobi.YeahMobiNativeOptions;

/**
 * Native ad of one placement. load() asks the channels in priority order, skipping those that are
 * off or have no ad unit id, and goes on to the next one on each failure. The listener hears
 * onAdLoaded for the first ad that loads, or onAdFailedToLoad once when every channel failed.
 */
public class MatrixNativeAd {

    private final Context context;
    private final MobVistaNativeOptions mobVistaOptions;
    private final YeahMobiNativeOptions yeahMobiOptions;
    private final MatrixNativeAdListener listener;
    /**
     * Both view fields may be null. The view is filled only when adView is set, and its images are
     * loaded only through the listener or the media view's own listener.
     */
    private final MatrixNativeAdView adView;
    private final MatrixNativeAdViewListener adViewListener;
    private final AdChain<GenericNativeAd> chain;
    /**
     * Adapters report here, so each callback can be checked against the chain before the host
     * hears it.
     */
    private final MatrixNativeAdListener channelListener = new ChannelListener();
    /**
     * The ad bound now; events from any other ad are dropped.
     */
    private GenericNativeAd nativeAd;

    MatrixNativeAd(Builder builder) {
        this.context = builder.context;
        this.mobVistaOptions = builder.mobVistaOptions;
        this.yeahMobiOptions = builder.yeahMobiOptions;
        this.listener = builder.listener;
        this.adView = builder.adView;
        this.adViewListener = builder.adViewListener;
        this.chain = new AdChain<GenericNativeAd>(builder.adPriority) {
            @Override
            protected GenericNativeAd createAd(Channel channel) {
                switch (channel) {
                    case MOBVISTA:
                        // isUsable turns down null options, a switched-off channel or an empty ad
                        // unit id. Returning null makes the chain try the next channel.
                        return isUsable(mobVistaOptions) ? new MobVistaNativeCalreVel(context, mobVistaOptions, channelListener) : null;
                    case YEAHMOBI:
                        return isUsable(yeahMobiOptions) ? new YeahMobiNativeCalreVel(context, yeahMobiOptions, channelListener) : null;
                    default:
                        // No AdMob adapter exists.
                        return null;
                }
            }

            @Override
            protected void onAllFailed(GenericNativeAd lastAd, Channel channel, String errorMessage, int errorCode) {
                // With no channel tried, an empty adapter with no ad unit id or listener is made,
                // so the host never gets a null ad. The channel is then null and the message is
                // "no channel".
                if (lastAd == null) {
                    lastAd = new GenericNativeAd(context, null, false, null) {
                        @Override
                        public void load() {
                        }
                    };
                }
                if (listener != null) {
                    listener.onAdFailedToLoad(lastAd, channel, errorMessage, errorCode);
                }
            }
        };
    }

    public void load() {
        // Cleared first so events of the previous ad stop reaching the host. start() also replaces
        // the chain's current ad, so callbacks of an earlier load are dropped.
        nativeAd = null;
        chain.start();
    }

    /**
     * Drops the ad; callbacks of a load still running are ignored.
     */
    public void reset() {
        // stop() clears the chain's current ad, so a late onAdLoaded from this load fails
        // chain.onLoaded.
        chain.stop();
        nativeAd = null;
    }

    private class ChannelListener implements MatrixNativeAdListener {

        @Override
        public void onAdLoaded(GenericNativeAd ad) {
            // False for an ad the chain is no longer asking, such as one from before reset() or a
            // second load().
            if (!chain.onLoaded(ad)) {
                return;
            }
            nativeAd = ad;
            if (adView != null) {
                // The image listener is set before setAdView, so the icon, AdChoices and banner
                // can be loaded during binding.
                adView.setAdViewListener(adViewListener);
                adView.setAdView(ad);
            }
            if (listener != null) {
                // The host hears onAdLoaded only after the view has been filled.
                listener.onAdLoaded(ad);
            }
        }

        @Override
        public void onAdFailedToLoad(GenericNativeAd ad, Channel channel, String errorMessage, int errorCode) {
            // The chain ignores failures of ads that are not current. Otherwise it moves to the
            // next channel, or calls onAllFailed once the order runs out.
            chain.onFailed(ad, channel, errorMessage, errorCode);
        }

        @Override
        public void onAdClicked(GenericNativeAd ad) {
            // A late click from an ad dropped by load() or reset() never reaches the host.
            if (ad == nativeAd && listener != null) {
                listener.onAdClicked(ad);
            }
        }

        @Override
        public void onAdImpression(GenericNativeAd ad) {
            if (ad == nativeAd && listener != null) {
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
        private AdMobNativeOptions adMobOptions;
        private MobVistaNativeOptions mobVistaOptions;
        private YeahMobiNativeOptions yeahMobiOptions;
        /**
         * Comma-separated channel names in any case; null or empty keeps the default order.
         */
        private String adPriority;
        private String adPlacementName;
        private MatrixNativeAdListener listener;
        private MatrixNativeAdView adView;
        private MatrixNativeAdViewListener adViewListener;
        private TemplateStyle templateStyle;
        private MatrixNativeAdViewOptions templateOptions;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setAdMobOptions(AdMobNativeOptions adMobOptions) {
            this.adMobOptions = adMobOptions;
            return this;
        }

        public Builder setMobVistaOptions(MobVistaNativeOptions mobVistaOptions) {
            this.mobVistaOptions = mobVistaOptions;
            return this;
        }

        public Builder setYeahMobiOptions(YeahMobiNativeOptions yeahMobiOptions) {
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

        public Builder setListener(MatrixNativeAdListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Set together. With a null listener the text is still filled, but the icon and AdChoices
         * are not loaded, and the banner loads only if the media view has its own listener.
         */
        public Builder setAdView(MatrixNativeAdView adView, MatrixNativeAdViewListener adViewListener) {
            this.adView = adView;
            this.adViewListener = adViewListener;
            return this;
        }

        public Builder setTemplateStyle(TemplateStyle templateStyle) {
            this.templateStyle = templateStyle;
            return this;
        }

        public Builder setTemplateOptions(MatrixNativeAdViewOptions templateOptions) {
            this.templateOptions = templateOptions;
            return this;
        }

        public MatrixNativeAd build() {
            // The constructor copies the fields, so changing the builder afterwards does not
            // affect this ad.
            return new MatrixNativeAd(this);
        }
    }
}
