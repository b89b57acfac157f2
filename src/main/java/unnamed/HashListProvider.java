/*
 * Returns a new mutable HashList on every call, so a caller's changes never reach other callers.
 */
package unnamed;

import java.util.List;

public class HashListProvider {

    public static List<String> getHashes() {
        return new HashList();
    }
}
