package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Keeps the last event and calls the owner's methods marked with a matching LifecycleMethod.
 */
public class LifecycleEventRegistry extends ComponentLifecycle {

    private final Object owner;
    private LifecycleEvent lastEvent;

    public LifecycleEventRegistry(Object owner) {
        this.owner = owner;
    }

    public void handleEvent(LifecycleEvent event) {
        lastEvent = event;
        for (Method method : owner.getClass().getMethods()) {
            LifecycleMethod mark = method.getAnnotation(LifecycleMethod.class);
            if (mark != null && mark.event() == event && method.getParameterTypes().length == 0) {
                try {
                    method.invoke(owner);
                } catch (IllegalAccessException e) {
                    throw new RuntimeException(e);
                } catch (InvocationTargetException e) {
                    throw new RuntimeException(e.getCause());
                }
            }
        }
    }
}
