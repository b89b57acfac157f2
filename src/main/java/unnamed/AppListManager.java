/*
 * Keeps two persisted sets of package names, a primary and a secondary one, and turns them into
 * AppInfo lists for a Listener. Both sets live in PackageStore subclasses backed by AppPrefs.
 * moveToPrimary and moveToSecondary shift a package between the sets. refreshSecondaryList
 * rebuilds the secondary set while leaving out anything already primary. The load methods run
 * synchronously on the caller's thread, calling onLoadStarted and then onAppsLoaded.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class AppListManager {
    private static AppListManager instance;
    private final int limit = 50;
    private Context context;
    private PackageStore primaryStore;
    private PackageStore secondaryStore;
    private PackageManager packageManager;
    private ProcessManager runningAppsProvider;
    private Listener listener;

    private AppListManager(Context context) {
        primaryStore = new PrimaryPackageStore(context);
        secondaryStore = new SecondaryPackageStore(context);
        this.context = context;
        packageManager = this.context.getPackageManager();
        runningAppsProvider = ProcessManager.getInstance(this.context);
    }

    /**
     * Creates the instance on the first call only; later callers' contexts are ignored, so the
     * manager keeps the first context and its PackageManager.
     */
    public static AppListManager getInstance(Context context) {
        if (instance == null) {
            instance = new AppListManager(context);
        }
        return instance;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Resolves each stored primary package to its ApplicationInfo and label and builds AppInfo
     * entries flagged true. A package that is no longer installed throws NameNotFoundException and
     * is left out of the list, though it stays in the store. Without a listener the list is built
     * and then discarded.
     */
    public void loadPrimaryApps() {
        if (listener != null) {
            listener.onLoadStarted();
        }

        List<AppInfo> apps = new ArrayList<>();
        for (String pkg : primaryStore.getAll()) {
            try {
                ApplicationInfo info = packageManager.getApplicationInfo(pkg, 0);
                String name = packageManager.getApplicationLabel(info).toString();
                AppInfo appInfo = AppInfo.create(context, name, pkg, info, true);
                apps.add(appInfo);
            } catch (PackageManager.NameNotFoundException ex) {
            }
        }

        if (listener != null) {
            listener.onAppsLoaded(apps);
        }
    }

    /**
     * Same walk as loadPrimaryApps over the secondary set, with the AppInfo flag set to false.
     */
    public void loadSecondaryApps() {
        if (listener != null) {
            listener.onLoadStarted();
        }

        List<AppInfo> apps = new ArrayList<>();
        for (String pkg : secondaryStore.getAll()) {
            try {
                ApplicationInfo info = packageManager.getApplicationInfo(pkg, 0);
                String name = packageManager.getApplicationLabel(info).toString();
                AppInfo appInfo = AppInfo.create(context, name, pkg, info, false);
                apps.add(appInfo);
            } catch (PackageManager.NameNotFoundException ex) {
            }
        }

        if (listener != null) {
            listener.onAppsLoaded(apps);
        }
    }

    /**
     * Adds before removing; each store swallows its own exceptions, so a failed write is not
     * reported here.
     */
    public void moveToPrimary(String pkg) {
        primaryStore.add(pkg);
        secondaryStore.remove(pkg);
    }

    /**
     * Drops the package from the primary set, then adds it to the secondary one.
     */
    public void moveToSecondary(String pkg) {
        primaryStore.remove(pkg);
        secondaryStore.add(pkg);
    }

    public void refreshSecondaryList() {
        List<String> primary = primaryStore.getAll();
        Intent main = new Intent(Intent.ACTION_MAIN, null);
        main.addCategory(Intent.CATEGORY_LAUNCHER);

        // Clearing before collecting drops packages that no longer have a launcher activity or a
        // running process.
        secondaryStore.clear();

        // May hold a package twice, for example an app with two launcher activities, or one that
        // is also running; the store's set keeps one copy.
        List<String> launcherApps = new ArrayList<>();
        List<ResolveInfo> list = packageManager.queryIntentActivities(main, 0);
        if (list != null && !list.isEmpty()) {
            for (ResolveInfo info : list) {
                ActivityInfo activityInfo = info.activityInfo;
                String packageName = activityInfo.packageName;
                // Skips empty names, primary packages (as read at the start) and this app's own
                // package, so after a refresh the secondary set shares nothing with the primary
                // one.
                if (!TextUtils.isEmpty(packageName)
                        && !primary.contains(packageName)
                        && !packageName.equals(context.getPackageName())) {
                    launcherApps.add(packageName);
                }
            }
        }

        List<AppInfo> runningApps = runningAppsProvider.getRunningApps();
        if (runningApps != null && !runningApps.isEmpty()) {
            for (AppInfo info : runningApps) {
                String pkg = info.getPackageName();
                if (!TextUtils.isEmpty(pkg)
                        && !primary.contains(pkg)
                        && !pkg.equals(context.getPackageName())) {
                    launcherApps.add(pkg);
                }
            }
        }

        // After the clear, an empty candidate list writes nothing and leaves the set empty, while
        // any non-empty list grows it from 0 and is written.
        secondaryStore.addAll(launcherApps);
    }

    public interface Listener {
        void onAppsLoaded(List<AppInfo> apps);

        void onLoadStarted();
    }
}
