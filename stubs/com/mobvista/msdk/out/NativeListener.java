// Stand-in for the MobVista SDK's native ad callbacks.
package com.mobvista.msdk.out;

import java.util.List;

public class NativeListener {

    public interface NativeAdListener {

        void onAdLoaded(List<Campaign> campaigns, int template);

        void onAdLoadError(String message);

        void onAdFramesLoaded(List<Frame> frames);

        void onAdClick(Campaign campaign);

        void onLoggingImpression(int adSourceType);
    }
}
