package com.selleto.android.task;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ReferrerTaskTest {

    @Test
    public void requestAnswersOnTheClientErrorCallback() {
        final int[] finished = {0};
        ReferrerTask task = new ReferrerTask(RuntimeEnvironment.getApplication());
        task.setListener(new ITaskListener() {
            @Override
            public void onFinished() {
                finished[0]++;
            }

            @Override
            public void onStart() {
            }
        });
        Bundle extras = new Bundle();
        // the referrer's extras key is a blank table entry
        extras.putString(null, "utm_source=test");
        task.doTask(extras);
        assertEquals(0, finished[0]);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, finished[0]);
    }
}
