/*
 * Gives two day numbers: whole days since first install, taken from the package info, and a
 * year-and-day number for today from the default calendar.
 */
package unnamed;

import android.content.Context;

import com.pelnonex.optimizer.ramcleaner.base.MemoryApplication;

import java.util.Calendar;

/**
 * Day counts for the once-a-day notifications.
 */
public class DateUtils {
    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

    /**
     * Whole days since the app was first installed, 0 when that time cannot be read.
     */
    public static int getDaysSinceInstall() {
        try {
            Context context = MemoryApplication.getInstance();
            long installed = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).firstInstallTime;
            // Integer division rounds down, so 47 hours after install counts as 1 day.
            return (int) ((System.currentTimeMillis() - installed) / DAY_MILLIS);
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * A number that names the current day, e.g. 2026350 for the 350th day of 2026.
     */
    public static int getToday() {
        Calendar calendar = Calendar.getInstance();
        // The factor of 1000 leaves room for days 1 to 366, so the value rises every day and year
        // boundaries never collide.
        return calendar.get(Calendar.YEAR) * 1000 + calendar.get(Calendar.DAY_OF_YEAR);
    }
}
