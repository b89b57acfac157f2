// Stand-in for the CloudTech SDK's callbacks of a multi-ad request.
package com.cloudtech.ads.callback;

import com.cloudtech.ads.core.CTAdvanceNative;
import com.cloudtech.ads.core.CTNative;

import java.util.List;

public class MultiAdsEventListener {

    public void onAdviewGotAdFail(CTNative ctNative) {
    }

    public void onAdviewClicked(CTNative ctNative) {
    }

    public void onMultiNativeAdsSuccessful(List<CTAdvanceNative> ads) {
    }
}
