/*
 * Singleton that reads ad settings from preference groups supplied by SelletoProperties: an extra
 * group, GAD, FAN and MVT groups, and a custom group named "ym". Each getter returns the stored
 * value or a default. The GAD boolean getters also return false for a user whom the properties
 * mark as both incentive and restricted. The first Context passed to getInstance is the one used
 * to build every group.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.selleto.android.SelletoLogger;
import com.selleto.android.SelletoProperties;

/**
 * Read access to the ad settings kept by SelletoProperties, one preference group per network,
 * plus extra and custom groups.
 */
public class AdConfig {

    /**
     * Prefix of the single line that logConfig writes.
     */
    public static final String TAG = "zf";
    private static AdConfig instance;

    private SelletoProperties properties;
    private SharedPreferences
            extraPrefs,
            gadPrefs,
            fanPrefs,
            mvtPrefs,
            customPrefs;

    /**
     * Lazy singleton without synchronization; after the first call, the context argument is
     * ignored.
     */
    public static AdConfig getInstance(Context context) {
        if (instance == null) {
            instance = new AdConfig(context);
        }
        return instance;
    }

    private AdConfig(Context context) {
        properties = SelletoProperties.with(context);
        extraPrefs = properties.getExtraPreferences();
        gadPrefs = properties.getGADPreferences();
        fanPrefs = properties.getFANPreferences();
        mvtPrefs = properties.getMVTPreferences();
        customPrefs = properties.getCustomGroupPreferences("ym");
    }

    /**
     * Logs the extra, GAD, FAN and MVT groups under the labels extraPref, amPref, fbPref and
     * mvtPref; the custom group is not logged.
     */
    public void logConfig() {

        SelletoLogger.info(TAG
                + ", ====> AdConfig: extraPref=" + extraPrefs.getAll()
                + " | " + "amPref=" + gadPrefs.getAll()
                + " | " + "fbPref=" + fanPrefs.getAll()
                + " | " + "mvtPref=" + mvtPrefs.getAll());
    }

    /**
     * Normalizes the stored label. A missing key defaults to TEXT, but an unknown stored label
     * becomes ICON through fromLabel. For example, "text" returns "TEXT" and "banner" returns
     * "ICON".
     */
    public String getSplashType() {
        String label = extraPrefs.getString("ad_splash_type", SplashType.TEXT.getLabel());
        return SplashType.fromLabel(label).getLabel();
    }

    public boolean getFlag(String keyGroup) {
        return getAdBoolean(keyGroup, false);
    }

    public boolean getAdBoolean(String keyGroup, boolean def) {
        // Requires both a true stored flag and a user who is not restricted. A restricted
        // incentive user gets false even when the stored value is true.
        return gadPrefs.getBoolean(keyGroup, def) && !isRestrictedUser();
    }

    /**
     * Unlike getFlag, which defaults to false, the one-argument custom and MVT getters default to
     * true.
     */
    public boolean getCustomBoolean(String keyGroup) {
        return getCustomBoolean(keyGroup, true);
    }

    public boolean getCustomBoolean(String keyGroup, boolean def) {
        return customPrefs.getBoolean(keyGroup, def);
    }

    public boolean getMvtBoolean(String keyGroup) {
        return getMvtBoolean(keyGroup, true);
    }

    public boolean getMvtBoolean(String keyGroup, boolean def) {
        return mvtPrefs.getBoolean(keyGroup, def);
    }

    public String getAdString(String key) {
        return getAdString(key, "");
    }

    public String getAdString(String key, String def) {
        return gadPrefs.getString(key, def);
    }

    public String getCustomNativeId() {
        // The placeholder text is returned whenever no id is stored.
        return customPrefs.getString("native_id", "YOUR_YM_NATIVE_ID");
    }

    public String getCustomInterstitialId() {
        return customPrefs.getString("interstitial_id", "YOUR_YM_INTERSTITIAL_ID");
    }

    public String getMvtNativeId() {
        return mvtPrefs.getString("native_id", "YOUR_MVT_NATIVE_ID");
    }

    public String getMvtInterstitialId() {
        return mvtPrefs.getString("interstitial_id", "YOUR_MVT_INTERSTITIAL_ID");
    }

    public String getMvtAppwallId() {
        return mvtPrefs.getString("appwall_id", "YOUR_MVT_APPWALL_ID");
    }

    public String getMvtAppId() {
        return mvtPrefs.getString("app_id", "YOUR_MVT_APP_ID");
    }

    public String getPriority() {
        // Returns an empty string when nothing is stored, and logs the value on every call.
        String priority = extraPrefs.getString("adn_priority", "");
        SelletoLogger.info("AdManager, getPriority: " + priority);
        return priority;
    }

    /**
     * Writes the whole configuration to the log on every call before reading the key.
     */
    public boolean getExtraBooleanWithLog(String key, boolean def) {
        logConfig();
        return getExtraBoolean(key, def);
    }

    public boolean getExtraBoolean(String key, boolean def) {
        return extraPrefs.getBoolean(key, def);
    }

    private boolean isRestrictedUser() {
        return properties.isIncentUser() && properties.isRestricted();
    }

    public enum SplashType {
        ICON("ICON"),
        TEXT("TEXT"),
        INTERSTITIAL("INTERSTITIAL");

        private String label;

        SplashType(String text) {
            this.label = text;
        }

        public String getLabel() {
            return label;
        }

        @Override
        public String toString() {
            return getLabel();
        }

        /**
         * Matches labels without regard to case. A null or unknown value matches nothing and falls
         * back to ICON.
         */
        public static SplashType fromLabel(String value) {
            for (SplashType type : SplashType.values()) {
                if (type.getLabel().equalsIgnoreCase(value)) {
                    return type;
                }
            }
            return ICON;
        }
    }
}
