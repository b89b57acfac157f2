/*
 * Drives the colour game under Robolectric. The main screen opens the start screen, which opens
 * the game. Tests tap the game's grid of tile rows, using the static getTargetIndex to find the
 * odd tile. A right tap scores a point and grows the grid, while a wrong tap or thirty seconds
 * without a right tap ends the round with a dialog. Finished rounds reach the PointDatabase
 * leaderboard. The main looper is idled after every tap so posted work has run before the
 * assertions, and the database singleton is cleared after each test so saved scores never cross
 * tests.
 */
package com.pelnonex.optimizer.ramcleaner.inapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.pelnonex.optimizer.ramcleaner.R;
import com.pelnonex.optimizer.ramcleaner.activity.MainActivity;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import unnamed.PointDatabase;
import unnamed.PointRecord;

@RunWith(RobolectricTestRunner.class)
public class ColourGameTest {

    @After
    public void dropStore() throws Exception {
        // Nulls PointDatabase's static field named instance by reflection. Without this, scores
        // saved in one test would stay in the singleton and upset counts such as the leaderboard
        // size in later tests.
        Field instance = PointDatabase.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View tile(GameColorActivity game, int index) {
        ViewGroup grid = game.findViewById(R.id.view_game);
        int size = grid.getChildCount();
        // The grid's children are rows, and each row holds as many tiles as there are rows. A flat
        // index therefore splits into row index/size and column index%size; on a 3 by 3 grid,
        // index 5 is row 1, column 2.
        return ((ViewGroup) grid.getChildAt(index / size)).getChildAt(index % size);
    }

    private static void tapTarget(GameColorActivity game) {
        tile(game, GameColorActivity.getTargetIndex(game)).performClick();
        idle();
    }

    private static void tapWrong(GameColorActivity game) {
        // Any tile but the target is wrong, so tile 0 is used unless the target is 0, and then
        // tile 1. The grid has at least two rows, so tile 1 always exists.
        tile(game, GameColorActivity.getTargetIndex(game) == 0 ? 1 : 0).performClick();
        idle();
    }

    private static void save(long point) {
        PointRecord record = new PointRecord();
        record.point = point;
        PointDatabase.getInstance().savePoint(record);
    }

    private static TextView dialogText(AlertDialog dialog, int id) {
        return dialog.findViewById(id);
    }

    @Test
    public void gameFromMainScreenPlaysAndItsScoreShowsInTheLeaderboard() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        main.findViewById(R.id.iv_game).performClick();
        GColorStartActivity start = Robolectric.buildActivity(GColorStartActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();

        start.findViewById(R.id.btn_start_game).performClick();
        GameColorActivity game = Robolectric.buildActivity(GameColorActivity.class,
                shadowOf(start).getNextStartedActivity()).setup().get();
        idle();
        // One right tap scores 1 and one wrong tap ends the round, so the board below must show 1
        // at rank one.
        tapTarget(game);
        tapWrong(game);
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.btn_exit).performClick();
        assertTrue(game.isFinishing());

        start.findViewById(R.id.btn_leaderboard).performClick();
        idle();
        AlertDialog board = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(board.isShowing());
        ListAdapter rows = ((ListView) board.findViewById(R.id.lv_leaderboard)).getAdapter();
        // Only one score was saved, yet the test expects ten rows: the list is padded, and the
        // tenth row (position 9) shows 0.
        assertEquals(10, rows.getCount());
        View first = rows.getView(0, null, null);
        assertEquals("1.", ((TextView) first.findViewById(R.id.tv_id)).getText().toString());
        assertEquals("1", ((TextView) first.findViewById(R.id.tv_point)).getText().toString());
        assertEquals("0", ((TextView) rows.getView(9, null, null).findViewById(R.id.tv_point)).getText().toString());
        board.findViewById(R.id.btn_exit).performClick();
        idle();
        assertFalse(board.isShowing());

        start.findViewById(R.id.btn_exit).performClick();
        assertTrue(start.isFinishing());
    }

    @Test
    public void rightTileGrowsGridAndScoresWrongTileEndsGame() {
        GameColorActivity game = Robolectric.buildActivity(GameColorActivity.class).setup().get();
        ViewGroup grid = game.findViewById(R.id.view_game);
        assertEquals(2, grid.getChildCount());
        // Each right tap adds a row until the cap of seven. Taps for levels 3 to 8 give row counts
        // 3, 4, 5, 6, 7, 7, and the six taps leave the score at 6.
        for (int level = 3; level <= 8; level++) {
            tapTarget(game);
            assertEquals(Math.min(level, 7), grid.getChildCount());
        }
        // Rows widen along with the grid, so the capped grid is seven tiles by seven.
        assertEquals(7, ((ViewGroup) grid.getChildAt(0)).getChildCount());
        assertEquals("6", game.mTextPoint.getText().toString());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        tapWrong(game);
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        // The game screen's own exit button is hidden while the game-over dialog is up; replay
        // shows it again.
        assertEquals(View.INVISIBLE, game.findViewById(R.id.btn_exit).getVisibility());
    }

    @Test
    public void timeRunsOutAfterThirtySecondsAndARightTileRestartsIt() {
        GameColorActivity game = Robolectric.buildActivity(GameColorActivity.class).setup().get();
        // After 20 seconds a right tap restarts the clock. Another 20 seconds (40 in all) end
        // nothing, and only 11 more (31 since the tap) pass the thirty-second limit.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        tapTarget(game);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void leavingMidRoundHoldsTheClockAndComingBackRunsItOn() {
        ActivityController<GameColorActivity> c = Robolectric.buildActivity(GameColorActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        // Pausing after 10 seconds must hold the clock, so 60 paused seconds end nothing. After
        // resume, 15 seconds bring the round to 25 and 6 more to 31, just past the limit. A clock
        // restarted on resume would not have ended at 21 seconds.
        c.pause();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        c.resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void gameOverShowsNewRecordAsBestThenReplaysSharesAndExits() {
        // An earlier best of 1 is stored, so the round's 2 is a new record and the best field must
        // show 2, not the old 1.
        save(1);
        GameColorActivity game = Robolectric.buildActivity(GameColorActivity.class).setup().get();
        tapTarget(game);
        tapTarget(game);
        tapWrong(game);
        AlertDialog over = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("2", dialogText(over, R.id.tv_score_point).getText().toString());
        assertEquals("2", dialogText(over, R.id.tv_best_point).getText().toString());

        over.findViewById(R.id.btn_share).performClick();
        Intent share = shadowOf(game).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("Find the different COLOR."));

        // Replay closes the dialog and starts over at score 0 on the two-row grid.
        over.findViewById(R.id.btn_replay).performClick();
        idle();
        assertFalse(over.isShowing());
        assertEquals("0", game.mTextPoint.getText().toString());
        assertEquals(2, ((ViewGroup) game.findViewById(R.id.view_game)).getChildCount());
        assertEquals(View.VISIBLE, game.findViewById(R.id.btn_exit).getVisibility());

        tapWrong(game);
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.btn_exit).performClick();
        assertTrue(game.isFinishing());
    }

    @Test
    public void anyTileCanBeTheOddOne() {
        GameColorActivity game = Robolectric.buildActivity(GameColorActivity.class).setup().get();
        boolean lastSeen = false;
        // Each try rebuilds a 2 by 2 grid, whose last tile has index 3. If all four tiles were
        // equally likely, missing it 200 times in a row would have odds of (3/4)^200, so a failure
        // points at the pick rather than at chance.
        for (int i = 0; i < 200 && !lastSeen; i++) {
            GameColorActivity.buildGridOf(game, 2);
            lastSeen = GameColorActivity.getTargetIndex(game) == 3;
        }
        assertTrue(lastSeen);
    }

    @Test
    public void storeKeepsTheBestTenScores() {
        // Saving 1 to 12 and then another 2 must keep only the ten highest, in falling order from
        // 12 down to 3. The late 2 ranks below the tenth score and is dropped, as 1 and 2 were
        // earlier.
        for (long point = 1; point <= 12; point++) {
            save(point);
        }
        save(2);
        List<PointRecord> points = PointDatabase.getInstance().getPoints();
        assertEquals(10, points.size());
        assertEquals(12, points.get(0).point);
        assertEquals(3, points.get(9).point);
        assertEquals(12, PointDatabase.getInstance().getMaxPoint());
    }
}
