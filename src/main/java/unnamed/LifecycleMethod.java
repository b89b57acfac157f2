/*
 * Method annotation naming the lifecycle event it handles. Runtime retention keeps it readable by
 * reflection, and event has no default.
 */
package unnamed;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface LifecycleMethod {
    ComponentLifecycle.LifecycleEvent event();
}
