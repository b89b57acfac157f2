// Stand-in for the image-loading engine's request tracker (library internals that no screen reaches).
package unnamed;

public class RequestTracker {

    public interface ListenerFactory {
    }

    public RequestTracker(ListenerFactory listenerFactory) {
    }
}
