package com.calrevel.interstitial;

import android.content.Context;
import android.text.TextUtils;

import com.calrevel.Channel;
import com.calrevel.channel.admob.AdMobInterstitialOptions;
import com.calrevel.channel.mobvista.MobVistaInterstitialCalreVel;
import com.calrevel.channel.mobvista.MobVistaInterstitialOptions;
import com.calrevel.channel.yeahmobi.YeahMobiInterstitialCalreVel;
import com.calrevel.channel.yeahmobi.YeahMobiInterstitialOptions;
import com.calrevel.options.GenericOptions;

import java.util.List;

/**
 * Interstitial of one placement, loaded through the channels in priority order like
 * MatrixNativeAd. A loaded ad can be shown once; isAdShowed() stays true until reload().
 */
public class MatrixInterstitialAd {

    private final Context context;
    private final MobVistaInterstitialOptions mobVistaOptions;
    private final YeahMobiInterstitialOptions yeahMobiOptions;
    private final String adPlacementName;
    private final MatrixInterstitialAdListener listener;
    private final List<Channel> order;
    private final MatrixInterstitialAdListener channelListener = new ChannelListener();
    private int next;
    private GenericInterstitialAd currentAd;
    private GenericInterstitialAd loadedAd;
    private boolean adShowed;

    MatrixInterstitialAd(Builder builder) {
        this.context = builder.context;
        this.mobVistaOptions = builder.mobVistaOptions;
        this.yeahMobiOptions = builder.yeahMobiOptions;
        this.adPlacementName = builder.adPlacementName;
        this.listener = builder.listener;
        this.order = Channel.getOrder(builder.adPriority);
    }

    public String getAdPlacementName() {
        return adPlacementName;
    }

    public void load() {
        next = 0;
        loadNext(null, null, "no channel", 0);
    }

    public void reload() {
        reset();
        load();
    }

    public boolean isAdLoaded() {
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
        adShowed = true;
        loadedAd.show();
    }

    /**
     * Drops the ad and its state; callbacks of a load still running are ignored.
     */
    public void reset() {
        currentAd = null;
        loadedAd = null;
        adShowed = false;
        next = order.size();
    }

    private void loadNext(GenericInterstitialAd failedAd, Channel channel, String errorMessage, int errorCode) {
        while (next < order.size()) {
            Channel nextChannel = order.get(next++);
            GenericInterstitialAd ad = createAd(nextChannel);
            if (ad != null) {
                currentAd = ad;
                ad.setChannel(nextChannel);
                ad.load();
                return;
            }
        }
        currentAd = null;
        if (failedAd == null) {
            failedAd = new GenericInterstitialAd(context, null, false, null) {
                @Override
                public void load() {
                }

                @Override
                public void show() {
                }
            };
        }
        if (listener != null) {
            listener.onAdFailedToLoad(failedAd, channel, errorMessage, errorCode);
        }
    }

    /**
     * Null for a channel that is off, has no ad unit id, or has no adapter (AdMob).
     */
    private GenericInterstitialAd createAd(Channel channel) {
        switch (channel) {
            case MOBVISTA:
                return isUsable(mobVistaOptions) ? new MobVistaInterstitialCalreVel(context, mobVistaOptions, channelListener) : null;
            case YEAHMOBI:
                return isUsable(yeahMobiOptions) ? new YeahMobiInterstitialCalreVel(context, yeahMobiOptions, channelListener) : null;
            default:
                return null;
        }
    }

    private static boolean isUsable(GenericOptions options) {
        return options != null && options.isEnabled() && !TextUtils.isEmpty(options.getAdUnitId());
    }

    private class ChannelListener implements MatrixInterstitialAdListener {

        @Override
        public void onAdLoaded(GenericInterstitialAd ad) {
            if (ad != currentAd) {
                return;
            }
            currentAd = null;
            loadedAd = ad;
            if (listener != null) {
                listener.onAdLoaded(ad);
            }
        }

        @Override
        public void onAdFailedToLoad(GenericInterstitialAd ad, Channel channel, String errorMessage, int errorCode) {
            if (ad != currentAd) {
                return;
            }
            loadNext(ad, channel, errorMessage, errorCode);
        }

        @Override
        public void onAdClicked(GenericInterstitialAd ad) {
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

        public MatrixInterstitialAd build() {
            return new MatrixInterstitialAd(this);
        }
    }
}
