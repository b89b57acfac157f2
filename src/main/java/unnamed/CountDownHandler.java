/*
 * Drives CountDownTimer: each message compares now with stopTime, calls onFinish at zero,
 * otherwise ticks and schedules the next message, letting the timer's flags decide whether the
 * chain goes on.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

class CountDownHandler extends Handler {
    final CountDownTimer timer;

    CountDownHandler(CountDownTimer countDownTimer) {
        this.timer = countDownTimer;
    }

    @Override
    public void handleMessage(Message msg) {
        synchronized (this.timer) {
            // A paused timer (stopped set by pause) swallows the message, ending the chain until
            // resume posts a new one.
            if (!timer.stopped) {
                long millisLeft = timer.stopTime - SystemClock.elapsedRealtime();
                if (millisLeft <= 0) {
                    this.timer.onFinish();
                } else {
                    // Under one interval left: no tick, just one message timed to the deadline so
                    // the next pass finishes.
                    if (millisLeft < timer.countDownInterval) {
                        sendMessageDelayed(obtainMessage(1), millisLeft);
                    } else {
                        long lastTickStart = SystemClock.elapsedRealtime();
                        timer.onTick(millisLeft);
                        // Aims one interval after this tick began; with 1000 ms and an onTick
                        // taking 2300 ms, delay starts at -1300 and the loop lifts it to 700.
                        long delay = (lastTickStart + this.timer.countDownInterval) - SystemClock.elapsedRealtime();
                        // skip ticks that were missed while onTick was running
                        while (delay < 0) {
                            delay += this.timer.countDownInterval;
                        }
                        if (!this.timer.paused) {
                            sendMessageDelayed(obtainMessage(1), delay);
                        }
                    }
                }
            }
        }
    }
}
