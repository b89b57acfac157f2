/*
 * Checks which header ResultActivity shows for the KEY_IS_BOOST extra, the device details and
 * freed-memory text it fills in, and its rate and feedback buttons. Each activity is built
 * straight from an intent, so no boost runs first. The rated flag lives in AppPrefs and is read
 * back after the clicks.
 */
package com.pelnonex.optimizer.ramcleaner.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.TextView;

import com.pelnonex.optimizer.ramcleaner.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import unnamed.AppPrefs;
import unnamed.DeviceNameUtils;

@RunWith(RobolectricTestRunner.class)
public class ResultActivityTest {
    private Context context;

    @Before
    public void setUp() throws Exception {
        StartFixture.resetSingletons();
        context = StartFixture.context();
    }

    /**
     * Builds the screen with the given boost flag and a fixed freed-memory notice, taken through
     * create, start and resume.
     */
    private ResultActivity start(boolean isBoost) {
        Intent intent = new Intent(context, ResultActivity.class)
                .putExtra(ResultActivity.KEY_IS_BOOST, isBoost).putExtra(ResultActivity.KEY_DATA, "Freed 100 MB");
        return Robolectric.buildActivity(ResultActivity.class, intent).setup().get();
    }

    private String text(ResultActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void headerFollowsTheExtrasWithDeviceInfoAndNoEmptyAdSlot() {
        ResultActivity activity = start(false);
        // With KEY_IS_BOOST false the result header shows and the recently-boosted header is
        // hidden; true swaps them, as checked at the end.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.header_rs).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.header_boosted_recent).getVisibility());
        assertEquals("Freed 100 MB", text(activity, R.id.notice));
        assertEquals(Build.MANUFACTURER, text(activity, R.id.info_manufacturer));
        assertEquals(DeviceNameUtils.getDeviceName(), text(activity, R.id.info_name_device));
        // The hardware name leads the CPU line; RAM and storage show used over total with " / ",
        // and the screen size shows width " x " height.
        assertTrue(text(activity, R.id.info_cpu).startsWith(Build.HARDWARE + ", "));
        assertTrue(text(activity, R.id.info_ram).contains(" / "));
        assertTrue(text(activity, R.id.info_memory).contains(" / "));
        assertEquals("Android " + Build.VERSION.RELEASE, text(activity, R.id.info_android_version));
        assertTrue(text(activity, R.id.info_monitor).contains(" x "));
        // With no ad loaded, the ad slot stays hidden rather than showing empty.
        assertEquals(View.GONE, activity.findViewById(R.id.layout_native_ad).getVisibility());

        activity = start(true);
        assertEquals(View.GONE, activity.findViewById(R.id.header_rs).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.header_boosted_recent).getVisibility());
    }

    @Test
    public void rateOpensTheStoreAndHidesTheRateCardAndFeedbackWritesAMail() {
        // No KEY_DATA here, since only the rate and feedback views are checked.
        Intent intent = new Intent(context, ResultActivity.class).putExtra(ResultActivity.KEY_IS_BOOST, false);
        ActivityController<ResultActivity> controller = Robolectric.buildActivity(ResultActivity.class, intent).setup();
        ResultActivity activity = controller.get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_rate).getVisibility());

        activity.findViewById(R.id.btn_rate_app).performClick();
        assertEquals("market://details?id=" + context.getPackageName(), shadowOf(activity).getNextStartedActivity().getDataString());
        assertTrue(AppPrefs.getInstance(context).isRated());
        // The rate card is checked after a pause and a resume, where the stored rated flag hides
        // it.
        controller.pause().resume();
        assertEquals(View.GONE, activity.findViewById(R.id.layout_rate).getVisibility());

        // Feedback sends a mailto intent to the configured address, with the device name in the
        // subject.
        activity.findViewById(R.id.btn_feedback).performClick();
        Intent mail = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:" + context.getString(R.string.feedback_to_mail), mail.getDataString());
        assertEquals("Feedback: " + DeviceNameUtils.getDeviceName(), mail.getStringExtra(Intent.EXTRA_SUBJECT));
    }
}
