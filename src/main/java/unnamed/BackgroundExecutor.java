package unnamed;

import java.util.concurrent.Executor;

/**
 * An executor that hands every command to the shared task runner
 *
 */
final class BackgroundExecutor implements Executor {

    @Override
    public void execute(Runnable command) {
        // No queuing of its own; threads and ordering come from TaskRunner.
        TaskRunner.getInstance().executeInBackground( command );
    }
}
