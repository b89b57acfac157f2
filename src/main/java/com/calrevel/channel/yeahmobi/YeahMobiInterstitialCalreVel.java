/*
 * Adapts a CloudTech interstitial to GenericInterstitialAd. load() asks CTService to preload one
 * for the ad unit and keeps the returned CTNative. show() hands that object back to CTService only
 * while it reports loaded. Load state lives in the SDK object rather than in a flag here, so
 * show() checks isLoaded() on every call. Success, failure, click and close callbacks go to the
 * Matrix listener; landing-page and destroy events are ignored.
 */
package com.calrevel.channel.yeahmobi;

import android.content.Context;
import android.support.annotation.NonNull;

import com.calrevel.interstitial.GenericInterstitialAd;
import com.calrevel.interstitial.MatrixInterstitialAdListener;
import com.cloudtech.ads.callback.CTAdEventListener;
import com.cloudtech.ads.core.CTNative;
import com.cloudtech.ads.core.CTService;
import com.cloudtech.ads.vo.AdsNativeVO;

public class YeahMobiInterstitialCalreVel extends GenericInterstitialAd {

    /**
     * Set to the object returned by the preload call and replaced by each load() that returns
     * normally; null before the first load.
     */
    private CTNative ctNative;

    public YeahMobiInterstitialCalreVel(@NonNull Context context, @NonNull YeahMobiInterstitialOptions options, @NonNull MatrixInterstitialAdListener listener) {
        super(context, options.getAdUnitId(),options.isEnabled(), listener);
    }

    public CTNative getCtNative() {
        return ctNative;
    }

    @Override
    public void load() {
        try {

            // The returned CTNative is stored at once, while the load result arrives later through
            // the listener below.
            ctNative = CTService.preloadInterstitial(getAdUnitId(), true, true, getContext(), new CTAdEventListener() {
                // Unused; success is reported from onAdviewGotAdSucceed instead.
                @Override
                public void onInterstitialLoadSucceed(CTNative ctNative) {
                }

                @Override
                public void onAdviewGotAdFail(CTNative ctn) {
                    if (getListener() != null) {
                        getListener().onAdFailedToLoad(YeahMobiInterstitialCalreVel.this, channel, ctn.getErrorsMsg(), 0);
                    }
                }

                @Override
                public void onAdsVoGotAdSucceed(AdsNativeVO ctn) {
                }

                @Override
                public void onAdviewGotAdSucceed(CTNative ctNative) {
                    if (getListener() != null) {
                        // Success is forwarded only if the object is non-null and isLoaded() is
                        // true. Otherwise the listener gets a failure with the message "CTNative
                        // null", even when the object exists but is not yet loaded.
                        if(ctNative!=null && ctNative.isLoaded()) {
                            getListener().onAdLoaded(YeahMobiInterstitialCalreVel.this);
                        }else{
                            getListener().onAdFailedToLoad(YeahMobiInterstitialCalreVel.this,channel,"CTNative null", 0);
                        }
                    }
                }

                // Landing-page and destroy events are not forwarded to the listener.
                @Override
                public void onAdviewDismissedLandpage(CTNative ctNative) {
                }

                @Override
                public void onAdviewIntoLandpage(CTNative ctNative) {
                }

                @Override
                public void onAdviewClicked(CTNative ctNative) {
                    if (getListener() != null) {
                        getListener().onAdClicked(YeahMobiInterstitialCalreVel.this);
                    }
                }

                @Override
                public void onAdviewClosed(CTNative ctNative) {
                    if (getListener() != null) {
                        getListener().onAdDismissed(YeahMobiInterstitialCalreVel.this);
                    }
                }

                @Override
                public void onAdviewDestroyed(CTNative ctNative) {
                }

                @Override
                public void onStartLandingPageFail(CTNative ctNative) {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            if (getListener() != null) {
                getListener().onAdFailedToLoad(YeahMobiInterstitialCalreVel.this, channel, e.getMessage(), 0);
            }
        }
    }

    @Override
    public void show() {
        try {
            // Without a loaded object, show() does nothing and no listener callback is made.
            if(ctNative!=null && ctNative.isLoaded()){
                CTService.showInterstitial(ctNative);
            }
        }catch (Exception e){
            // Show errors are only printed; the listener gets no callback for them.
            e.printStackTrace();
        }
    }
}
