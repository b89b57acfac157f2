/*
 * Adapts a MobVista interstitial to GenericInterstitialAd. load() builds a fresh handler for the
 * ad unit, attaches a listener that maps SDK callbacks onto the Matrix listener, and starts a
 * preload. The loaded flag links load() and show(): show() acts only after a load-success
 * callback, then clears the flag. Exceptions from the SDK are caught in both methods, but only
 * those thrown during load reach the listener.
 */
package com.calrevel.channel.mobvista;

import android.content.Context;
import android.support.annotation.NonNull;

import com.calrevel.interstitial.GenericInterstitialAd;
import com.calrevel.interstitial.MatrixInterstitialAdListener;
import com.mobvista.msdk.out.InterstitialListener;
import com.mobvista.msdk.out.MVInterstitialHandler;

import java.util.HashMap;
import java.util.Map;

public class MobVistaInterstitialCalreVel extends GenericInterstitialAd {

    private MVInterstitialHandler mvInterstitialHandler;

    /**
     * Only onInterstitialLoadSuccess sets this; each load and each show clears it, so show() needs
     * a good load of the current handler.
     */
    boolean loaded = false;
    public MobVistaInterstitialCalreVel(@NonNull Context context, @NonNull MobVistaInterstitialOptions options, @NonNull MatrixInterstitialAdListener listener) {
        super(context, options.getAdUnitId(), options.isEnabled(),listener);
    }

    /**
     * Returns null until the first load(), and after that the handler built by the latest load().
     */
    public MVInterstitialHandler getMvInterstitialHandler(){
        return this.mvInterstitialHandler;
    }

    /**
     * Each call builds a new handler and replaces the previous one. A load that throws is
     * reported to the listener as a failure.
     */
    @Override
    public void load() {
        loaded = false;
        try {
            Map<String, Object > map = new HashMap<>();
            // The handler is configured only with the ad unit id, passed under the "unit_id" key.
            map.put("unit_id", getAdUnitId());
            mvInterstitialHandler = new MVInterstitialHandler(getContext(), map);
            mvInterstitialHandler.setInterstitialListener(new InterstitialListener() {
                @Override
                public void onInterstitialLoadSuccess() {
                    loaded = true;
                    if(getListener()!=null){
                        getListener().onAdLoaded(MobVistaInterstitialCalreVel.this);
                    }
                }

                @Override
                public void onInterstitialLoadFail(String message) {
                    if(getListener()!=null){
                        // The failure code is always 0, so the SDK message is the only detail
                        // passed on. loaded stays false because load() cleared it at the start.
                        getListener().onAdFailedToLoad(MobVistaInterstitialCalreVel.this,channel,message,0);
                    }
                }

                // Show outcomes are not forwarded, so the listener learns about a shown ad only
                // through click and close events.
                @Override
                public void onInterstitialShowSuccess() {

                }

                @Override
                public void onInterstitialShowFail(String message) {

                }

                @Override
                public void onInterstitialAdClick() {
                    if(getListener()!=null){
                        getListener().onAdClicked(MobVistaInterstitialCalreVel.this);
                    }
                }

                @Override
                public void onInterstitialClosed() {
                    if(getListener()!=null){
                        getListener().onAdDismissed(MobVistaInterstitialCalreVel.this);
                    }
                }
            });
            // Preload is started last, so the listener is already attached when any result
            // callback arrives.
            mvInterstitialHandler.preload();
        }catch (Exception e){
            e.printStackTrace();
            if(getListener()!=null){
                getListener().onAdFailedToLoad(MobVistaInterstitialCalreVel.this,channel,e.getMessage(),0);
            }
        }
    }

    @Override
    public void show() {
        try{
            if(loaded && mvInterstitialHandler!=null){
                mvInterstitialHandler.show();
                loaded = false;
            }
        }catch (Exception e){
            // Show errors are only printed; the listener gets no callback for them.
            e.printStackTrace();
        }
    }
}
