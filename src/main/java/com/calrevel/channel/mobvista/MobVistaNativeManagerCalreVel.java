/*
 * Loads a batch of MobVista native campaigns for one ad unit with a single handler request sized
 * by the configured ad count. On success, each campaign is wrapped in a MobVistaNativeCalreVel
 * that shares the same handler and takes this manager's channel. All wrappers are appended to
 * nativeAdList before a single onAdLoaded is sent. Clicks and impressions on any campaign are
 * reported against the manager, not against the individual ad.
 */
package com.calrevel.channel.mobvista;

import android.content.Context;
import android.support.annotation.NonNull;

import com.calrevel.nativead.GenericNativeManagerAd;
import com.calrevel.nativead.MatrixNativeAdManagerListener;
import com.mobvista.msdk.out.Campaign;
import com.mobvista.msdk.out.Frame;
import com.mobvista.msdk.out.MvNativeHandler;
import com.mobvista.msdk.out.NativeListener;

import java.util.List;
import java.util.Map;

/**
 * Loads up to adNum campaigns in one request and wraps each one as a MobVistaNativeCalreVel in
 * nativeAdList.
 */
public class MobVistaNativeManagerCalreVel extends GenericNativeManagerAd<MobVistaNativeCalreVel> {

    /**
     * Holds the handler from the latest load(); null before the first call.
     */
    MvNativeHandler mvNativeHandler;
    public MobVistaNativeManagerCalreVel(@NonNull Context context, @NonNull MobVistaNativeManagerOptions options, @NonNull MatrixNativeAdManagerListener listener) {
        super(context, options.getAdUnitId(), options.isEnabled(),listener);
        // adNum is read once here and sent as ad_num by every load().
        adNum = options.getAdNum();
    }

    public MvNativeHandler getMvNativeHandler(){
        return this.mvNativeHandler;
    }

    @Override
    public void load() {
        try {
            Map<String, Object> properties = MvNativeHandler.getNativeProperties(getAdUnitId());
            properties.put("ad_num", adNum);
            properties.put("native_video_width", 720);
            properties.put("native_video_height", 480);

            // The final local lets the listener give each child ad the handler that made this
            // request, even if a later load() replaces the field.
            final MvNativeHandler handler = new MvNativeHandler(properties, getContext());
            mvNativeHandler = handler;
            mvNativeHandler.setAdListener(new NativeListener.NativeAdListener() {
                @Override
                public void onAdLoaded(List<Campaign> campaigns, int template) {
                    for(Campaign campaign : campaigns){
                        MobVistaNativeCalreVel mobVistaNativeCalreVel = new MobVistaNativeCalreVel(getContext(),handler,campaign);
                        mobVistaNativeCalreVel.setChannel(channel);
                        // Each campaign adds one entry. For example, with adNum 3 and three
                        // campaigns returned, three ads are added and then one onAdLoaded follows.
                        nativeAdList.add(mobVistaNativeCalreVel);
                    }
                    if(getListener()!=null){
                        getListener().onAdLoaded(MobVistaNativeManagerCalreVel.this);
                    }

                }

                @Override
                public void onAdLoadError(String message) {

                    if(getListener()!=null){
                        getListener().onAdFailedToLoad(MobVistaNativeManagerCalreVel.this,channel, message, 0);
                    }
                }

                @Override
                public void onAdFramesLoaded(List<Frame> list) {

                }

                // The clicked campaign is not passed on; the manager itself is reported as
                // clicked.
                @Override
                public void onAdClick(Campaign campaign) {

                    if(getListener()!=null){
                        getListener().onAdClicked(MobVistaNativeManagerCalreVel.this);
                    }

                }

                @Override
                public void onLoggingImpression(int i) {
                    if(getListener()!=null){
                        getListener().onAdImpression(MobVistaNativeManagerCalreVel.this);
                    }
                }
            });
            // Loading starts only after the listener is attached, so every result callback goes
            // through it.
            mvNativeHandler.load();
        } catch (Exception e) {
            e.printStackTrace();
            if(getListener()!=null){
                getListener().onAdFailedToLoad(MobVistaNativeManagerCalreVel.this,channel, e.getMessage(), 0);
            }
        }
    }
}
