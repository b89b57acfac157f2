/*
 * Robolectric tests of the ignore list screen. Each test puts apps on the primary list through
 * AppListManager, or lets the splash fill the candidates, then builds IgnoreListActivity. It
 * clicks rows or the add button and checks both the views and what AppPrefs then holds. The tests
 * show that primary packages are the ones listed on the ignore screen and that secondary packages
 * are the candidates. Each test starts from ProcsFixture.resetSingletons, and after every click
 * frames() advances the main looper so the RecyclerView lays out its rows before they are counted.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.pelnonex.optimizer.ramcleaner.R;
import com.pelnonex.optimizer.ramcleaner.activity.AddAppActivity;
import com.pelnonex.optimizer.ramcleaner.activity.IgnoreListActivity;
import com.pelnonex.optimizer.ramcleaner.activity.MainActivity;
import com.pelnonex.optimizer.ramcleaner.activity.SplashActivity;

import java.time.Duration;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class IgnoreListTest {

    @Before
    public void setUp() throws Exception {
        ProcsFixture.resetSingletons();
    }

    /**
     * Advances the paused main looper by 50 ms and runs every task that falls due, so posted work
     * such as RecyclerView layout happens before the next assertion; without it a count taken
     * right after a click can still see the old rows.
     */
    private static void frames() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** Ignore list: a delete gives the app back to the candidates; the last one leaves the empty views. */
    @Test
    public void deleteMovesAppsBackToCandidates() {
        // Both apps are installed without a launcher activity, and the two moveToPrimary calls put
        // them on the ignore list before the activity is built.
        ProcsFixture.install("com.e.one", false);
        ProcsFixture.install("com.e.two", false);
        AppListManager.getInstance(ProcsFixture.context()).moveToPrimary("com.e.one");
        AppListManager.getInstance(ProcsFixture.context()).moveToPrimary("com.e.two");
        IgnoreListActivity activity = Robolectric.buildActivity(IgnoreListActivity.class).setup().get();
        frames();
        RecyclerView list = activity.mRvIgnoreApps;
        assertEquals(2, list.getChildCount());
        // Ignore-list rows hide their add button; the other test checks the opposite case, that
        // candidate rows hide the delete button.
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.btn_add).getVisibility());

        // Deleting one of two rows leaves one row and turns the deleted package into a secondary,
        // and the empty layout stays hidden because the list still has a row.
        list.getChildAt(0).findViewById(R.id.btn_del).performClick();
        frames();
        assertEquals(1, list.getChildCount());
        assertEquals(1, AppPrefs.getInstance(activity).getSecondaryPackages().size());
        assertEquals(View.GONE, activity.mEmptyLayout.getVisibility());

        // Deleting the last row empties the primary set and makes both packages secondaries; the
        // activity then hides the RecyclerView and shows the empty layout and the not-found text.
        list.getChildAt(0).findViewById(R.id.btn_del).performClick();
        frames();
        AppPrefs prefs = AppPrefs.getInstance(activity);
        assertTrue(prefs.getPrimaryPackages().isEmpty());
        assertEquals(2, prefs.getSecondaryPackages().size());
        assertEquals(View.GONE, list.getVisibility());
        assertEquals(View.VISIBLE, activity.mEmptyLayout.getVisibility());
        assertEquals(View.VISIBLE, activity.mTvAppNotFound.getVisibility());
    }

    /** Add to ignore list: candidates from the splash (its worker thread), opened from the ignore list, shown there on return, off the main wheel. */
    @Test
    public void addFromIgnoreListShowsAppThere() throws Exception {
        // Two running processes, each installed by the fixture; nothing is ignored yet, so the
        // splash should turn both into candidates.
        ProcsFixture.running("com.f.candidate", "com.g.other");
        // The splash fills the secondary list off the main thread, so the loop polls AppPrefs for
        // up to 500 × 10 ms = 5 s until both packages are there; on a timeout it just falls
        // through and the later assertions fail.
        Robolectric.buildActivity(SplashActivity.class).setup();
        AppPrefs prefs = AppPrefs.getInstance(ProcsFixture.context());
        for (int i = 0; i < 500 && prefs.getSecondaryPackages().size() < 2; i++) {
            Thread.sleep(10);
        }
        // With nothing ignored yet, the ignore list opens on its empty views.
        ActivityController<IgnoreListActivity> ignore = Robolectric.buildActivity(IgnoreListActivity.class).setup();
        frames();
        assertEquals(View.VISIBLE, ignore.get().mEmptyLayout.getVisibility());
        assertEquals(View.GONE, ignore.get().mRvIgnoreApps.getVisibility());

        // Robolectric only records the start request, so the test builds AddAppActivity itself
        // from that intent; pausing the ignore list first lets resume() below drive the onResume
        // path that must show the added app.
        ignore.get().findViewById(R.id.btn_add_app).performClick();
        Intent next = shadowOf(ignore.get()).getNextStartedActivity();
        assertEquals(AddAppActivity.class.getName(), next.getComponent().getClassName());
        ignore.pause();
        AddAppActivity add = Robolectric.buildActivity(AddAppActivity.class, next).setup().get();
        frames();
        assertEquals(2, add.mRvListApps.getChildCount());
        // Row order is not fixed, so the test takes the row whose name ends with the candidate's
        // package; the fixture labels each app "App " plus its package.
        View row = add.mRvListApps.getChildAt(0);
        if (!((TextView) row.findViewById(R.id.tv_app_name)).getText().toString().endsWith("com.f.candidate")) {
            row = add.mRvListApps.getChildAt(1);
        }
        assertEquals(View.GONE, row.findViewById(R.id.btn_del).getVisibility());
        row.findViewById(R.id.btn_add).performClick();
        frames();
        // After the add, the candidate list drops from two rows to one, so the added app has left
        // it.
        assertEquals(1, AddAppActivity.getApps(add).size());

        // Resuming the same ignore-list activity must show the added app without rebuilding it,
        // while the other package stays the only secondary.
        ignore.resume();
        frames();
        assertEquals(View.VISIBLE, ignore.get().mRvIgnoreApps.getVisibility());
        assertEquals(1, IgnoreListActivity.getApps(ignore.get()).size());
        assertEquals("com.f.candidate", IgnoreListActivity.getApps(ignore.get()).get(0).getPackageName());
        assertEquals(Collections.singleton("com.g.other"), AppPrefs.getInstance(add).getSecondaryPackages());

        // A freshly built MainActivity lists only the remaining candidate, so the ignored app is
        // kept off the main screen.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(1, MainActivity.getApps(main).size());
        assertEquals("com.g.other", MainActivity.getApps(main).get(0).getPackageName());
    }
}
