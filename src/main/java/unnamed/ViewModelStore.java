/*
 * Maps string keys to view models, one model per key.
 */
package unnamed;

import java.util.HashMap;

/**
 * Holds view models by key; a model that is replaced is cleared.
 */
public class ViewModelStore {

    private final HashMap<String, ViewModelBase> models = new HashMap<>();

    public final void put(String key, ViewModelBase viewModel) {
        ViewModelBase oldViewModel = models.put(key, viewModel);
        // Putting the same model again under its key does not clear it. Putting B over A clears A
        // once.
        if (oldViewModel != null && oldViewModel != viewModel) {
            oldViewModel.onCleared();
        }
    }

    public final ViewModelBase get(String key) {
        return models.get(key);
    }
}
