/*
 * Assembles a Component, and build() fills each unset dependency with a default. Fields left null
 * are assigned inside build() and kept, so a second build() reuses the same executors, pools and
 * engine. The memory size calculator is created before the pools because their sizes come from it.
 * The engine is created after the array pool and connection factory that it takes.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.util.ArrayMap;
import android.util.Log;

import java.util.Map;

public final class ComponentBuilder {

    /**
     * Keyed by transcode class; this same map object is handed to the Component.
     */
    private final Map<Class<?>, TransitionOptions<?, ?>> transitionOptions = new ArrayMap<>();

    private BitmapPool bitmapPool;
    private MemoryCache memoryCache;
    private WorkExecutor diskCacheExecutor;
    private LoadEngine engine;
    private ArrayPool arrayPool;
    private DecodeFormatProvider decodeFormat;
    private WorkExecutor overlayExecutor;
    private WorkExecutor animationExecutor;
    @Nullable
    private RequestTracker.ListenerFactory requestListenerFactory;
    private MemorySizeCalculator memorySizeCalculator;
    private Connection.Factory connectionFactory;
    private int logLevel = Log.INFO;
    private RequestOptionsFactory requestOptionsFactory = new RequestOptionsFactory();
    private boolean allowHardware;

    void setRequestListenerFactory(@Nullable RequestTracker.ListenerFactory factory) {
        this.requestListenerFactory = factory;
    }

    @NonNull
    public Component build(@NonNull Context context) {
        // Each default is created only when the field is still null, so a value set earlier wins
        // over the default.
        if (diskCacheExecutor == null) {
            diskCacheExecutor = WorkExecutor.newDiskCacheExecutor();
        }

        if (overlayExecutor == null) {
            overlayExecutor = WorkExecutor.newOverlayExecutor();
        }

        if (animationExecutor == null) {
            animationExecutor = WorkExecutor.newAnimationExecutor();
        }

        if (memorySizeCalculator == null) {
            memorySizeCalculator = new MemorySizeCalculator.Builder(context).build();
        }

        if (decodeFormat == null) {
            decodeFormat = new DefaultDecodeFormatProvider();
        }

        // A pool size of zero or less from the calculator selects EmptyBitmapPool. For example,
        // size 0 gives EmptyBitmapPool, while size 4194304 gives a SizedBitmapPool of that size.
        if (bitmapPool == null) {
            int size = memorySizeCalculator.getBitmapPoolSize();
            if (size > 0) {
                bitmapPool = new SizedBitmapPool(size);
            } else {
                bitmapPool = new EmptyBitmapPool();
            }
        }

        // The memory cache and array pool take their sizes straight from the calculator, with no
        // zero check like the bitmap pool's.
        if (memoryCache == null) {
            memoryCache = new SizedMemoryCache(memorySizeCalculator.getMemoryCacheSize());
        }

        if (arrayPool == null) {
            arrayPool = new SizedArrayPool(memorySizeCalculator.getArrayPoolSize());
        }

        if (connectionFactory == null) {
            connectionFactory = new ContextConnectionFactory(context);
        }

        // The engine gets a fresh engine executor and animation executor built here, alongside the
        // stored overlay and disk cache executors.
        if (engine == null) {
            engine =
                    new LoadEngine(arrayPool, connectionFactory, overlayExecutor, diskCacheExecutor, WorkExecutor.newEngineExecutor(),
                            WorkExecutor.newAnimationExecutor(), allowHardware);
        }

        // A new tracker is made on every build. It wraps whatever listener factory was set, which
        // may be null.
        RequestTracker requestTracker = new RequestTracker(requestListenerFactory);

        return new Component(context, engine, arrayPool, bitmapPool, memoryCache, requestTracker,
                decodeFormat, logLevel, requestOptionsFactory.freeze(), transitionOptions);
    }
}
