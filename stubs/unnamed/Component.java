// Stand-in for the image-loading engine that ComponentBuilder assembles (library internals that no screen reaches).
package unnamed;

import android.content.Context;

import com.bumptech.glide.Registry;

import java.util.Map;

public class Component {

    private final ComponentContext componentContext;
    private final ArrayPool arrayPool;
    private final BitmapPool bitmapPool;
    private final RequestTracker requestTracker;
    private final DecodeFormatProvider decodeFormat;

    public Component(Context context, LoadEngine engine, ArrayPool arrayPool, BitmapPool bitmapPool,
                     MemoryCache memoryCache, RequestTracker requestTracker, DecodeFormatProvider decodeFormat,
                     int logLevel, RequestOptionsFactory requestOptions,
                     Map<Class<?>, TransitionOptions<?, ?>> transitionOptions) {
        this.arrayPool = arrayPool;
        this.bitmapPool = bitmapPool;
        this.requestTracker = requestTracker;
        this.decodeFormat = decodeFormat;
        componentContext = new ComponentContext(context, memoryCache, new Registry(), new ImageViewTargetFactory(),
                requestOptions, transitionOptions, engine, logLevel);
    }
}
