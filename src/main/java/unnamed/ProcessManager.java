/*
 * Lists running apps that are not ignored and kills background processes by package name, through
 * one shared instance. getRunningApps first parses process entries from Utils.getProcesses as
 * JSON, then appends apps from collectRunningProcesses, which asks ActivityManager for running
 * processes and then running services. Both paths skip ignored packages and rely on AppInfo.equals
 * to keep one entry per package, the first pid seen winning. A package counts as ignored when it
 * is on the black_package resource list, shares the platform signature, or is this app.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Debug;

import com.pelnonex.optimizer.ramcleaner.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Pattern;

import mobi.infolife.taskmanager.Utils;

import org.json.JSONArray;
import org.json.JSONObject;

public class ProcessManager {
    private static ProcessManager instance;
    private Context context;
    private ActivityManager activityManager;
    private PackageManager packageManager;
    /**
     * Filled once from the black_package string array; never changed afterwards in this class.
     */
    private Set<String> blackList;
    /**
     * Replaced by loadLauncherActivities; keeps its previous value if that query throws.
     */
    private List<ResolveInfo> launcherActivities = new ArrayList<>();

    private ProcessManager(Context context) {
        // The application context is stored, but the managers below come from the context passed
        // in.
        this.context = context.getApplicationContext();
        activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        packageManager = context.getPackageManager();
        blackList = new HashSet<>();
        String[] packages = context.getResources().getStringArray(R.array.black_package);
        Collections.addAll(blackList, packages);
        loadLauncherActivities();
    }

    /**
     * Later calls swap the stored context for the one given, without converting it to the
     * application context; the managers and blacklist from the first call stay.
     */
    public static ProcessManager getInstance(Context context) {
        if (instance == null) {
            instance = new ProcessManager(context);
        } else {
            instance.setContext(context);
        }
        return instance;
    }

    public List<AppInfo> getRunningApps() {
        List<AppInfo> list = new ArrayList<AppInfo>();
        // Accepts dotted names of two or more parts, each starting with a letter or underscore,
        // such as com.example.app; a single word like system_server is rejected.
        Pattern packageRegex = Pattern.compile("^([a-zA-Z_]{1}[a-zA-Z0-9_]*(\\.[a-zA-Z_]{1}[a-zA-Z0-9_]*)+)?$");
        try {
            // A package that cannot be found skips only its own entry. Any other exception ends
            // the whole loop; entries gathered so far are kept, and the ActivityManager list is
            // still merged in.
            JSONArray processesJSONArray = new JSONArray(Utils.getProcesses());
            for (int i = 0; i < processesJSONArray.length(); i++) {
                JSONObject process = processesJSONArray.getJSONObject(i);

                String processName = process.getString("pname");

                // strip the sub-process suffix after ':' to get the package name
                int index = processName.indexOf(":");
                if (index > 0) {
                    processName = processName.substring(0, index);
                }

                // check if string is valid package name string (which accept
                // alphabets, numbers, underscore, and dot)
                if (!packageRegex.matcher(processName).matches()) {
                    continue;
                }

                ApplicationInfo applicationInfo;
                try {
                    applicationInfo = packageManager.getApplicationInfo(processName, 0);
                } catch (PackageManager.NameNotFoundException e) {
                    continue;
                }
                // The label comes from PackageManager and the system flag is passed as false;
                // isIgnored below does the system filtering.
                AppInfo appInfo = AppInfo.create(context, packageManager.getApplicationLabel(applicationInfo).toString(), processName, applicationInfo, false);

                if (!isIgnored(processName)) {
                    // contains uses AppInfo.equals, so a second process of the same package, such
                    // as its :remote part, is dropped and the first pid kept.
                    if (!list.contains(appInfo)) {
                        appInfo.setPid(process.getInt("pid"));
                        list.add(appInfo);
                    }
                }
            }
        } catch (Exception e) {
            // fall back to the ActivityManager list below
        }
        // Runs whether or not the JSON path succeeded; its entries only add packages not already
        // listed, so a pid taken from the JSON is not replaced.
        List<AppInfo> processes = collectRunningProcesses(context);
        for (AppInfo appInfo : processes) {
            if (!list.contains(appInfo)) {
                list.add(appInfo);
            }
        }
        return list;
    }

    /**
     * Walks getRunningAppProcesses by index; once the index passes the end, or the list is null,
     * it adds the packages of running services once and stops.
     */
    private List<AppInfo> collectRunningProcesses(Context context) {
        List<AppInfo> list = new ArrayList<AppInfo>();
        ActivityManager systemService = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = null;
        if (systemService != null) {
            processes = systemService.getRunningAppProcesses();
        }
        for (int i = 0; i < Integer.MAX_VALUE; i++) {
            if (processes != null && i < processes.size()) {
                ActivityManager.RunningAppProcessInfo processInfo = processes.get(i);
                // One process can host several packages; each gets its own entry, labelled with
                // the process name rather than the app label.
                for (String packageName : processInfo.pkgList) {
                    try {
                        // A package missing from PackageManager is printed and skipped, leaving
                        // the other packages of this process.
                        AppInfo appInfo = AppInfo.create(context, processInfo.processName, packageName, packageManager.getApplicationInfo(packageName, 0), false);
                        if (!isIgnored(packageName)) {
                            if (!list.contains(appInfo)) {
                                appInfo.setPid(processInfo.pid);
                                list.add(appInfo);
                            }
                        }
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }
                }
            } else {
                // Requests every running service; services whose package the process list already
                // covered are dropped by the contains check.
                List<ActivityManager.RunningServiceInfo> services = systemService.getRunningServices(Integer.MAX_VALUE);
                if (services != null) {
                    for (ActivityManager.RunningServiceInfo service : services) {
                        try {
                            String packageName = service.service.getPackageName();
                            AppInfo appInfo = AppInfo.create(context, service.process, packageName, packageManager.getApplicationInfo(packageName, 0), false);
                            if (!isIgnored(packageName)) {
                                if (!list.contains(appInfo)) {
                                    appInfo.setPid(service.pid);
                                    list.add(appInfo);
                                }
                            }
                        } catch (PackageManager.NameNotFoundException e) {
                            e.printStackTrace();
                        }
                    }
                }
                break;
            }
        }
        return list;
    }

    /**
     * killBackgroundProcesses needs the KILL_BACKGROUND_PROCESSES permission and kills only the
     * background processes of the package.
     */
    public void killProcess(String packageName) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        activityManager.killBackgroundProcesses(packageName);
    }

    public void killProcesses(List<String> list) {
        for (String packageName : list) {
            killProcess(packageName);
        }
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void loadLauncherActivities() {
        try {
            Intent intent = new Intent(Intent.ACTION_MAIN, null);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            launcherActivities = context.getPackageManager().queryIntentActivities(intent, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The blacklist test runs first; the signature check reads package info and runs only when the
     * blacklist misses.
     */
    public boolean isIgnored(String packageName) {
        return blackList.contains(packageName) || isSystemPackage(packageName) || isSelf(packageName);
    }

    public boolean isSelf(String packageName) {
        return packageName.equals(context.getPackageName());
    }

    // a package signed with the platform key counts as a system package
    public boolean isSystemPackage(String packageName) {
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            // The "android" package carries the platform signature; only the first signature of
            // each side is compared.
            PackageInfo system = packageManager.getPackageInfo("android", PackageManager.GET_SIGNATURES);

            return ((packageInfo != null) && (packageInfo.signatures != null) && system.signatures[0].equals(packageInfo.signatures[0]));
        } catch (PackageManager.NameNotFoundException e) {
            // An uninstalled package counts as non-system rather than failing.
            return false;
        }
    }

    /**
     * Sums total PSS, in kilobytes, over the returned memory infos; with one pid asked for, that
     * is one process's figure.
     */
    public int getProcessMemory(int pid) {
        Debug.MemoryInfo[] infos = activityManager.getProcessMemoryInfo(new int[]{pid});
        int total = 0;
        for (Debug.MemoryInfo info : infos) {
            total += info.getTotalPss();
        }
        return total;
    }
}
