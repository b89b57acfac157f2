/*
 * Immutable event holding one connection state, fixed when the event is constructed.
 */
package unnamed;

import com.caketube.AFConnectionService;

/**
 * Posted on each VPN connection state change.
 */
public class VpnStateChangedEvent {
    private final AFConnectionService.VPNConnectionState state;

    public VpnStateChangedEvent(AFConnectionService.VPNConnectionState state) {
        this.state = state;
    }
}
