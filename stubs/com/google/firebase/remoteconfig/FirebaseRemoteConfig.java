// Stand-in for Firebase's remote config: no config server here, so a fetch fails and the active values stay the defaults.
package com.google.firebase.remoteconfig;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.HashMap;
import java.util.Map;

public class FirebaseRemoteConfig {

    private static FirebaseRemoteConfig instance;

    /**
     * This stub has no setDefaults, unlike Firebase, so this map stays empty and every getter
     * returns its empty default.
     */
    private final Map<String, String> active = new HashMap<>();
    private FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder().build();

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    public void setConfigSettings(FirebaseRemoteConfigSettings settings) {
        this.settings = settings;
    }

    public FirebaseRemoteConfigInfo getInfo() {
        return new FirebaseRemoteConfigInfo() {
            @Override
            public FirebaseRemoteConfigSettings getConfigSettings() {
                return settings;
            }
        };
    }

    public Task<Void> fetch(long cacheExpirationSeconds) {
        return new Task<Void>() {
            @Override
            public boolean isSuccessful() {
                return false;
            }

            @Override
            public Task<Void> addOnCompleteListener(final OnCompleteListener<Void> listener) {
                final Task<Void> task = this;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onComplete(task);
                    }
                });
                return this;
            }
        };
    }

    public synchronized boolean activateFetched() {
        // nothing is ever fetched without the server
        return false;
    }

    public synchronized String getString(String key) {
        String value = active.get(key);
        return value != null ? value : "";
    }

    public synchronized boolean getBoolean(String key) {
        // Only "true", in any case, gives true here, while Firebase also accepts values such as 1,
        // yes and on.
        return Boolean.parseBoolean(getString(key));
    }
}
