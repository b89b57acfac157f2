// Stand-in for the image-loading engine's load engine (library internals that no screen reaches).
package unnamed;

public class LoadEngine {

    public LoadEngine(ArrayPool arrayPool, Connection.Factory connectionFactory, WorkExecutor overlayExecutor,
                      WorkExecutor diskCacheExecutor, WorkExecutor engineExecutor, WorkExecutor animationExecutor,
                      boolean allowHardware) {
    }
}
