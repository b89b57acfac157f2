/*
 * Shared setup for the start-area tests: it clears static state that would leak between tests,
 * seeds installed packages and running processes, sets the device's memory figures and moves the
 * main looper. Tests call resetSingletons first, then running and ramUsed before building an
 * activity, then idle or idleFor to run posted work. MemoryShadow, enabled through each test's
 * Config, supplies per-process memory and records kills in static fields that the reset clears.
 */
package com.pelnonex.optimizer.ramcleaner.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Debug;
import android.os.Looper;

import butterknife.internal.DebouncingOnClickListener;

import com.calrevel.splashad.SplashAdUtils;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityManager;

import unnamed.AdConfig;
import unnamed.AppListManager;
import unnamed.NotificationHelper;
import unnamed.ProcessManager;

/** Running apps, RAM figures and fresh singletons for the start-area tests. */
final class StartFixture {

    static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    static ActivityManager activityManager() {
        return (ActivityManager) context().getSystemService(Context.ACTIVITY_SERVICE);
    }

    /** These singletons keep an earlier test's context: drop them; and open the click debounce. */
    static void resetSingletons() throws Exception {
        // Each listed class holds its singleton in a static field named instance; nulling it by
        // reflection drops the one bound to an earlier test's context. A class without that field
        // makes getDeclaredField throw and fails the setup.
        for (Class<?> c : new Class<?>[]{AppListManager.class, ProcessManager.class, SplashAdUtils.class,
                AdConfig.class, NotificationHelper.class}) {
            Field f = c.getDeclaredField("instance");
            f.setAccessible(true);
            f.set(null, null);
        }
        // a click in an earlier test leaves ButterKnife's debounce shut until its post runs
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        // The field is static, so setting it to true reopens clicks for every debounced listener.
        enabled.set(null, true);
        MemoryShadow.killed.clear();
        // Zero means processes report no memory unless a test sets pssKb.
        MemoryShadow.pssKb = 0;
    }

    /** Installs the packages and reports each as a running process. */
    static void running(String... pkgs) {
        List<ActivityManager.RunningAppProcessInfo> list = new ArrayList<>();
        // Process ids start at 100 and rise by one per package, in argument order.
        int pid = 100;
        for (String pkg : pkgs) {
            PackageInfo info = new PackageInfo();
            info.packageName = pkg;
            info.applicationInfo = new ApplicationInfo();
            info.applicationInfo.packageName = pkg;
            // The package name doubles as the app's label, so any list that shows labels shows the
            // package.
            info.applicationInfo.nonLocalizedLabel = pkg;
            shadowOf(context().getPackageManager()).installPackage(info);
            list.add(new ActivityManager.RunningAppProcessInfo(pkg, pid++, new String[]{pkg}));
        }
        // Replaces the process list rather than adding to it, so each call describes the whole
        // running set.
        shadowOf(activityManager()).setProcesses(list);
    }

    /** Total RAM of 1000 MB with the given percent in use. */
    static void ramUsed(int percent) {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        // 1000 MB in bytes; the L keeps the product within long range.
        info.totalMem = 1000L * 1024 * 1024;
        // Multiplies before dividing to stay exact: at 63%, 1048576000 * 37 / 100 gives 387973120
        // bytes free.
        info.availMem = info.totalMem * (100 - percent) / 100;
        shadowOf(activityManager()).setMemoryInfo(info);
    }

    static void idleFor(long millis) {
        // Advances the looper's clock by the given time and runs every task that comes due, unlike
        // idle, which runs only the tasks already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Robolectric has no per-process memory: each process holds pssKb; kills are recorded. */
    @Implements(ActivityManager.class)
    public static class MemoryShadow extends ShadowActivityManager {
        static int pssKb;
        static final List<String> killed = new ArrayList<>();

        @Implementation
        protected Debug.MemoryInfo[] getProcessMemoryInfo(int[] pids) {
            Debug.MemoryInfo[] infos = new Debug.MemoryInfo[pids.length];
            for (int i = 0; i < pids.length; i++) {
                infos[i] = new Debug.MemoryInfo();
                infos[i].dalvikPss = pssKb;
            }
            return infos;
        }

        @Override
        @Implementation
        protected void killBackgroundProcesses(String packageName) {
            // Records the package before the base shadow handles the kill, so tests can check both
            // the order and the count of kills.
            killed.add(packageName);
            super.killBackgroundProcesses(packageName);
        }
    }
}
