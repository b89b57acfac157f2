/*
 * A ServerItem extended with a signal strength that is set once in the constructor and read back
 * unchanged.
 */
package unnamed;

import com.caketube.pojo.ServerItem;

/**
 * A server location with the signal strength (0 to 1) the list shows for it.
 */
public class SignalServerItem extends ServerItem {
    private final double signalStrength;

    public SignalServerItem(String country, int serversCount, double signalStrength) {
        super(country, serversCount);
        this.signalStrength = signalStrength;
    }

    public double getSignalStrength() {
        return signalStrength;
    }
}
