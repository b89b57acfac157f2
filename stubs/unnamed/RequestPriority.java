// Stand-in for Fast Android Networking's request priority.
package unnamed;

public enum RequestPriority {
    /**
     * Only HIGH exists here, whereas Fast Android Networking's Priority also has LOW, MEDIUM and
     * IMMEDIATE.
     */
    HIGH
}
