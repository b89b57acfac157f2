/*
 * Module base: subclasses supply a non-null class set and may override the request listener
 * factory, which defaults to null.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.Set;

abstract class AbstractClassSetProvider extends BaseModule {
    @NonNull
    abstract Set<Class<?>> getModuleClasses();

    @Nullable
    RequestTracker.ListenerFactory getRequestListener() {
        return null;
    }
}
