/*
 * Reads and writes int settings in the application's default preferences, reached through
 * MemoryApplication.instance, which must be set before either call. A value written with apply is
 * readable at once by getInt, before it reaches disk.
 */
package unnamed;

import android.preference.PreferenceManager;

import com.pelnonex.optimizer.ramcleaner.base.MemoryApplication;

public class PrefsUtil {

    public static int getInt(String key, int def) {
        return PreferenceManager.getDefaultSharedPreferences(MemoryApplication.instance).getInt(key, def);
    }

    public static void putInt(String key, int value) {
        PreferenceManager.getDefaultSharedPreferences(MemoryApplication.instance).edit().putInt(key, value).apply();
    }
}
