/*
 * Static helpers that query a system service or Build afresh on every call. Memory figures come
 * from one MemoryInfo snapshot per call, Wi-Fi state from the WifiManager of the application
 * context, and device text from Build and the display metrics.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.text.format.Formatter;
import android.util.DisplayMetrics;

/**
 * RAM, Wi-Fi and device figures read from the system services.
 */
public class MemoryUsage {

    private static ActivityManager.MemoryInfo getMemoryInfo(Context context) {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        am.getMemoryInfo(info);
        return info;
    }

    /**
     * Percent of the RAM in use, 0 when the total is unknown.
     */
    public static int getUsedPercent(Context context) {
        ActivityManager.MemoryInfo info = getMemoryInfo(context);
        if (info.totalMem <= 0) {
            return 0;
        }
        // Multiplying before dividing keeps whole-percent precision: 4 GB total with 1 GB free
        // gives 3 * 100 / 4 = 75, and the cast drops any fraction.
        return (int) ((info.totalMem - info.availMem) * 100 / info.totalMem);
    }

    /**
     * Total RAM in MB, at least 1 since callers divide by it.
     */
    public static long getTotalRam(Context context) {
        // Integer division drops the remainder, so 3,900,000,000 bytes gives 3719 MB.
        return Math.max(1, getMemoryInfo(context).totalMem / (1024 * 1024));
    }

    public static boolean isWifiEnabled(Context context) {
        // Taken from the application context, since a Wi-Fi service obtained from an activity can
        // keep that activity alive.
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        return wifiManager.isWifiEnabled();
    }

    public static void setWifiEnabled(Context context, boolean enabled) {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        wifiManager.setWifiEnabled(enabled);
    }

    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    public static String getAndroidVersion() {
        return "Android " + Build.VERSION.RELEASE;
    }

    /**
     * Used and total RAM, e.g. "1.2 GB / 3.8 GB".
     */
    public static String getRamInfo(Context context) {
        ActivityManager.MemoryInfo info = getMemoryInfo(context);
        // Both sizes come from one snapshot, with used memory as total minus available, so the
        // pair stays consistent.
        return Formatter.formatFileSize(context, info.totalMem - info.availMem) + " / "
                + Formatter.formatFileSize(context, info.totalMem);
    }

    public static String getScreenInfo(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Pixel width and height as the current orientation reports them, such as "1080 x 2400".
        return metrics.widthPixels + " x " + metrics.heightPixels;
    }
}
