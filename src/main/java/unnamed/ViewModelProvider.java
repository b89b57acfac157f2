/*
 * Hands out one view model per key from a ViewModelStore, asking the Factory for a new one when
 * the key is empty or holds another type.
 */
package unnamed;

import android.support.annotation.MainThread;
import android.support.annotation.NonNull;

public class ViewModelProvider {

    private final ViewModelStore store;
    private final Factory factory;

    public interface Factory {
        @NonNull
        <T extends ViewModelBase> T create(@NonNull Class<T> type);
    }

    public ViewModelProvider(@NonNull ViewModelStore store, @NonNull Factory factory) {
        this.factory = factory;
        this.store = store;
    }

    @NonNull
    public <T extends ViewModelBase> T get(@NonNull Class<T> modelClass) {
        String canonicalName = modelClass.getCanonicalName();
        // getCanonicalName returns null for local and anonymous classes, leaving no key to build.
        if (canonicalName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        return get("android.arch.lifecycle.ViewModelProvider.DefaultKey:" + canonicalName, modelClass);
    }

    @MainThread
    @NonNull
    public <T extends ViewModelBase> T get(@NonNull String key, @NonNull Class<T> modelClass) {
        ViewModelBase viewModel = store.get(key);

        // isInstance is false for null, so a missing entry or one of another type both lead to a
        // new instance stored over the key; a key holding a Bar asked for Foo gets a new Foo.
        if (modelClass.isInstance(viewModel)) {
            return (T) viewModel;
        } else {
            viewModel = factory.create(modelClass);
            store.put(key, viewModel);
            return (T) viewModel;
        }
    }
}
