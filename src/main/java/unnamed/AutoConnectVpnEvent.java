package unnamed;

/**
 * Asks the VPN screen to connect.
 */
public class AutoConnectVpnEvent {
}
