/*
 * Robolectric tests of the daily reminder flow. ReminderService.startSchedule sends an intent, and
 * deliver hands each such intent to one ServiceController-built service. The tests then check the
 * alarm, the reminder notification, the ActivityActiveToolbar dialog and the toolbar preference in
 * AppPrefs. Intents come from ProcsFixture.nextService, which consumes starts in the order they
 * were made, so each call must expect exactly the next one. The reminder's RemoteViews are
 * inflated with ToolbarNotificationTest.apply so that their buttons can be clicked.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.pelnonex.optimizer.ramcleaner.R;
import com.pelnonex.optimizer.ramcleaner.activity.ActivityActiveToolbar;
import com.pelnonex.optimizer.ramcleaner.service.NotificationToolbarService;
import com.pelnonex.optimizer.ramcleaner.service.ReminderService;

import java.util.Calendar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowNotificationManager;

@RunWith(RobolectricTestRunner.class)
public class ReminderTest {
    private final android.app.Application context = ProcsFixture.context();
    private ServiceController<ReminderService> service;

    @Before
    public void setUp() throws Exception {
        ProcsFixture.resetSingletons();
        // Only create() runs here; commands reach the service later through deliver, never
        // straight from the recorded starts.
        service = Robolectric.buildService(ReminderService.class).create();
    }

    /** Hands the next intent sent to ReminderService to the service. */
    private Intent deliver(Intent intent) {
        // Fails at once if the next started service is not ReminderService.
        assertEquals(ReminderService.class.getName(), intent.getComponent().getClassName());
        // Runs onStartCommand with flags 0 and start id 1 on the same service object, so state
        // kept in the service carries across deliveries.
        service.withIntent(intent).startCommand(0, 1);
        return intent;
    }

    private ShadowAlarmManager alarms() {
        return shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
    }

    private ShadowNotificationManager notifications() {
        return shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE));
    }

    /** Daily reminder: 23:00 alarm, reminder notification, its button, the activate action, and the alarm gone after. */
    @Test
    public void reminderLeadsToActiveToolbarAndStops() {
        // The alarm is looked for only after the service has handled the intent that startSchedule
        // sent.
        ReminderService.startSchedule(context);
        deliver(ProcsFixture.nextService());
        ShadowAlarmManager.ScheduledAlarm alarm = alarms().peekNextScheduledAlarm();
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.type);
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.interval);
        // Only the hour of the trigger time is asserted, read in the JVM's default time zone.
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.triggerAtTime);
        assertEquals(23, at.get(Calendar.HOUR_OF_DAY));

        // The alarm's PendingIntent is fired by hand by delivering its saved intent; the service
        // must then post the reminder notification under id 123323.
        deliver(shadowOf(alarm.operation).getSavedIntent());
        Notification reminder = notifications().getNotification(123323);
        // Clicking the inflated button fires its PendingIntent, which Robolectric records as a
        // service start; delivering it must cancel the reminder and open ActivityActiveToolbar.
        ToolbarNotificationTest.apply(reminder.contentView).findViewById(R.id.btn_notify_active).performClick();
        deliver(ProcsFixture.nextService());
        assertNull(notifications().getNotification(123323));
        Intent open = shadowOf(context).getNextStartedActivity();
        assertEquals(ActivityActiveToolbar.class.getName(), open.getComponent().getClassName());

        ActivityActiveToolbar dialog = Robolectric.buildActivity(ActivityActiveToolbar.class, open).setup().get();
        // Activating finishes the dialog and sets the preference, then starts
        // NotificationToolbarService and after it another ReminderService intent; the two
        // nextService calls below depend on that order.
        dialog.findViewById(R.id.btn_active_toolbar).performClick();
        assertTrue(dialog.isFinishing());
        assertTrue(AppPrefs.getInstance(context).isToolbarEnabled());
        assertEquals(NotificationToolbarService.class.getName(),
                ProcsFixture.nextService().getComponent().getClassName());
        deliver(ProcsFixture.nextService());
        // That last delivery removes the daily alarm, and the service stops itself.
        assertTrue(alarms().getScheduledAlarms().isEmpty());
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
    }

    /** With the toolbar already on, scheduling sets no alarm; the dialog's close only closes. */
    @Test
    public void noReminderWhileToolbarIsOnAndCloseOnlyCloses() {
        // With the toolbar already on before scheduling, the service sets no alarm and stops
        // itself.
        AppPrefs.getInstance(context).setNotificationToolbarEnabled(true);
        ReminderService.startSchedule(context);
        deliver(ProcsFixture.nextService());
        assertNull(alarms().peekNextScheduledAlarm());
        assertTrue(shadowOf(service.get()).isStoppedBySelf());

        // The preference is turned back off so the test can show the close button changes nothing:
        // after close the toolbar stays off and no service has been started.
        AppPrefs.getInstance(context).setNotificationToolbarEnabled(false);
        ActivityActiveToolbar dialog = Robolectric.buildActivity(ActivityActiveToolbar.class).setup().get();
        dialog.findViewById(R.id.btn_close).performClick();
        // Runs posted work, so any start that the close button posted is recorded before
        // nextService looks.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dialog.isFinishing());
        assertNull(ProcsFixture.nextService());
        assertTrue(!AppPrefs.getInstance(context).isToolbarEnabled());
    }
}
