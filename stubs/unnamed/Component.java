// Stand-in for the image-loading engine that ComponentBuilder assembles (library internals that no screen reaches).
package unnamed;

import android.content.Context;

import java.util.Map;

public class Component {

    public Component(Context context, LoadEngine engine, ArrayPool arrayPool, BitmapPool bitmapPool,
                     MemoryCache memoryCache, RequestTracker requestTracker, DecodeFormatProvider decodeFormat,
                     int logLevel, RequestOptionsFactory requestOptions,
                     Map<Class<?>, TransitionOptions<?, ?>> transitionOptions) {
    }
}
