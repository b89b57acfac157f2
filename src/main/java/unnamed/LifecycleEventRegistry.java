/*
 * Dispatches an event by scanning the owner's public methods, inherited ones included, on every
 * call, and invoking each no-argument method whose LifecycleMethod mark names that event. When
 * several methods match, they run in the order getMethods returns them, which is unspecified.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Calls the owner's methods marked with the event's LifecycleMethod.
 */
public class LifecycleEventRegistry extends ComponentLifecycle {

    private final Object owner;

    public LifecycleEventRegistry(Object owner) {
        this.owner = owner;
    }

    public void handleEvent(LifecycleEvent event) {
        for (Method method : owner.getClass().getMethods()) {
            LifecycleMethod mark = method.getAnnotation(LifecycleMethod.class);
            if (mark != null && mark.event() == event && method.getParameterTypes().length == 0) {
                try {
                    method.invoke(owner);
                } catch (IllegalAccessException e) {
                    throw new RuntimeException(e);
                } catch (InvocationTargetException e) {
                    // Unwraps the handler's own exception so the rethrown RuntimeException carries
                    // the real cause.
                    throw new RuntimeException(e.getCause());
                }
            }
        }
    }
}
