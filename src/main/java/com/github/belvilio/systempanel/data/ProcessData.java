/*
 * Builds snapshots of running processes for display. Three static factories fill a private
 * instance that starts with defaults. The sources are ActivityManager process, task and service
 * records, a ProcessState found by command, or a package name that is first searched among running
 * app processes. Each factory assigns a ProcessClass. When the panel reports ActivityManager
 * retrieval as supported, compareTo groups entries by that class before sorting them by name.
 * Tables built once at class load map importance values to resource ids for getStatusText.
 */
package com.github.belvilio.systempanel.data;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.Log;

import com.calrevel.R;
import com.github.belvilio.systempanel.SystemPanel;
import com.github.belvilio.systempanel.device.ProcessState;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Running Process Data
 */
public class ProcessData implements Serializable, Comparable {
    /**
     * Category that the factories assign. Declaration order matters because compareTo sorts by
     * ordinal, so ACTIVE (0) comes first and UNKNOWN (5) last. Only the first three constants are
     * excludable.
     */
    public enum ProcessClass {
        ACTIVE(R.drawable.abc_cab_background_top_mtrl_alpha, true),
        SERVICE_ONLY(R.drawable.abc_edit_text_material, true),
        INACTIVE(R.drawable.abc_dialog_material_background, true),
        SYSTEM(R.drawable.abc_control_background_material, false),
        LINUX(R.drawable.abc_ic_arrow_drop_right_black_24dp, false),
        UNKNOWN(R.drawable.abc_ic_ab_back_material, false);


        /**
         * Resource id that getDescription returns, set once per constant by the constructor.
         */
        private int descriptionResId;
        private boolean excludable;

        ProcessClass(final int descriptionResId, final boolean excludable) {
            this.descriptionResId = descriptionResId;
            this.excludable = excludable;
        }

        public int getDescription() {
            return (descriptionResId);
        }

        public boolean isExcludable() {
            return (excludable);
        }
    }

    /**
     * Stays false unless a factory matches a live process. getStatusText then uses a fixed
     * resource instead of the importance table.
     */
    private boolean exists = false;
    private int pid;
    /**
     * UNKNOWN is the starting point that forRunningAppProcessInfo narrows step by step. The
     * fallback path of forPackageName leaves it unchanged.
     */
    private ProcessClass processClass = ProcessClass.UNKNOWN;
    private String displayName;
    private String processName;
    /**
     * Transient, so serialization does not write it and it reads back as null. The static getIcon
     * can then supply a generic drawable.
     */
    private transient Drawable icon;
    /**
     * Set only by forRunningAppProcessInfo, and only when the package resolves; otherwise it stays
     * 0. getStatusText looks it up in STATUS.
     */
    private int importance;
    private boolean runningTask;
    private int runningActivityCount;
    private int totalActivityCount;
    private boolean service;
    private long serviceLastActivityTime;
    private long serviceStartTime;
    private boolean serviceForeground;
    private int serviceCrashCount;
    private int serviceClientCount;
    /**
     * Process names that are classed as SYSTEM even when the package manager knows them. Filled
     * once in the static block and wrapped as unmodifiable.
     */
    private static Set<String> SPECIAL_INTERNAL_PROCESSES;
    /**
     * Maps an importance value to a resource id for getStatusText. Importances without an entry
     * produce no label.
     */
    private static final Map<Integer, Integer> STATUS;
    /**
     * Value of RunningAppProcessInfo.IMPORTANCE_PERCEPTIBLE read by reflection. It is -1 below
     * Gingerbread or when the field cannot be read.
     */
    public static final int SDK_9_IMPORTANCE_PERCEPTIBLE;

    static {
        int importance;
        if (SystemPanel.ANDROID_SDK >= Build.VERSION_CODES.GINGERBREAD) {
            // Reflection lets the class load where the constant is absent. Each of the four caught
            // exceptions falls back to -1.
            try {
                final Field field = ActivityManager.RunningAppProcessInfo.class.getDeclaredField("IMPORTANCE_PERCEPTIBLE");
                importance = field.getInt(null);
            } catch (final SecurityException unused) {
                importance = -1;
            } catch (final NoSuchFieldException unused) {
                importance = -1;
            } catch (final IllegalArgumentException unused) {
                importance = -1;
            } catch (final IllegalAccessException unused) {
                importance = -1;
            }

        } else {
            importance = -1;
        }

        SDK_9_IMPORTANCE_PERCEPTIBLE = importance;

        Log.d("SystemPanel", "Perceptible Value=" + SDK_9_IMPORTANCE_PERCEPTIBLE);

        final Set<String> internals = new HashSet<String>();
        internals.add("com.htc.launcher");
        internals.add("com.android.phone");
        internals.add("com.motorola.blur.service.blur");
        internals.add("com.motorola.blur.home");
        internals.add("com.motorola.blur.providers.contacts");
        internals.add("com.motorola.batterymanager");
        internals.add("android.tts");
        internals.add("com.motorola.usb");
        internals.add("com.sec.android.app.twlauncher");
        SPECIAL_INTERNAL_PROCESSES = Collections.unmodifiableSet(internals);
        Map<Integer, Integer> map = new HashMap<Integer, Integer>();
        map.put(ActivityManager.RunningAppProcessInfo.IMPORTANCE_BACKGROUND, R.drawable.abc_list_divider_mtrl_alpha);
        map.put(ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND, R.drawable.abc_item_background_holo_light);
        map.put(ActivityManager.RunningAppProcessInfo.IMPORTANCE_EMPTY, R.drawable.abc_list_longpressed_holo);
        map.put(ActivityManager.RunningAppProcessInfo.IMPORTANCE_SERVICE, R.drawable.abc_list_focused_holo);
        map.put(ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE, R.drawable.abc_item_background_holo_dark);

        // The perceptible key is added only when it was resolved, so -1 never becomes a lookup
        // key.
        if (SDK_9_IMPORTANCE_PERCEPTIBLE != -1) {
            map.put(ProcessData.SDK_9_IMPORTANCE_PERCEPTIBLE, R.drawable.abc_ic_voice_search_api_material);
        }
        STATUS = Collections.unmodifiableMap(map);
    }

    /* -------------------------------------------------------------------------------- */

    private ProcessData() {
        // Counts start at -1 to mark them as not reported. Only forRunningAppProcessInfo replaces
        // the activity counts, and only when it is given a task.
        exists = false;
        pid = -1;
        runningTask = false;
        runningActivityCount = -1;
        service = false;
        serviceForeground = false;
        totalActivityCount = -1;
    }

    /* -------------------------------------------------------------------------------- */

    public static ProcessData forLinuxSystemProcess(final Context context, final String command) {
        // The command becomes both the display name and the process name. The entry only exists,
        // with a real pid, if ProcessState finds a process for that command.
        final ProcessData pd = new ProcessData();
        pd.processName = pd.displayName = command;
        pd.processClass = ProcessClass.LINUX;

        final ProcessState p = ProcessState.forCommand(command);
        if (p != null) {
            pd.pid = p.getPid();
            pd.exists = true;
        }
        return pd;
    }

    /**
     * Prefers a running app process whose name equals the package and delegates it to
     * forRunningAppProcessInfo with no task or service. Otherwise it looks the name up through
     * ProcessState and leaves the class UNKNOWN. The display name is then the installed label, or
     * the package name if the package is not found.
     */
    public static ProcessData forPackageName(final Context context, final String packageName) {
        final ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (final ActivityManager.RunningAppProcessInfo r : am.getRunningAppProcesses()) {
            if (packageName.equals(r.processName)) {
                return (forRunningAppProcessInfo(context, r, null, null));
            }
        }

        final ProcessData pd = new ProcessData();
        pd.processName = packageName;
        final ProcessState p = ProcessState.forCommand(pd.processName);
        if (p != null) {
            pd.pid = p.getPid();
            pd.exists = true;
        }
        final PackageManager pm = context.getPackageManager();
        try {
            final PackageInfo pi = pm.getPackageInfo(packageName, 0);
            final CharSequence label = pi.applicationInfo.loadLabel(pm);
            pd.displayName = String.valueOf(label);
        } catch (final PackageManager.NameNotFoundException nnfe) {
            pd.displayName = packageName;
        }

        return (pd);
    }

    /**
     * Used when entries come from ProcessState. The class is LINUX without package info and ACTIVE
     * with it; a service record overrides either to SERVICE_ONLY and copies the service timings
     * and counters. The command line stays as display name if the label is null.
     */
    public static ProcessData forProcessState(final Context context, final ProcessState ps, final ActivityManager.RunningServiceInfo serv, final PackageInfo pi) {
        final ProcessData pd = new ProcessData();
        pd.processName = ps.getCommandLine();
        pd.displayName = pd.processName;
        pd.processClass = pi == null ? ProcessClass.LINUX : ProcessClass.ACTIVE;
        if (ps != null) {
            pd.pid = ps.getPid();
            pd.exists = true;
        }
        if (pi != null) {
            final PackageManager pm = context.getPackageManager();
            final CharSequence label = pi.applicationInfo.loadLabel(pm);
            if (label != null) {
                pd.displayName = String.valueOf(label);
            }
            pd.icon = pi.applicationInfo.loadIcon(pm);
        }
        if (serv != null) {
            pd.service = true;
            pd.serviceLastActivityTime = serv.lastActivityTime;
            pd.serviceStartTime = serv.activeSince;
            pd.serviceForeground = serv.foreground;
            pd.serviceCrashCount = serv.crashCount;
            pd.serviceClientCount = serv.clientCount;
            pd.processClass = ProcessClass.SERVICE_ONLY;
        }
        return pd;
    }

    /* -------------------------------------------------------------------------------- */

    public static ProcessData forRunningAppProcessInfo(final Context context, final ActivityManager.RunningAppProcessInfo app,
                                                       final ActivityManager.RunningTaskInfo task, final ActivityManager.RunningServiceInfo serv) {
        // Classification runs in order of precedence: SYSTEM when the package is not found or the
        // name is special, then ACTIVE with a task, then SERVICE_ONLY with a service, and INACTIVE
        // otherwise. Each later step acts only while the class is still UNKNOWN, so a system
        // process that has a task stays SYSTEM.
        final PackageManager pm = context.getPackageManager();

        final ProcessData pd = new ProcessData();
        pd.pid = app.pid;
        pd.exists = true;
        pd.processName = app.processName;


        try {
            final PackageInfo pi = pm.getPackageInfo(app.processName, 0);
            final CharSequence label = pi.applicationInfo.loadLabel(pm);
            pd.displayName = String.valueOf(label);
            pd.icon = pi.applicationInfo.loadIcon(pm);
            // Importance is copied only when the package resolves. On the catch path it stays 0.
            pd.importance = app.importance;
        } catch (final PackageManager.NameNotFoundException nnfe) {
            pd.displayName = app.processName;
            pd.processClass = ProcessClass.SYSTEM;
        }

        if (pd.processClass == ProcessClass.UNKNOWN) {
            // Special cases
            final String pname = String.valueOf(pd.processName);
            // Matches exact names from the set plus launcher and input-method prefixes. For
            // example, a name starting with "com.android.inputmethod" becomes SYSTEM.
            if (SPECIAL_INTERNAL_PROCESSES.contains(pname)
                || pname.startsWith("com.android.launcher")
                || pname.startsWith("com.android.inputmethod")
            ) {
                pd.processClass = ProcessClass.SYSTEM;
            }
        }

        if (task != null) {
            pd.runningTask = true;
            // This is the only place the -1 activity defaults are replaced.
            pd.totalActivityCount = task.numActivities;
            pd.runningActivityCount = task.numRunning;
            if (pd.processClass == ProcessClass.UNKNOWN) {
                pd.processClass = ProcessClass.ACTIVE;
            }
        }
        if (serv != null) {
            pd.service = true;
            pd.serviceLastActivityTime = serv.lastActivityTime;
            pd.serviceStartTime = serv.activeSince;
            pd.serviceForeground = serv.foreground;
            pd.serviceCrashCount = serv.crashCount;
            pd.serviceClientCount = serv.clientCount;

            if (pd.processClass == ProcessClass.UNKNOWN) {
                pd.processClass = ProcessClass.SERVICE_ONLY;
            }

        }

        // Anything still unclassified has neither task nor service and ends as INACTIVE, so this
        // factory never returns UNKNOWN.
        if (pd.processClass == ProcessClass.UNKNOWN) {
            pd.processClass = ProcessClass.INACTIVE;
        }


        return (pd);
    }


    /**
     * Returns possibleIcon when it is non-null. Otherwise a name starting with "(" gets the linux
     * image, and names starting with "android." or "com.android.", or equal to "system", get the
     * android image. Anything else, including null, gets the unknown image; for example
     * "com.android.phone" with a null icon gets the android image.
     */
    public static Drawable getIcon(final String processName, final Resources resources, final Drawable possibleIcon) {
        if (possibleIcon != null) {
            return (possibleIcon);
        } else {
            // Placeholder with a generic image for an unknown process.
            return (resources.getDrawable(processName != null && processName.startsWith("(") ? R.drawable.linux
                : (processName != null && (processName.startsWith("android.") || processName.startsWith("com.android.") || processName.equals("system")) ? R.drawable.android
                : R.drawable.unknown_process)));
        }
    }

    @Override
    public int compareTo(final Object another) {
        // Any argument that is not a ProcessData makes this instance sort first.
        if (!(another instanceof ProcessData)) {
            return (-1);
        } else {
            final ProcessData pd = (ProcessData) another;
            // Grouping by class applies only when ActivityManager retrieval is supported;
            // otherwise entries are ordered by name alone. For example, ACTIVE (0) against SYSTEM
            // (3) gives -3, so the active entry comes first.
            if (SystemPanel.isActivityManagerProcessRetrievalSupported()) {
                if (this.getProcessClass() != pd.getProcessClass()) {
                    return (this.getProcessClass().ordinal() - pd.getProcessClass().ordinal());
                }
            }
            // String.valueOf turns a null name into the text "null", so the comparison does not
            // throw. A tie on the case-insensitive display name falls back to a case-sensitive
            // comparison of process names.
            final int dnc = String.valueOf(this.displayName).compareToIgnoreCase(String.valueOf(pd.displayName));
            if (dnc == 0) {
                return (String.valueOf(this.processName).compareTo(String.valueOf(pd.processName)));
            } else {
                return (dnc);
            }
        }

    }

    /* -------------------------------------------------------------------------------- */

    public boolean exists() {
        return (exists);
    }

    public CharSequence getDisplayName() {
        return (displayName);
    }

    public Drawable getIcon() {
        return (icon);
    }

    public int getImportance() {
        return importance;
    }

    public int getPid() {
        return (pid);
    }

    public ProcessClass getProcessClass() {
        return (processClass);
    }

    public String getProcessName() {
        return (processName.toString());
    }

    public int getRunningActivityCount() {
        return (runningActivityCount);
    }

    public int getServiceClientCount() {
        return (serviceClientCount);
    }

    public int getServiceCrashCount() {
        return (serviceCrashCount);
    }


    public long getServiceLastActivityTime() {
        return (serviceLastActivityTime);
    }

    public long getServiceStartTime() {
        return (serviceStartTime);
    }

    /**
     * Picks a resource id: the STATUS entry for importance when the process exists (0 if there is
     * none), or a fixed resource when it does not. With 0 and verbose false it returns null.
     * Verbose appends the raw importance in brackets, so an unmapped importance of 130 gives
     * "[130]".
     */
    public String getStatusText(final Resources res, final boolean verbose) {
        Integer i;
        if (exists) {
            i = STATUS.get(importance);
            if (i == null) {
                i = 0;
            }
        } else {
            i = R.drawable.abc_ic_star_half_black_48dp;
        }
        if (i == 0 && !verbose) {
            return (null);
        } else {


            final StringBuilder sb = new StringBuilder();
            if (i != 0) {
                sb.append(res.getString(i));
            }
            if (verbose) {
                if (i != 0) {
                    sb.append(" ");
                }
                sb.append("[").append(importance).append("]");
            }
            return (sb.toString());
        }
    }

    public int getTotalActivityCount() {
        return (totalActivityCount);
    }

    public boolean isRunningTask() {
        return (runningTask);
    }

    public boolean isService() {
        return (service);
    }

    public boolean isServiceForeground() {
        return (serviceForeground);
    }

}
