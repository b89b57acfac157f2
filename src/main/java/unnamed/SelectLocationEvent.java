/*
 * Immutable message carrying a chosen server's country code and whether a connection should start
 * at once. ServerSelectHandler posts it on AppEventBus.
 */
package unnamed;

/**
 * Posted when a server is picked in the list; an empty code means a random server.
 */
public class SelectLocationEvent {
    private final String countryCode;
    private final boolean connectRequested;

    public SelectLocationEvent(String countryCode, boolean connectRequested) {
        this.countryCode = countryCode;
        this.connectRequested = connectRequested;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public boolean isConnectRequested() {
        return connectRequested;
    }
}
