/*
 * Fills the shortcut screen's native ad view when an ad loads. A generic load is cast to a native
 * ad and routed to onNativeLoaded, which makes the view visible and registers each ad part before
 * binding the ad itself.
 */
package unnamed;

import android.view.View;

import com.calrevel.GenericAd;
import com.calrevel.nativead.GenericNativeAd;
import com.pelnonex.optimizer.ramcleaner.activity.ShortcutActivity;

public class ShortcutNativeAdListener extends AbstractNativeAdListener {
  final ShortcutActivity activity;

  public ShortcutNativeAdListener(ShortcutActivity activity) {
    super();
    this.activity = activity;
  }

  @Override
  public void onAdLoaded(GenericAd genericAd) {
    onNativeLoaded((GenericNativeAd) genericAd);
  }

  @Override
  public void onNativeLoaded(GenericNativeAd genericNativeAd) {
    super.onNativeLoaded(genericNativeAd);
    // Any exception while wiring the views is printed and swallowed, so it never propagates to the
    // caller; the view may already be visible by then.
    try {
      this.activity.nativeAdView.setVisibility(View.VISIBLE);
      this.activity.nativeAdView.setLayoutAd(this.activity.layoutAd);
      this.activity.nativeAdView.setLayoutAdChoice(this.activity.adChoicesContainer, true);
      this.activity.nativeAdView.setAdIcon(this.activity.nativeAdIcon);
      this.activity.nativeAdView.setAdTitle(this.activity.nativeAdTitle);
      this.activity.nativeAdView.setMediaView(this.activity.nativeAdMediaView, true, true);
      this.activity.nativeAdView.setAdCallToAction(this.activity.nativeAdCallToAction);
      this.activity.nativeAdView.setAdViewListener(new NativeAdImageLoader(this.activity));
      this.activity.nativeAdView.setAdView(genericNativeAd);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
