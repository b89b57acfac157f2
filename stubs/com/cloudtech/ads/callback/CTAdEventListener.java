// Stand-in for the CloudTech SDK's ad callbacks.
package com.cloudtech.ads.callback;

import com.cloudtech.ads.core.CTNative;
import com.cloudtech.ads.vo.AdsNativeVO;

public interface CTAdEventListener {

    void onInterstitialLoadSucceed(CTNative ctNative);

    void onAdviewGotAdFail(CTNative ctNative);

    void onAdsVoGotAdSucceed(AdsNativeVO adsNativeVO);

    void onAdviewGotAdSucceed(CTNative ctNative);

    void onAdviewDismissedLandpage(CTNative ctNative);

    void onAdviewIntoLandpage(CTNative ctNative);

    void onAdviewClicked(CTNative ctNative);

    void onAdviewClosed(CTNative ctNative);

    void onAdviewDestroyed(CTNative ctNative);

    void onStartLandingPageFail(CTNative ctNative);
}
