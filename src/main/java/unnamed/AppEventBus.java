/*
 * Wraps one GreenRobot EventBus built with a custom subscriber index, so registration finds
 * handlers by reading the EventHandler annotation through reflection. getDefault creates the
 * shared instance on first use. register, unregister, isRegistered and post pass straight through
 * to that bus.
 */
package unnamed;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.meta.SimpleSubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;
import org.greenrobot.eventbus.meta.SubscriberMethodInfo;

/**
 * The app's event bus: an EventBus whose subscribers are the methods marked with EventHandler.
 */
public class AppEventBus {
    private static AppEventBus defaultInstance;

    private final EventBus bus = EventBus.builder().addIndex(new SubscriberInfoIndex() {
        @Override
        public SubscriberInfo getSubscriberInfo(Class<?> subscriberClass) {
            List<SubscriberMethodInfo> infos = new ArrayList<>();
            for (Method method : subscriberClass.getDeclaredMethods()) {
                EventHandler handler = method.getAnnotation(EventHandler.class);
                // Methods that are unmarked, not public, or not taking exactly one parameter are
                // skipped; the type of that one parameter is the event type the method receives.
                if (handler == null || !Modifier.isPublic(method.getModifiers())
                        || method.getParameterTypes().length != 1) continue;
                // Priority is always 0, so all handlers of one event rank equally.
                infos.add(new SubscriberMethodInfo(method.getName(), method.getParameterTypes()[0],
                        handler.threadMode(), 0, handler.sticky()));
            }
            return new SimpleSubscriberInfo(subscriberClass, false,
                    infos.toArray(new SubscriberMethodInfo[0]));
        }
    }).build();

    /**
     * synchronized keeps two threads from each creating an instance on first use.
     */
    public static synchronized AppEventBus getDefault() {
        if (defaultInstance == null) {
            defaultInstance = new AppEventBus();
        }
        return defaultInstance;
    }

    public boolean isRegistered(Object subscriber) {
        return bus.isRegistered(subscriber);
    }

    public void register(Object subscriber) {
        bus.register(subscriber);
    }

    public void unregister(Object subscriber) {
        bus.unregister(subscriber);
    }

    public void post(Object event) {
        bus.post(event);
    }
}
