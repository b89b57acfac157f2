/*
 * Wraps one private SharedPreferences file behind a process-wide instance, with a getter and
 * setter per key. Setters use apply, so the write reaches disk in the background while a read
 * right after already sees the new value. The package-set getters return fresh copies, so callers
 * change a copy and store it back with the matching setter.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

/**
 * Typed access to the app's settings: toolbar flag, rating, boost figures, daily counters and the
 * two package sets.
 */
public class AppPrefs {
    private static AppPrefs instance;
    private final Context context;
    private final SharedPreferences prefs;

    private AppPrefs(Context context) {
        this.context = context;
        prefs = context.getSharedPreferences("app_prefs", Context.MODE_PRIVATE);
    }

    public static synchronized AppPrefs getInstance(Context context) {
        // Falls back to the given context when there is no application context, rather than
        // storing null.
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // The identity check rebuilds the instance only when a different context arrives;
        // otherwise every caller shares one object.
        if (instance == null || instance.context != app) {
            instance = new AppPrefs(app);
        }
        return instance;
    }

    public boolean isNotificationToolbarEnabled() {
        return prefs.getBoolean("notification_toolbar", false);
    }

    /**
     * Same flag as isNotificationToolbarEnabled; both names read one key.
     */
    public boolean isToolbarEnabled() {
        return isNotificationToolbarEnabled();
    }

    public void setNotificationToolbarEnabled(boolean enabled) {
        prefs.edit().putBoolean("notification_toolbar", enabled).apply();
    }

    public boolean isRated() {
        return prefs.getBoolean("rated", false);
    }

    public void setRated(boolean rated) {
        prefs.edit().putBoolean("rated", rated).apply();
    }

    public int getBoostedPercent() {
        return prefs.getInt("boosted_percent", 0);
    }

    public void setBoostedPercent(int percent) {
        prefs.edit().putInt("boosted_percent", percent).apply();
    }

    public void setFreedMemoryMb(int mb) {
        prefs.edit().putInt("freed_memory_mb", mb).apply();
    }

    public String getLastDate() {
        return prefs.getString("last_date", "");
    }

    public void setLastDate(String date) {
        prefs.edit().putString("last_date", date).apply();
    }

    public int getDailyCount() {
        return prefs.getInt("daily_count", 0);
    }

    public void setDailyCount(int count) {
        prefs.edit().putInt("daily_count", count).apply();
    }

    /**
     * -1 means no day has been stored; no value from DateUtils.getToday can equal it.
     */
    public int getLastDay() {
        return prefs.getInt("last_day", -1);
    }

    public void setLastDay(int day) {
        prefs.edit().putInt("last_day", day).apply();
    }

    public int getInstallCount() {
        return prefs.getInt("install_count", 0);
    }

    public void setInstallCount(int count) {
        prefs.edit().putInt("install_count", count).apply();
    }

    /**
     * Returns a copy; the stores change it and write it back.
     */
    public Set<String> getPrimaryPackages() {
        return new HashSet<>(prefs.getStringSet("primary_packages", new HashSet<String>()));
    }

    public void setPrimaryPackages(Set<String> packages) {
        // Pass the copy from getPrimaryPackages or a new set; the getters never hand out the set
        // the preferences hold.
        prefs.edit().putStringSet("primary_packages", packages).apply();
    }

    public Set<String> getSecondaryPackages() {
        return new HashSet<>(prefs.getStringSet("secondary_packages", new HashSet<String>()));
    }

    public void setSecondaryPackages(Set<String> packages) {
        prefs.edit().putStringSet("secondary_packages", packages).apply();
    }
}
