/*
 * Tests of how the candidate (secondary) set and the running-app list are built.
 * AppListManager.refreshSecondaryList joins launcher apps and running processes and stores the
 * result in AppPrefs. ProcessManager.getRunningApps turns the process list into AppInfo entries.
 * The last test starts real host processes through bash and finds them by command line, so it
 * needs a host that has both.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import com.github.belvilio.systempanel.device.ProcessState;

import java.util.HashSet;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PackageStoresTest {

    @Before
    public void setUp() throws Exception {
        ProcsFixture.resetSingletons();
    }

    /** Splash refresh: launcher and running apps become candidates, minus the ignore list and this app. */
    @Test
    public void refreshSecondaryListLeavesOutIgnoredAndSelf() {
        ProcsFixture.install("com.a.launcher", true);
        ProcsFixture.install("com.b.ignored", true);
        // The app's own package is reported as running too, so the expected set proves that it is
        // dropped.
        ProcsFixture.running("com.c.running", ProcsFixture.context().getPackageName());
        AppListManager manager = AppListManager.getInstance(ProcsFixture.context());
        // com.b.ignored has a launcher entry, so only its place on the primary list keeps it out
        // of the result.
        manager.moveToPrimary("com.b.ignored");

        manager.refreshSecondaryList();

        assertEquals(new HashSet<>(java.util.Arrays.asList("com.a.launcher", "com.c.running")),
                AppPrefs.getInstance(ProcsFixture.context()).getSecondaryPackages());
    }

    /** Running apps drop the black_package entries and this app. */
    @Test
    public void runningAppsSkipBlackListAndSelf() {
        // Three processes go in and only com.d.user comes out; the last one is dropped because it
        // is this app's own package.
        ProcsFixture.running("com.android.systemui", "com.d.user", ProcsFixture.context().getPackageName());
        List<AppInfo> apps = ProcessManager.getInstance(ProcsFixture.context()).getRunningApps();
        assertEquals(1, apps.size());
        assertEquals("com.d.user", apps.get(0).getPackageName());
    }

    /** A process named like a package that is not installed leaves out only itself. */
    @Test
    public void runningAppsGoPastAProcessOfNoInstalledPackage() throws Exception {
        // com.e.gone has a live process but no installed package; getRunningApps must skip that
        // one entry and still return the installed one.
        ProcsFixture.install("com.e.installed", false);
        Process gone = ProcsFixture.hostProcess("com.e.gone");
        Process installed = ProcsFixture.hostProcess("com.e.installed");
        try {
            List<AppInfo> apps = ProcessManager.getInstance(ProcsFixture.context()).getRunningApps();
            assertEquals(1, apps.size());
            assertEquals("com.e.installed", apps.get(0).getPackageName());
            // The pid must match the real host process, found by its command line.
            assertEquals(ProcessState.forCommand("com.e.installed").getPid(), apps.get(0).getPid());
        } finally {
            // Destroyed in finally, so the 60-second sleep processes never outlive a failing
            // assertion.
            gone.destroy();
            installed.destroy();
        }
    }
}
