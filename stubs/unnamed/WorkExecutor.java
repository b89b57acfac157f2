// Stand-in for the image-loading engine's executors (library internals that no screen reaches).
package unnamed;

/**
 * These executors own no threads, whereas the image-loading engine's executor factories each start
 * a thread pool.
 */
public final class WorkExecutor {

    private WorkExecutor() {
    }

    public static WorkExecutor newDiskCacheExecutor() {
        return new WorkExecutor();
    }

    public static WorkExecutor newOverlayExecutor() {
        return new WorkExecutor();
    }

    public static WorkExecutor newAnimationExecutor() {
        return new WorkExecutor();
    }

    public static WorkExecutor newEngineExecutor() {
        return new WorkExecutor();
    }
}
