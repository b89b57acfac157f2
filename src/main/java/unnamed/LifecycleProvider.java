/*
 * Lets an object hand out its ComponentLifecycle.
 */
package unnamed;

public interface LifecycleProvider {
    ComponentLifecycle getLifecycle();
}
