// Stand-in for the image-loading engine's load engine (library internals that no screen reaches).
package unnamed;

public class LoadEngine {

    private final ArrayPool arrayPool;
    private final Connection.Factory connectionFactory;
    private final WorkExecutor[] executors;
    private final boolean allowHardware;

    public LoadEngine(ArrayPool arrayPool, Connection.Factory connectionFactory, WorkExecutor overlayExecutor,
                      WorkExecutor diskCacheExecutor, WorkExecutor engineExecutor, WorkExecutor animationExecutor,
                      boolean allowHardware) {
        this.arrayPool = arrayPool;
        this.connectionFactory = connectionFactory;
        this.executors = new WorkExecutor[]{overlayExecutor, diskCacheExecutor, engineExecutor, animationExecutor};
        this.allowHardware = allowHardware;
    }
}
