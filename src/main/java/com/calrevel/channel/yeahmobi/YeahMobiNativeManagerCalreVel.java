/*
 * Loads a batch of CloudTech native ads for one ad unit with a single getMultiNativeAds request,
 * sized by the configured ad count and using a 19:10 image ratio. Each returned CTAdvanceNative is
 * wrapped in a YeahMobiNativeCalreVel that takes this manager's channel and is appended to
 * nativeAdList. After that, one onAdLoaded is sent. Failures and clicks are reported against the
 * manager.
 */
package com.calrevel.channel.yeahmobi;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.Log;

import com.calrevel.nativead.GenericNativeManagerAd;
import com.calrevel.nativead.MatrixNativeAdManagerListener;
import com.cloudtech.ads.callback.MultiAdsEventListener;
import com.cloudtech.ads.core.CTAdvanceNative;
import com.cloudtech.ads.core.CTNative;
import com.cloudtech.ads.core.CTService;
import com.cloudtech.ads.enums.CTImageRatioType;

import java.util.List;

public class YeahMobiNativeManagerCalreVel  extends GenericNativeManagerAd<YeahMobiNativeCalreVel> {

    /**
     * Log tag used only by the success callback.
     */
    public static final String TAG = "YeahMobiNativeManagerCalreVel";

    public YeahMobiNativeManagerCalreVel(@NonNull Context context, @NonNull YeahMobiNativeManagerOptions options, @NonNull MatrixNativeAdManagerListener listener) {
        super(context, options.getAdUnitId(), options.isEnabled(),listener);
        // adNum is copied once here and sent as the count by every load().
        adNum = options.getAdNum();
    }

    @Override
    public void load() {
        try {
            CTService.getMultiNativeAds(adNum, getAdUnitId(), getContext(), CTImageRatioType.RATIO_19_TO_10, new MultiAdsEventListener() {

                @Override
                public void onAdviewGotAdFail(CTNative ctn) {
                    // Each override calls the MultiAdsEventListener version first, then forwards
                    // the event to the Matrix listener.
                    super.onAdviewGotAdFail(ctn);
                    if (getListener() != null) {
                        getListener().onAdFailedToLoad(YeahMobiNativeManagerCalreVel.this, getChannel(), ctn.getErrorsMsg(), 0);
                    }
                }

                @Override
                public void onAdviewClicked(CTNative ctNative) {
                    super.onAdviewClicked(ctNative);
                    if (getListener() != null) {
                        getListener().onAdClicked(YeahMobiNativeManagerCalreVel.this);
                    }
                }

                @Override
                public void onMultiNativeAdsSuccessful(List<CTAdvanceNative> ctAdvanceNativeList) {
                    super.onMultiNativeAdsSuccessful(ctAdvanceNativeList);
                    Log.d(TAG,"onMultiNativeAdsSuccessful: ");

                    // The list may hold fewer ads than adNum. For example, a request for 5 that
                    // returns 3 adds 3 wrappers, and onAdLoaded still follows once.
                    for(CTAdvanceNative ctAdvanceNative : ctAdvanceNativeList){
                        YeahMobiNativeCalreVel yeahMobiNativeCalreVel = new YeahMobiNativeCalreVel(getContext(),ctAdvanceNative);
                        yeahMobiNativeCalreVel.setChannel(getChannel());
                        nativeAdList.add(yeahMobiNativeCalreVel);
                    }

                    if (getListener() != null) {
                        getListener().onAdLoaded(YeahMobiNativeManagerCalreVel.this);
                    }
                }
            });
        }catch (Exception e){
            e.printStackTrace();
            if (getListener() != null) {
                // A thrown request error reaches the listener as a load failure with code 0.
                getListener().onAdFailedToLoad(YeahMobiNativeManagerCalreVel.this, getChannel(), e.getMessage(), 0);
            }
        }
    }
}
