/*
 * Singleton that starts one Firebase Remote Config fetch when it is constructed.
 * RemoteConfigFetchListener later writes the results into the "firebase_config_pref" preferences.
 * Only the first getInstance call constructs the manager and fetches; later calls return the same
 * instance.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

public class RemoteConfigManager {

    private static RemoteConfigManager instance;
    
    private Context context;
    FirebaseRemoteConfig remoteConfig;
    SharedPreferences prefs;

    /**
     * Unsynchronized lazy singleton; the context from the first call is the one kept.
     */
    public static RemoteConfigManager getInstance(Context context) {
        if (instance == null) {
            instance = new RemoteConfigManager(context);
        }
        return instance;
    }

    private RemoteConfigManager(Context context) {

        this.context = context;
        // The fetch listener writes to this file through the package-private prefs field.
        prefs = this.context.getSharedPreferences("firebase_config_pref", Context.MODE_PRIVATE);

        remoteConfig = FirebaseRemoteConfig.getInstance();

        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setDeveloperModeEnabled(false)
                .build();

        remoteConfig.setConfigSettings(configSettings);

        long cacheExpiration = 3600 * 2; // 2 hours in seconds.
        // In developer mode, cacheExpiration is set to 0, so each fetch will
        // retrieve values from the service.
        if (remoteConfig.getInfo().getConfigSettings().isDeveloperModeEnabled()) {
            cacheExpiration = 0;
        }

        // The fetch is asynchronous and may be answered from a cache younger than cacheExpiration,
        // which is 7200 seconds here. Its values arrive later in RemoteConfigFetchListener.
        remoteConfig.fetch(cacheExpiration).
                addOnCompleteListener(new RemoteConfigFetchListener(this));
    }
}
