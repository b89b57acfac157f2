package unnamed;

/**
 * The network connectivity changed.
 */
public class ConnectivityChangedEvent {
}
