/*
 * Runs when a native ad loads. It shows the result view's ad containers, points nativeAdView at
 * each of the view's ad slots and at an image-loading listener, and passes it the ad only after
 * all of that is set.
 */
package unnamed;

import android.view.View;

import com.calrevel.nativead.GenericNativeAd;
import com.pelnonex.optimizer.ramcleaner.view.ResultView;

/**
 * Binds a loaded native ad into the result screen's ad views.
 */
public class ResultNativeAdListener extends AbstractNativeAdListener {
  final ResultView view;

  public ResultNativeAdListener(ResultView view) {
    this.view = view;
  }

  @Override
  public void onNativeLoaded(GenericNativeAd genericNativeAd) {
    // The base listener's handling runs first, before any view is touched.
    super.onNativeLoaded(genericNativeAd);
    try {
      this.view.mLayoutNativeAd.setVisibility(View.VISIBLE);
      this.view.nativeAdView.setVisibility(View.VISIBLE);
      this.view.nativeAdView.setLayoutAd(this.view.layoutAd);
      this.view.nativeAdView.setLayoutAdChoice(this.view.adChoicesContainer, true);
      this.view.nativeAdView.setAdIcon(this.view.nativeAdIcon);
      this.view.nativeAdView.setAdTitle(this.view.nativeAdTitle);
      this.view.nativeAdView.setAdBody(this.view.nativeAdBody, false);
      this.view.nativeAdView.setMediaView(this.view.nativeAdMediaView, true, true);
      this.view.nativeAdView.setAdCallToAction(this.view.nativeAdCallToAction);
      this.view.nativeAdView.setAdViewListener(new NativeAdImageLoader(this.view.getContext()));
      this.view.nativeAdView.setAdView(genericNativeAd);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
