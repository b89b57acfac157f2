/*
 * Completion handler for the remote config fetch. On success it activates the fetched values. It
 * then copies the splash type and interstitial flag into the manager's preferences whether or not
 * the fetch succeeded.
 */
package unnamed;

import android.support.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

class RemoteConfigFetchListener implements OnCompleteListener<Void> {
    final RemoteConfigManager manager;

    RemoteConfigFetchListener(RemoteConfigManager remoteConfigManager) {
        this.manager = remoteConfigManager;
    }

    @Override
    public void onComplete(@NonNull Task<Void> task) {
        if (task.isSuccessful()) {
            this.manager.remoteConfig.activateFetched();
        }

        // This also runs after a failed fetch, so it stores whatever values the remote config
        // currently holds.
        this.manager.prefs.edit()
                .putString("f_splash_type_show", this.manager.remoteConfig.getString("f_splash_type_show"))
                .putBoolean("f_show_interstitial", this.manager.remoteConfig.getBoolean("f_show_interstitial"))
                .apply();
    }
}
