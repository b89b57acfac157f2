/*
 * Stops boosting and the wheel animation. With no interstitial, or one that has not loaded, it
 * opens the no-boost result directly; otherwise it marks an ad as pending and shows it.
 */
package unnamed;

import com.pelnonex.optimizer.ramcleaner.activity.MainActivity;

public class MainShowAdRunnable implements Runnable {
  final MainActivity activity;

  public MainShowAdRunnable(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    MainActivity.setBoosting(this.activity, false);
    this.activity.mWheelView.stopAnimation();
    if (MainActivity.getInterstitialAd(this.activity) == null || !MainActivity.getInterstitialAd(this.activity).isAdLoaded()) {
      MainActivity.invokeOpenNoBoostResult(this.activity);
    } else {
      MainActivity.setPendingAd(this.activity, true);
      MainActivity.getInterstitialAd(this.activity).show();
    }
  }
}
