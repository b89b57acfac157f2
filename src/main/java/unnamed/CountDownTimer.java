/*
 * Countdown reporting through onTick and onFinish, scheduled by a CountDownHandler bound to the
 * creating thread's looper. stopTime is the elapsedRealtime deadline. stopped marks a pause that
 * resume undoes; paused marks a cancel that only start clears.
 */
package unnamed;

import android.os.Handler;
import android.os.SystemClock;

public abstract class CountDownTimer {

    private final long millisInFuture;
    final long countDownInterval;
    private long remaining;
    boolean paused = false;
    boolean stopped = false;
    long stopTime;
    private Handler handler = new CountDownHandler(this);

    public CountDownTimer(long millisInFuture, long countDownInterval) {
        this.millisInFuture = millisInFuture;
        this.countDownInterval = countDownInterval;
    }

    public final void cancel() {
        this.handler.removeMessages(1);
        this.paused = true;
    }

    /**
     * Zero or less calls onFinish at once; the flags are reset under the lock handleMessage takes,
     * so the first message sees them reset.
     */
    public final synchronized CountDownTimer start() {
        if (this.millisInFuture <= 0) {
            onFinish();
        } else {
            this.stopTime = SystemClock.elapsedRealtime() + this.millisInFuture;
            this.handler.sendMessage(this.handler.obtainMessage(1));
            this.paused = false;
            this.stopped = false;
        }
        return this;
    }

    public long pause() {
        // A queued message is left in place and does nothing on arrival. Example: stopTime 130000
        // paused at 112500 saves 17500 ms.
        this.remaining = this.stopTime - SystemClock.elapsedRealtime();
        stopped = true;
        return this.remaining;
    }

    /**
     * Runs a paused countdown on with the milliseconds it had left; a cancelled or running one is
     * left as it is.
     */
    public final synchronized void resume() {
        if (!stopped || paused) return;
        // With 17500 ms saved and a resume at 200000, stopTime becomes 217500.
        this.stopTime = SystemClock.elapsedRealtime() + this.remaining;
        this.stopped = false;
        // Drops a message still queued from before the pause, which would otherwise run a second
        // tick chain beside the new one.
        this.handler.removeMessages(1);
        this.handler.sendMessage(this.handler.obtainMessage(1));
    }

    public abstract void onTick(long millisUntilFinished);

    public abstract void onFinish();
}
