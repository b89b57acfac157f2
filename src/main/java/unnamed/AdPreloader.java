/*
 * Asks the MobVista SDK instance from the factory to preload native ads for one fixed unit: layout
 * type 0, 720 by 480 video size and three ads.
 */
package unnamed;

import com.mobvista.msdk.MobVistaSDK;
import com.mobvista.msdk.out.MobVistaSDKFactory;

import java.util.HashMap;
import java.util.Map;

public class AdPreloader {

    public static void preloadNativeAds() {
        MobVistaSDK sdk = MobVistaSDKFactory.getMobVistaSDK();
        Map<String, Object> properties = new HashMap<>();
        properties.put("layout_type", 0);
        properties.put("unit_id", "YOUR_MVT_NATIVE_ID");
        properties.put("native_video_width", 720);
        properties.put("native_video_height", 480);
        properties.put("ad_num", 3);
        sdk.preload(properties);
    }

}
