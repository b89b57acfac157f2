// Stand-in for the image-loading engine's executors (library internals that no screen reaches).
package unnamed;

public final class WorkExecutor {

    private final String name;
    private final int threadCount;

    private WorkExecutor(String name, int threadCount) {
        this.name = name;
        this.threadCount = threadCount;
    }

    public static WorkExecutor newDiskCacheExecutor() {
        return new WorkExecutor("disk-cache", 1);
    }

    public static WorkExecutor newOverlayExecutor() {
        return new WorkExecutor("overlay", Runtime.getRuntime().availableProcessors());
    }

    public static WorkExecutor newAnimationExecutor() {
        return new WorkExecutor("animation", 1);
    }

    public static WorkExecutor newEngineExecutor() {
        return new WorkExecutor("engine", Runtime.getRuntime().availableProcessors());
    }
}
