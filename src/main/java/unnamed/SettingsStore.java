/*
 * Static access to boolean settings kept in the default preferences of MemoryApplication.instance.
 */
package unnamed;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.pelnonex.optimizer.ramcleaner.base.MemoryApplication;

/**
 * App settings kept in the default preferences of the application.
 */
public class SettingsStore {

    private static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(MemoryApplication.instance);
    }

    public static void put(String key, Object value) {
        // The value must be a Boolean. The cast throws ClassCastException for any other type, and
        // a null value throws NullPointerException on unboxing.
        prefs().edit().putBoolean(key, (Boolean) value).apply();
    }

    public static boolean getBoolean(String key, boolean def) {
        return prefs().getBoolean(key, def);
    }
}
