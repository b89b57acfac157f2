/*
 * Collects a set of ProcessData on each call to update. It reads running app processes, tasks and
 * services from ActivityManager, then indexes tasks by base-activity package and services by
 * process name. Entries are built from the ActivityManager records, or, when that retrieval is
 * unsupported, from ProcessState entries whose command matches an installed package.
 */
package com.github.belvilio.systempanel.data;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;

import com.github.belvilio.systempanel.SystemPanel;
import com.github.belvilio.systempanel.device.ProcessState;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ProcessDataQuery {
    public ProcessDataQuery(final Context context) {
        this.context = context;
        activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

    }

    public Set<ProcessData> update(final boolean force) {
        // Holding this object's lock serializes updates that share the same context and
        // ActivityManager.
        synchronized (this) {
            // force is passed on to PackageHome. The map is keyed by package name and used only on
            // the ProcessState path.
            final Map<String, PackageInfo> pkgMap = PackageHome.getInstalledPackages(context, force);
            final Set<ProcessData> drset = new HashSet<ProcessData>();

            // Activities of Interest
            final List<ActivityManager.RunningAppProcessInfo> apps = activityManager.getRunningAppProcesses();
            final List<ActivityManager.RunningTaskInfo> tasks = activityManager.getRunningTasks(MAX_RUNNING_TASKS);

            final List<ActivityManager.RunningServiceInfo> services = activityManager.getRunningServices(MAX_RUNNING_SERVICES);

            final Map<String, ActivityManager.RunningTaskInfo> taskMap = new HashMap<String, ActivityManager.RunningTaskInfo>();
            for (final ActivityManager.RunningTaskInfo r : tasks) {
                // Tasks without a base activity are skipped. When two tasks share a package, the
                // later one in the list replaces the earlier one in the map.
                if (r.baseActivity != null) {
                    final String packageName = r.baseActivity.getPackageName();
                    taskMap.put(packageName, r);
                }
            }
            final Map<String, ActivityManager.RunningServiceInfo> servMap = new HashMap<String, ActivityManager.RunningServiceInfo>();
            for (final ActivityManager.RunningServiceInfo r : services) {
                if (r.process != null) {
                    servMap.put(r.process, r);
                }
            }

            // Both lookups use the process name, so a task or service is joined only when its key
            // equals the app's process name.
            if (SystemPanel.isActivityManagerProcessRetrievalSupported()) {
                for (final ActivityManager.RunningAppProcessInfo r : apps) {
                    drset.add(ProcessData.forRunningAppProcessInfo(context, r, taskMap.get(r.processName), servMap.get(r.processName)));
                }
            } else {
                for (final ProcessState ps : ProcessState.all()) {
                    final String command = ps.getCommandLine();
                    final PackageInfo pi = pkgMap.get(command);
                    // Processes whose command is not an installed package name are left out.
                    if (pi != null) {
                        drset.add(ProcessData.forProcessState(context, ps, servMap.get(command), pi));
                    }
                }

            }
            return (drset);
        }
    }

    /* ---------------------------------------- */

    private static final int MAX_RUNNING_SERVICES = 50;
    /**
     * Caps on how many tasks and services ActivityManager returns per update.
     */
    private static final int MAX_RUNNING_TASKS = 50;
    private Context context;
    private ActivityManager activityManager;
}
