/*
 * After the base class handles a loaded ad, makes the result screen's ad container and ad view
 * visible. It then gives the ad view each of the activity's slots before setting the ad itself.
 */
package unnamed;

import android.view.View;

import com.calrevel.nativead.GenericNativeAd;
import com.pelnonex.optimizer.ramcleaner.vpn.ResultVpnActivity;

/**
 * Shows the VPN result screen's ad area and binds a loaded native ad into its views.
 */
public class NativeAdLoadListener extends AbstractNativeAdListener {
    final ResultVpnActivity activity;

    public NativeAdLoadListener(ResultVpnActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onNativeLoaded(GenericNativeAd genericNativeAd) {
        super.onNativeLoaded(genericNativeAd);
        try {
            this.activity.layoutAdRoot.setVisibility(View.VISIBLE);
            this.activity.nativeAdView.setVisibility(View.VISIBLE);
            this.activity.nativeAdView.setLayoutAd(this.activity.layoutAd);
            this.activity.nativeAdView.setLayoutAdChoice(this.activity.adChoicesContainer, true);
            this.activity.nativeAdView.setAdIcon(this.activity.nativeAdIcon);
            this.activity.nativeAdView.setAdTitle(this.activity.nativeAdTitle);
            this.activity.nativeAdView.setAdBody(this.activity.nativeAdBody, true);
            this.activity.nativeAdView.setMediaView(this.activity.nativeAdMediaView, true, true);
            this.activity.nativeAdView.setAdCallToAction(this.activity.nativeAdCallToAction);
            // The image loader is attached before setAdView, so it is in place when the ad is set.
            this.activity.nativeAdView.setAdViewListener(new NativeAdImageLoader(this.activity));
            this.activity.nativeAdView.setAdView(genericNativeAd);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
