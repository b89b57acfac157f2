/*
 * Scales one shared Random's nextDouble into a range. For example, min 2, max 5 and a draw of 0.5
 * give 3.5.
 */
package unnamed;

import java.util.Random;

public class RandomUtils {
    private static final Random random = new Random();

    /**
     * A uniform value from min (inclusive) to max (exclusive).
     */
    public static double randomDouble(double min, double max) {
        return min + random.nextDouble() * (max - min);
    }
}
