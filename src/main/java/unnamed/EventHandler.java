/*
 * Runtime retention lets AppEventBus find the mark by reflection. threadMode and sticky are copied
 * into each subscriber entry; by default, delivery is on the posting thread and not sticky.
 */
package unnamed;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Marks a public one-argument method that AppEventBus calls with each posted event of that type.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface EventHandler {
    ThreadMode threadMode() default ThreadMode.POSTING;

    boolean sticky() default false;
}
