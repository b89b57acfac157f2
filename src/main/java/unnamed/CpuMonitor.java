/*
 * Keeps one lazily created instance whose getTemperature reads the first line of thermal zone 0 on
 * every call, with no caching.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.FileReader;

/**
 * CPU temperature read from the kernel's thermal zone.
 */
public class CpuMonitor {
    private static final String THERMAL_ZONE = "/sys/class/thermal/thermal_zone0/temp";
    private static CpuMonitor instance;

    public static synchronized CpuMonitor getInstance() {
        if (instance == null) {
            instance = new CpuMonitor();
        }
        return instance;
    }

    /**
     * Degrees Celsius; the file holds millidegrees on most devices. 0 when it cannot be read.
     */
    public double getTemperature() {
        try (BufferedReader reader = new BufferedReader(new FileReader(THERMAL_ZONE))) {
            double value = Double.parseDouble(reader.readLine().trim());
            // Values above 1000 are taken as millidegrees, so 45000 becomes 45.0, while a file
            // already in degrees, such as 45, is returned as it is.
            return value > 1000 ? value / 1000 : value;
        } catch (Exception e) {
            return 0;
        }
    }
}
