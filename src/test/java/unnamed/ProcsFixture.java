/*
 * Shared setup for the Robolectric tests in this package. It installs fake packages into the
 * shadow PackageManager and reports fake processes and memory through the shadow ActivityManager.
 * It also starts real host processes and reads the services the app started. Every helper works on
 * RuntimeEnvironment.getApplication(), which Robolectric creates anew for each test. For that
 * reason resetSingletons belongs first in each setUp, so no singleton keeps a previous test's
 * context.
 */
package unnamed;

import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;

import butterknife.internal.DebouncingOnClickListener;

import com.github.belvilio.systempanel.device.ProcessState;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.RuntimeEnvironment;

/** Installed apps, running processes and fresh singletons for the procs tests. */
final class ProcsFixture {

    static android.app.Application context() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Singletons keep the context of an earlier test's application: drop them; open ButterKnife's
     * click debounce; forget the services the application started.
     */
    static void resetSingletons() throws Exception {
        // Each listed class must declare a static field named instance, or getDeclaredField throws
        // and setUp fails; nulling it drops the object held from an earlier test.
        for (Class<?> c : new Class<?>[]{AppListManager.class, ProcessManager.class, NotificationHelper.class}) {
            Field f = c.getDeclaredField("instance");
            f.setAccessible(true);
            f.set(null, null);
        }
        // ButterKnife's listener clears its static enabled flag on each click and sets it again
        // only from a posted task; a flag left cleared by an earlier test would swallow the first
        // click of the next one.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
        // Forgets earlier recorded service starts, so nextService only sees starts made during
        // this test.
        shadowOf(context()).clearStartedServices();
    }

    /**
     * The label is "App " plus the package; with launcher true, an activity named pkg + ".Main" is
     * also registered for the MAIN/LAUNCHER intent, so launcher queries find the package.
     */
    static void install(String pkg, boolean launcher) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.nonLocalizedLabel = "App " + pkg;
        shadowOf(context().getPackageManager()).installPackage(info);
        if (launcher) {
            ResolveInfo resolve = new ResolveInfo();
            resolve.activityInfo = new ActivityInfo();
            resolve.activityInfo.packageName = pkg;
            resolve.activityInfo.name = pkg + ".Main";
            resolve.activityInfo.applicationInfo = info.applicationInfo;
            Intent main = new Intent(Intent.ACTION_MAIN, null).addCategory(Intent.CATEGORY_LAUNCHER);
            shadowOf(context().getPackageManager()).addResolveInfoForIntent(main, resolve);
        }
    }

    /** Installs the packages and reports each as a running process. */
    static void running(String... pkgs) {
        List<ActivityManager.RunningAppProcessInfo> list = new ArrayList<>();
        // Fake pids count up from 100 in argument order, so running(a, b) gives a 100 and b 101;
        // each process lists only its own package.
        int pid = 100;
        for (String pkg : pkgs) {
            install(pkg, false);
            ActivityManager.RunningAppProcessInfo p = new ActivityManager.RunningAppProcessInfo(pkg, pid++, new String[]{pkg});
            list.add(p);
        }
        // setProcesses replaces the whole list, so a second call to running() drops the first
        // call's processes, while their installs stay.
        shadowOf((ActivityManager) context().getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(list);
    }

    /** Starts a host process whose command line is the name, and waits until /proc shows it. */
    static Process hostProcess(String name) throws Exception {
        // exec -a makes sleep run with the given name as argv[0], so its command line shows that
        // name; the name is pasted into the shell text as it is, so it must be a single plain
        // word.
        Process process = new ProcessBuilder("bash", "-c", "exec -a " + name + " sleep 60").start();
        // Polls for up to 500 × 10 ms = 5 s; on a timeout the process is still returned and the
        // caller's own lookups fail.
        for (int i = 0; i < 500 && ProcessState.forCommand(name) == null; i++) {
            Thread.sleep(10);
        }
        return process;
    }

    /** Total RAM 1000 MB with the given percent in use. */
    static void ramUsed(int percent) {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        // Worked example: ramUsed(70) gives totalMem 1 048 576 000 bytes and availMem 314 572 800
        // bytes, i.e. 30 percent free; multiplying before dividing keeps the long exact, and the
        // division truncates.
        info.totalMem = 1000L * 1024 * 1024;
        info.availMem = info.totalMem * (100 - percent) / 100;
        shadowOf((ActivityManager) context().getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(info);
    }

    /** The next service this app started, past the jobs the analytics SDK starts on its own. */
    static Intent nextService() {
        Intent intent;
        // Takes recorded starts in order, so every skipped analytics intent is consumed too;
        // returns null once none remain.
        while ((intent = shadowOf(context()).getNextStartedService()) != null) {
            if (!intent.getComponent().getClassName().startsWith("com.selleto")) {
                return intent;
            }
        }
        return null;
    }
}
