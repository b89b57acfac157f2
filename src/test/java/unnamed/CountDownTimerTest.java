package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CountDownTimerTest {

    static class RecordingTimer extends CountDownTimer {
        final List<Long> ticks = new ArrayList<>();
        int finished;

        RecordingTimer(long millisInFuture, long interval) {
            super(millisInFuture, interval);
        }

        @Override
        public void onTick(long millisLeft) {
            ticks.add(millisLeft / 1000);
        }

        @Override
        public void onFinish() {
            finished++;
        }
    }

    @Test
    public void ticksEverySecondThenFinishes() {
        RecordingTimer timer = new RecordingTimer(3000, 1000);
        timer.start();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(3, timer.ticks.size());
        assertEquals(Long.valueOf(3), timer.ticks.get(0));
        assertEquals(1, timer.finished);
    }

    @Test
    public void cancelStopsTicksAndFinish() {
        RecordingTimer timer = new RecordingTimer(3000, 1000);
        timer.start();
        shadowOf(Looper.getMainLooper()).idle();
        timer.cancel();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(1, timer.ticks.size());
        assertEquals(0, timer.finished);
    }
}
