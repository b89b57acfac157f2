/*
 * An empty service: onBind returns null, so it cannot be bound and can only be started.
 */
package unnamed;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Started by FeaturePresentationReceiver on API 21 and lower; it does no work of its own.
 */
public class VpnConnectionService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
