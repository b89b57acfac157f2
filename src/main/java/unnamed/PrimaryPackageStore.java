/*
 * PackageStore over the primary package set in AppPrefs. Each change reads the set, edits it in
 * memory and writes it back only when it changed. Exceptions are swallowed, so a failed read or
 * write passes silently.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class PrimaryPackageStore extends PackageStore {
    public PrimaryPackageStore(Context context) {
        super(context);
    }

    @Override
    public void add(String packageName) {
        try {
            Set<String> packages = store.getPrimaryPackages();
            if (!packages.contains(packageName)) {
                packages.add(packageName);
                store.setPrimaryPackages(packages);
            }
        } catch (Exception ignored) {}
    }

    @Override
    public void addAll(List<String> packageNames) {
        try {
            if (packageNames != null && !packageNames.isEmpty()) {
                Set<String> packages = store.getPrimaryPackages();
                // New entries are detected by size: stored {a, b} plus [b, c] grows 2 to 3 and is
                // written, while [a, b] stays at 2 and skips the write.
                int sizeBefore = packages.size();
                packages.addAll(packageNames);
                int sizeAfter = packages.size();
                if (sizeBefore < sizeAfter) {
                    store.setPrimaryPackages(packages);
                }
            }
        } catch (Exception ignored) {}
    }

    @Override
    public void remove(String packageName) {
        try {
            Set<String> packages = store.getPrimaryPackages();
            if (packages.contains(packageName)) {
                packages.remove(packageName);
                store.setPrimaryPackages(packages);
            }
        } catch (Exception ignored) {}
    }

    @Override
    public List<String> getAll() {
        // Returns a fresh list built from the set, so changing the list leaves the store as it is.
        return new ArrayList<>(store.getPrimaryPackages());
    }

    @Override
    public void clear() {
        store.setPrimaryPackages(new HashSet<String>());
    }
}
