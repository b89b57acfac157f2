// Stand-in for the CloudTech ad SDK: every request answers "no fill" on the main looper.
package com.cloudtech.ads.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.cloudtech.ads.callback.CTAdEventListener;
import com.cloudtech.ads.callback.MultiAdsEventListener;
import com.cloudtech.ads.enums.CTImageRatioType;

public class CTService {

    private static final String NO_FILL = "no fill";

    public static void init(Context context, String appKey) {
    }

    /**
     * Unlike the real SDK, this stub fetches no ad: the unloaded ad returns at once, and
     * onAdviewGotAdFail follows later on the main looper.
     */
    public static CTNative preloadInterstitial(String slotId, boolean isPreload, boolean isFullScreen, Context context, final CTAdEventListener listener) {
        final CTNative ctNative = new CTNative(NO_FILL);
        post(new Runnable() {
            @Override
            public void run() {
                listener.onAdviewGotAdFail(ctNative);
            }
        });
        return ctNative;
    }

    public static void showInterstitial(CTNative ctNative) {
    }

    public static void getAdvanceNative(String slotId, Context context, CTImageRatioType ratioType, final CTAdEventListener listener) {
        post(new Runnable() {
            @Override
            public void run() {
                listener.onAdviewGotAdFail(new CTAdvanceNative(NO_FILL));
            }
        });
    }

    public static void getMultiNativeAds(int adNum, String slotId, Context context, CTImageRatioType ratioType, final MultiAdsEventListener listener) {
        post(new Runnable() {
            @Override
            public void run() {
                listener.onAdviewGotAdFail(new CTAdvanceNative(NO_FILL));
            }
        });
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
