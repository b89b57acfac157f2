/*
 * Loads native-ad images into ImageViews with Picasso. The icon and the ad-choice image load
 * directly. The banner shows a placeholder drawable until its download finishes.
 */
package unnamed;

import android.content.Context;
import android.widget.ImageView;

import com.calrevel.nativead.MatrixNativeAdViewListener;
import com.pelnonex.optimizer.ramcleaner.R;
import com.squareup.picasso.Picasso;

public class NativeAdImageLoader implements MatrixNativeAdViewListener {
    private Context context;

    @Override
    public void loadIcon(String url, ImageView icon) {
        // Picasso loads asynchronously, so the view is filled after this method returns.
        Picasso.get().load(url).into(icon);
    }

    @Override
    public void loadAdChoice(String url, ImageView adChoice) {
        Picasso.get().load(url).into(adChoice);
    }

    //Load banner image with a placeholder
    @Override
    public void loadBanner(String url, ImageView image) {
        // The placeholder stays visible until the image arrives.
        Picasso.get()
                .load(url)
                .placeholder(R.drawable.splash_placeholder_cover)
                .into(image);
    }

    public NativeAdImageLoader(Context context) {
        this.context = context;
    }
}
