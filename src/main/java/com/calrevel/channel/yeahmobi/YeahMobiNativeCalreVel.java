/*
 * A single CloudTech advance native ad. load() asks CTService for one ad at a 19:10 image ratio
 * and keeps the object delivered to the success callback. The second constructor instead wraps an
 * object that a multi-ad request already returned. Callers get the ad from getCtAdvanceNative(),
 * and load, failure and click events reach the Matrix listener.
 */
package com.calrevel.channel.yeahmobi;

import android.content.Context;
import android.support.annotation.NonNull;

import com.calrevel.nativead.GenericNativeAd;
import com.calrevel.nativead.MatrixNativeAdListener;
import com.cloudtech.ads.callback.CTAdEventListener;
import com.cloudtech.ads.core.CTAdvanceNative;
import com.cloudtech.ads.core.CTNative;
import com.cloudtech.ads.core.CTService;
import com.cloudtech.ads.enums.CTImageRatioType;
import com.cloudtech.ads.vo.AdsNativeVO;

/**
 * One CloudTech native ad. It either loads its own ad through load() or wraps one handed over by
 * YeahMobiNativeManagerCalreVel.
 */
public class YeahMobiNativeCalreVel  extends GenericNativeAd {

    /**
     * Null until a load succeeds when the ad is built from options; set at construction for the
     * wrapping form.
     */
    CTAdvanceNative ctAdvanceNative;

    public YeahMobiNativeCalreVel(@NonNull Context context, @NonNull YeahMobiNativeOptions options, @NonNull MatrixNativeAdListener listener) {
        super(context, options.getAdUnitId(), options.isEnabled(),listener);
    }

    public YeahMobiNativeCalreVel(@NonNull Context context, CTAdvanceNative ctAdvanceNative) {
        // Passes an empty ad unit id, true for enabled and no listener, because the wrapped ad
        // object is already loaded.
        super(context, "", true, null);
        this.ctAdvanceNative = ctAdvanceNative;
    }

    public CTAdvanceNative getCtAdvanceNative() {
        return ctAdvanceNative;
    }

    @Override
    public void load() {
        try {
            // No return value is kept from this call; the ad arrives only through
            // onAdviewGotAdSucceed.
            CTService.getAdvanceNative(getAdUnitId(), getContext(), CTImageRatioType.RATIO_19_TO_10, new CTAdEventListener() {
                @Override
                public void onInterstitialLoadSucceed(CTNative ctNative) {

                }

                @Override
                public void onAdviewGotAdFail(CTNative ctn) {
                    if (getListener() != null) {
                        getListener().onAdFailedToLoad(YeahMobiNativeCalreVel.this, channel, ctn.getErrorsMsg(), 0);
                    }
                }

                @Override
                public void onAdsVoGotAdSucceed(AdsNativeVO ctn) {

                }

                @Override
                public void onAdviewGotAdSucceed(CTNative ctn) {
                    // A null result ends the callback with no event, so the listener hears neither
                    // success nor failure.
                    if (ctn == null) {
                        return;
                    }
                    // The callback parameter is typed as CTNative, so it is cast to
                    // CTAdvanceNative to match the field.
                    ctAdvanceNative = (CTAdvanceNative) ctn;

                    if (getListener() != null) {
                        getListener().onAdLoaded(YeahMobiNativeCalreVel.this);
                    }
                }

                @Override
                public void onAdviewDismissedLandpage(CTNative ctNative) {

                }

                @Override
                public void onAdviewIntoLandpage(CTNative ctNative) {

                }

                @Override
                public void onAdviewClicked(CTNative ctNative) {

                    if (getListener() != null) {
                        getListener().onAdClicked(YeahMobiNativeCalreVel.this);
                    }

                }

                // Close events are not forwarded here, whereas the interstitial reports close as a
                // dismissal.
                @Override
                public void onAdviewClosed(CTNative ctNative) {

                }

                @Override
                public void onAdviewDestroyed(CTNative ctNative) {

                }

                @Override
                public void onStartLandingPageFail(CTNative ctNative) {

                }
            });
        }catch (Exception e){
            // A thrown request error reaches the listener as a load failure with code 0.
            e.printStackTrace();
            if (getListener() != null) {
                getListener().onAdFailedToLoad(YeahMobiNativeCalreVel.this, channel, e.getMessage(), 0);
            }
        }
    }
}
