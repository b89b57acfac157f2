// Stand-in for the VPN SDK's connection service: one shared local state with no tunnel; traffic from the device's counters.
package com.caketube;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.caketube.pojo.CredentialsResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds one static connection state shared by every built service, whereas the real SDK reports a
 * live tunnel. Here connect ignores its credentials and activity, never requests VPN permission,
 * and reaches CONNECTED after a fixed one-second delay.
 */
public class AFConnectionService {
    private static final long CONNECT_DELAY = 1000;
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    private static final Object STEP = new Object();
    private static final AFConnectionService INSTANCE = new AFConnectionService();
    private static final List<AFConnectionService> built = new ArrayList<>();

    private static VPNConnectionState state = VPNConnectionState.NOT_CONNECTED;
    private static long startRx;
    private static long startTx;
    private static TrafficStats lastStats;

    private final List<ServiceConnectionCallbacks> connectionCallbacks = new ArrayList<>();
    private final List<VPNConnectionStateListener> stateListeners = new ArrayList<>();
    private boolean serviceConnected;
    private String name;
    private int notificationIcon;

    public static AFConnectionService getInstance() {
        return INSTANCE;
    }

    public Builder newBuilder(Context context) {
        return new Builder();
    }

    public void onStart() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (ServiceConnectionCallbacks c : new ArrayList<>(connectionCallbacks)) {
                    c.onConnected();
                }
            }
        });
    }

    public void onStop() {
    }

    public void onDestroy() {
        connectionCallbacks.clear();
        stateListeners.clear();
        serviceConnected = false;
        built.remove(this);
    }

    /**
     * Empty here, so a VPN permission result is dropped and no listener's permission callbacks
     * ever fire; the real service uses this result to continue its permission request.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public boolean isServiceConnected() {
        return serviceConnected;
    }

    public VPNConnectionState getVPNConnectionState() {
        return state;
    }

    public void connect(CredentialsResponse credentials, Activity activity) {
        if (state == VPNConnectionState.CONNECTING || state == VPNConnectionState.CONNECTED) return;
        mainHandler.removeCallbacksAndMessages(STEP);
        moveTo(VPNConnectionState.CONNECTING);
        mainHandler.postAtTime(new Runnable() {
            @Override
            public void run() {
                startRx = android.net.TrafficStats.getTotalRxBytes();
                startTx = android.net.TrafficStats.getTotalTxBytes();
                lastStats = null;
                moveTo(VPNConnectionState.CONNECTED);
            }
        }, STEP, android.os.SystemClock.uptimeMillis() + CONNECT_DELAY);
    }

    public void disconnect() {
        if (state == VPNConnectionState.NOT_CONNECTED) return;
        mainHandler.removeCallbacksAndMessages(STEP);
        if (state == VPNConnectionState.CONNECTED) {
            lastStats = currentStats();
        } else if (state == VPNConnectionState.CONNECTING) {
            lastStats = new TrafficStats(0, 0);
        }
        moveTo(VPNConnectionState.DISCONNECTING);
        mainHandler.postAtTime(new Runnable() {
            @Override
            public void run() {
                moveTo(VPNConnectionState.NOT_CONNECTED);
            }
        }, STEP, android.os.SystemClock.uptimeMillis());
    }

    /** Traffic of the running session, else of the last finished one; null before the first. */
    public TrafficStats getTrafficStats() {
        return state == VPNConnectionState.CONNECTED ? currentStats() : lastStats;
    }

    private static TrafficStats currentStats() {
        return new TrafficStats(
                Math.max(0, android.net.TrafficStats.getTotalRxBytes() - startRx),
                Math.max(0, android.net.TrafficStats.getTotalTxBytes() - startTx));
    }

    /** Changes the shared state now and tells every built service's listeners on a later turn. */
    private static void moveTo(final VPNConnectionState next) {
        state = next;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (AFConnectionService service : new ArrayList<>(built)) {
                    for (VPNConnectionStateListener l : new ArrayList<>(service.stateListeners)) {
                        l.onVPNConnectionStateChanged(next);
                    }
                }
            }
        });
    }

    public class Builder {
        private final AFConnectionService service = new AFConnectionService();

        public Builder addConnectionCallbacksListener(ServiceConnectionCallbacks callbacks) {
            service.connectionCallbacks.add(callbacks);
            return this;
        }

        public Builder addVPNConnectionStateListener(VPNConnectionStateListener listener) {
            service.stateListeners.add(listener);
            return this;
        }

        public Builder setName(String name) {
            service.name = name;
            return this;
        }

        public Builder setNotificationIcon(int icon) {
            service.notificationIcon = icon;
            return this;
        }

        public AFConnectionService build() {
            service.serviceConnected = true;
            built.add(service);
            return service;
        }
    }

    public static class TrafficStats {
        private final long bytesIn;
        private final long bytesOut;

        public TrafficStats(long bytesIn, long bytesOut) {
            this.bytesIn = bytesIn;
            this.bytesOut = bytesOut;
        }

        public long getBytesIn() {
            return bytesIn;
        }

        public long getBytesOut() {
            return bytesOut;
        }
    }

    public interface ServiceConnectionCallbacks {
        void onConnected();

        void onConnectionSuspended(int cause);
    }

    public interface VPNConnectionStateListener {
        void onVPNConnectionStateChanged(VPNConnectionState state);

        void onVPNPermissionGranted(boolean granted);

        void onVPNPermissionRequested();
    }

    public enum VPNConnectionState {
        NOT_CONNECTED, CONNECTING, CONNECTED, DISCONNECTING
    }
}
