/*
 * Passes each request to the shared AppListManager: addPackage moves a package into the primary
 * set, and removePackage moves it into the secondary set rather than dropping it.
 */
package unnamed;

import android.content.Context;

/**
 * Moves packages between the ignore list (primary) and its candidates (secondary) for the two
 * list screens.
 */
public class AppListPresenter {
    private final AppListManager manager;

    public AppListPresenter(Context context) {
        manager = AppListManager.getInstance(context);
    }

    public void addPackage(String packageName) {
        manager.moveToPrimary(packageName);
    }

    public void removePackage(String packageName) {
        manager.moveToSecondary(packageName);
    }
}
