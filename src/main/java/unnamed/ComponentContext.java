/*
 * Context wrapper over the application context that carries the shared load engine, registry,
 * caches, options and log level for request code to read. Its getters return the objects given at
 * construction. getTransitionOptions resolves per-class transition options, falling back to a
 * supertype entry and then to a shared default.
 */
package unnamed;

import android.content.Context;
import android.content.ContextWrapper;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.VisibleForTesting;

import com.bumptech.glide.Registry;

import java.util.Map;

public class ComponentContext extends ContextWrapper {

    private final LoadEngine engine;
    private final Registry registry;
    private final MemoryCache bitmapPool;
    private final RequestOptionsFactory requestOptionsFactory;
    private final Map<Class<?>, TransitionOptions<?, ?>> transitionOptions;
    private final ImageViewTargetFactory imageViewTargetFactory;
    private final int logLevel;
    private final Handler mainHandler;

    /**
     * Returned when no map key matches the requested class, either exactly or as a supertype.
     */
    @VisibleForTesting
    static final TransitionOptions<?, ?> DEFAULT_TRANSITION_OPTIONS = new GenericRequestBuilder<>();

    public ComponentContext(@NonNull Context context, @NonNull MemoryCache bitmapPool,
                                  @NonNull Registry registry, @NonNull ImageViewTargetFactory imageViewTargetFactory, @NonNull RequestOptionsFactory requestOptionsFactory,
                                  @NonNull Map<Class<?>, TransitionOptions<?, ?>> transitionOptions, @NonNull LoadEngine engine,
                                  int logLevel) {
        // Wraps the application context rather than the context passed in, so holding this object
        // does not keep an activity context alive.
        super(context.getApplicationContext());
        this.bitmapPool = bitmapPool;
        this.registry = registry;
        this.imageViewTargetFactory = imageViewTargetFactory;
        this.requestOptionsFactory = requestOptionsFactory;
        this.transitionOptions = transitionOptions;
        this.engine = engine;
        this.logLevel = logLevel;
        mainHandler = new Handler(Looper.getMainLooper());
    }

    public RequestOptionsFactory getRequestOptionsFactory() {
        return requestOptionsFactory;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public <T> TransitionOptions<?, T> getTransitionOptions(@NonNull Class<T> transcodeClass) {
        // Exact key lookup comes first; the loop below runs only on a miss.
        TransitionOptions<?, ?> result = transitionOptions.get(transcodeClass);
        if (result == null) {
            // The loop accepts any key that is a supertype or interface of the class, and it does
            // not stop at the first match. With several matching keys, the one visited last in map
            // iteration wins. Example: asking for BitmapDrawable with only a Drawable key misses
            // the lookup, then Drawable.isAssignableFrom(BitmapDrawable) is true, so that entry is
            // returned.
            for (Map.Entry<Class<?>, TransitionOptions<?, ?>> entry : transitionOptions.entrySet()) {
                if (entry.getKey().isAssignableFrom(transcodeClass)) {
                    result = entry.getValue();
                }
            }
        }

        return result == null ? (TransitionOptions<?, T>) DEFAULT_TRANSITION_OPTIONS : (TransitionOptions<?, T>) result;
    }

    @NonNull
    public LoadEngine getEngine() {
        return engine;
    }

    @NonNull
    public Registry getRegistry() {
        return registry;
    }

    public int getLogLevel() {
        return logLevel;
    }

    @NonNull
    public MemoryCache getBitmapPool() {
        return bitmapPool;
    }

}
