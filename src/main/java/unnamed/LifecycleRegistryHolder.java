/*
 * Lets an object hand out its LifecycleEventRegistry, the concrete dispatcher.
 */
package unnamed;

public interface LifecycleRegistryHolder {
    LifecycleEventRegistry getRegistry();
}
