/*
 * Request priority levels, declared from most to least urgent.
 */
package unnamed;

public enum Priority {
    IMMEDIATE,
    HIGH,
    NORMAL,
    LOW
}
