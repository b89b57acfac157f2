// Stand-in for Firebase JobDispatcher's JobService: a started service that runs each start as a job.
package unnamed;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import java.util.HashMap;
import java.util.Map;

public abstract class JobServiceBase extends Service {

    private final Map<JobParams, Integer> running = new HashMap<>();

    public abstract boolean onStartJob(JobParams params);

    public abstract boolean onStopJob(JobParams params);

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        final Bundle extras = intent != null && intent.getExtras() != null ? intent.getExtras() : new Bundle();
        JobParams params = new JobParams() {
            @Override
            public Bundle getExtras() {
                return extras;
            }
        };
        running.put(params, startId);
        if (!onStartJob(params)) {
            jobFinished(params, false);
        }
        return START_NOT_STICKY;
    }

    /**
     * needsReschedule is ignored and the service is only stopped for that start, whereas Firebase
     * JobDispatcher's jobFinished reports the result so a job can be run again.
     */
    public final void jobFinished(JobParams params, boolean needsReschedule) {
        Integer startId = running.remove(params);
        if (startId != null) {
            stopSelf(startId);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
