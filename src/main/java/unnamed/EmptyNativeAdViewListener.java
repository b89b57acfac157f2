/*
 * Ad view listener whose icon, banner and ad-choice callbacks ignore the URL and leave the image
 * view untouched.
 */
package unnamed;

import android.widget.ImageView;

import com.calrevel.nativead.MatrixNativeAdViewListener;
import com.norretor.wifiwindow.WifiBoosterWindowsActivity;

/**
 * An ad view listener that loads no images
 *
 */
public class EmptyNativeAdViewListener implements MatrixNativeAdViewListener {

    final WifiBoosterWindowsActivity activity;

    public EmptyNativeAdViewListener( WifiBoosterWindowsActivity act ){
        activity = act;
    }

    /**
     * No image is fetched, so the view keeps whatever it already shows.
     */
    @Override
    public void loadIcon(String url, ImageView imageView) {

    }

    @Override
    public void loadBanner(String url, ImageView imageView) {

    }

    @Override
    public void loadAdChoice(String url, ImageView imageView) {

    }
}
