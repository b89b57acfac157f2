/*
 * Declares the six lifecycle events in activity order; LifecycleEventRegistry extends it to
 * dispatch them.
 */
package unnamed;

/**
 * A component's lifecycle; LifecycleReportFragment sends it the activity's events.
 */
public abstract class ComponentLifecycle {

    public enum LifecycleEvent {
        ON_CREATE,
        ON_START,
        ON_RESUME,
        ON_PAUSE,
        ON_STOP,
        ON_DESTROY
    }
}
