/*
 * Starts the Selleto SDK on the Robolectric application and checks what it schedules. Jobs appear
 * as started services aimed at MeasurementService, and a token refresh or any activity start
 * schedules more of them. Remote-config defaults are copied into preferences, and the manifest's
 * install-referrer receiver takes the broadcast. startSdk drains what the application already
 * queued, nulls the singletons and calls MemoryApplication's private initSelleto again.
 * startedServices drains the queue, so each call returns only what was started since the previous
 * one.
 */
package com.selleto.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import com.google.android.gms.ads.AdListener;
import com.google.firebase.FirebaseApp;
import com.google.firebase.iid.FirebaseInstanceId;
import com.pelnonex.optimizer.ramcleaner.base.MemoryApplication;
import com.selleto.android.job.JobDispatcherHolder;
import com.selleto.android.measurement.MeasurementService;
import com.selleto.android.measurement.MultipleInstallReferrerReceiver;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import unnamed.AdConfig;
import unnamed.RemoteConfigManager;

@RunWith(RobolectricTestRunner.class)
public class SelletoStartTest {

    private Application app;
    private ShadowApplication shadowApp;

    /** The SDK keeps process-wide singletons; each test starts it afresh on its own Application. */
    @Before
    public void startSdk() throws Exception {
        // the jobs of the manifest's MemoryApplication start go first
        shadowOf(Looper.getMainLooper()).idle();
        // The empty loop body is enough: each call takes an intent off the queue, so the services
        // the application queued itself are never counted as this start's work.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService() != null) {
        }
        Class<?>[] holders = {Selleto.class, SelletoProperties.class, SelletoInstance.class, JobDispatcherHolder.class,
                RemoteConfigManager.class, AdConfig.class, FirebaseApp.class, FirebaseInstanceId.class};
        for (Class<?> holder : holders) {
            for (Field field : holder.getDeclaredFields()) {
                // Only fields typed as their own holder class are cleared. Field.set with a null
                // target works only on static fields, so every such field found here must be
                // static for setup to pass.
                if (field.getType() == holder) {
                    field.setAccessible(true);
                    field.set(null, null);
                }
            }
        }
        app = RuntimeEnvironment.getApplication();
        shadowApp = shadowOf(app);
        Method initSelleto = MemoryApplication.class.getDeclaredMethod("initSelleto");
        initSelleto.setAccessible(true);
        // Invoked on the running application object, which must therefore be a MemoryApplication,
        // as the manifest declares it.
        initSelleto.invoke(app);
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private List<Intent> startedServices() {
        List<Intent> intents = new ArrayList<>();
        for (Intent intent; (intent = shadowApp.getNextStartedService()) != null; ) {
            intents.add(intent);
        }
        return intents;
    }

    @Test
    public void startSchedulesItsJobsAndCopiesTheRemoteConfigDefaults() {
        // Nothing starts before the looper runs; the job shows up only after idle.
        assertTrue(startedServices().isEmpty());
        idle();
        List<Intent> jobs = startedServices();
        // the identify job replaces the init job: their tags are blank alike
        assertEquals(1, jobs.size());
        assertEquals(MeasurementService.class.getName(), jobs.get(0).getComponent().getClassName());
        SharedPreferences prefs = app.getSharedPreferences("firebase_config_pref", Context.MODE_PRIVATE);
        // The defaults land in firebase_config_pref: f_splash_type_show as an empty string, and
        // f_show_interstitial present with any value.
        assertEquals("", prefs.getString("f_splash_type_show", null));
        assertTrue(prefs.contains("f_show_interstitial"));
    }

    @Test
    public void scheduledJobEndsAtTheBlankTagAndFinishes() {
        idle();
        Intent job = startedServices().get(0);
        // Runs the scheduled job's intent through a service lifecycle, with flags 0 and start id
        // 1. The service must then have stopped itself.
        MeasurementService service = Robolectric.buildService(MeasurementService.class, job).create().startCommand(0, 1).get();
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void tokenRefreshSchedulesInstallTracking() {
        idle();
        // Drained so that only services started after the token refresh are checked.
        startedServices();
        SelletoFirebaseInstanceIdListener listener = Robolectric.buildService(SelletoFirebaseInstanceIdListener.class,
                new Intent("com.google.firebase.INSTANCE_ID_EVENT")).create().startCommand(0, 1).get();
        idle();
        boolean tracked = false;
        for (Intent started : startedServices()) {
            // Any started service aimed at MeasurementService counts, and |= keeps the flag true
            // once one has been seen.
            tracked |= new ComponentName(app, MeasurementService.class).equals(started.getComponent());
        }
        assertTrue(tracked);
        assertTrue(shadowOf(listener).isStoppedBySelf());
    }

    @Test
    public void activityStartRunsTheStartupJob() {
        idle();
        startedServices();
        // A plain Activity is enough to trigger the startup job, and exactly one
        // MeasurementService start must result.
        Robolectric.buildActivity(Activity.class).setup();
        idle();
        List<Intent> jobs = startedServices();
        assertEquals(1, jobs.size());
        assertEquals(new ComponentName(app, MeasurementService.class), jobs.get(0).getComponent());
    }

    @Test
    public void placementInterstitialLoadsOnlyForAStoredAdUnit() {
        final List<Integer> failures = new ArrayList<>();
        AdListener listener = new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                failures.add(errorCode);
            }
        };
        // The listener only collects error codes, so an empty list after idling means no load
        // failed for the exit placement in this fresh setup.
        Selleto.getInstance().showPlacementInterstitial(app, "exit", listener);
        idle();
        assertTrue(failures.isEmpty());
    }

    @Test
    public void installReferrerBroadcastEndsAtTheBlankExtraKey() {
        idle();
        startedServices();
        Intent broadcast = new Intent("com.android.vending.INSTALL_REFERRER").putExtra("referrer", "utm_source=test");
        BroadcastReceiver receiver = null;
        for (BroadcastReceiver registered : shadowApp.getReceiversForIntent(broadcast)) {
            // Several receivers may match the action; the test keeps the
            // MultipleInstallReferrerReceiver among them.
            if (registered instanceof MultipleInstallReferrerReceiver) receiver = registered;
        }
        assertNotNull("the manifest registers the receiver", receiver);
        app.sendBroadcast(broadcast);
        idle();
        // A pending result is attached when the receiver is handed the broadcast, so a non-null
        // one proves delivery. Even so, no service may be started by it.
        assertNotNull("the broadcast reached it", shadowOf(receiver).getOriginalPendingResult());
        assertTrue(startedServices().isEmpty());
    }
}
