/*
 * Abstract set of package names kept in AppPrefs; each subclass picks which preference set it
 * reads and writes, and AppListManager uses only these methods.
 */
package unnamed;

import android.content.Context;

import java.util.List;

public abstract class PackageStore {
    protected AppPrefs store;

    public PackageStore(Context context) {
        store = AppPrefs.getInstance(context);
    }

    public abstract List<String> getAll();

    public abstract void add(String packageName);

    public abstract void addAll(List<String> packageNames);

    public abstract void clear();

    public abstract void remove(String packageName);
}
