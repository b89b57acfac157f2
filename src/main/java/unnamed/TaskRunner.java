/*
 * Lazy singleton that owns a pool of two threads. At most two submitted tasks run at once, and the
 * rest wait their turn in submission order.
 */
package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs tasks on a shared background pool.
 */
final class TaskRunner {

    private static volatile TaskRunner instance;

    private final ExecutorService diskIO = Executors.newFixedThreadPool(2);

    private TaskRunner() {
    }

    static TaskRunner getInstance() {
        // The check is repeated under the lock and instance is volatile, so two racing callers
        // still create only one runner.
        if (instance == null) {
            synchronized (TaskRunner.class) {
                if (instance == null) {
                    instance = new TaskRunner();
                }
            }
        }
        return instance;
    }

    void executeInBackground(Runnable runnable) {
        diskIO.execute(runnable);
    }
}
