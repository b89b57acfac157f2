/*
 * Full-screen color game. A square grid of tiles shares one random palette color, and one random
 * tile gets an added alpha byte so it looks slightly different. buildGrid restarts a 31-second
 * countdown and refills the grid, while showResult stops the timer, saves a nonzero score and
 * shows GameOverDialog. resetGame starts over at a 2x2 grid, and the timer pauses and resumes with
 * the activity. The static accessors at the bottom expose score, grid size, target index,
 * buildGrid and showResult to other classes.
 */
package com.pelnonex.optimizer.ramcleaner.inapp;

import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelnonex.optimizer.ramcleaner.R;
import com.pelnonex.optimizer.ramcleaner.base.BaseActivity;

import java.util.Random;

import unnamed.CountDownTimer;
import unnamed.GameOverDialog;
import unnamed.GameTapListener;
import unnamed.GameTimer;
import unnamed.PointDatabase;
import unnamed.PointRecord;

public class GameColorActivity extends BaseActivity {

    @BindView(R.id.view_game)
    MLinearLayout mGameView;
    @BindView(R.id.tv_time)
    public TextView mTime;
    @BindView(R.id.tv_lb_score)
    public TextView mTextPoint;
    @BindView(R.id.btn_exit)
    View mBtnExit;

    /**
     * Six-hex-digit RGB strings with no alpha, one picked per grid; a repeated entry makes that
     * color twice as likely.
     */
    private static final String[] colorPalette = {"F44336", "B71C1C", "B71C1C", "C2185B", "9C27B0", "673AB7", "3F51B5", "2196F3", "B388FF", "03A9F4", "00BCD4", "009688", "4CAF50", "8BC34A", "CDDC39", "FFEB3B", "FF9800", "FF5722", "795548", "9E9E9E", "E040FB", "607D8B", "EC407A"};
    /**
     * Two hex digits placed in front of answerColor for the target tile, forming an #AARRGGBB
     * color for Color.parseColor.
     */
    private String highlightPrefix;
    private String answerColor;

    /**
     * Resource id of the theme's selectableItemBackground, or 0 if the theme gives none.
     */
    private int selectableBackground = 0;
    /**
     * Side length of the grid; it starts at 2 and can be changed through the static accessors.
     */
    private int gridSize = 2;
    private Random random = new Random();
    private int targetIndex = 0;
    private LinearLayout currentRow = null;
    private CountDownTimer countDownTimer;

    private int score = 0;

    @OnClick(R.id.btn_exit)
    public void closeGame() {
            GameColorActivity.this.finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_game_color;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setupGame();
    }

    private void setupGame() {
        // The TypedArray is recycled right after reading, as Android requires for arrays it
        // obtains.
        TypedArray a = obtainStyledAttributes(new int[]{R.attr.selectableItemBackground});
        selectableBackground = a.getResourceId(0, 0);
        a.recycle();
        // Total of 31 * 1000 = 31000 ms with a 1000 ms tick. It must exist before buildGrid, which
        // calls cancel and start on it.
        countDownTimer = new GameTimer(this, 31 * 1000L, 1000L);
        buildGrid(gridSize);
        mTextPoint.setText("0");
        setupListeners();
    }

    private void setupListeners() {
    }

    public void resetGame() {
        // The exit button hidden by showResult is shown again, and buildGrid below also restarts
        // the countdown.
        mBtnExit.setVisibility(View.VISIBLE);
        score = 0;
        gridSize = 2;
        mTextPoint.setText("0");
        buildGrid(gridSize);
    }

    private void buildGrid(int size) {
        // Cancelling and starting again gives every new grid the full 31 seconds.
        countDownTimer.cancel();
        countDownTimer.start();
        // Bigger grids use a larger alpha prefix, so the target tile is closer to opaque and
        // nearer to the other tiles' color; every size of 7 or more uses F2.
        switch (size) {
            case 2:
                highlightPrefix = "B3";
                break;
            case 3:
                highlightPrefix = "BF";
                break;
            case 4:
                highlightPrefix = "CC";
                break;
            case 5:
                highlightPrefix = "D9";
                break;
            case 6:
                highlightPrefix = "E6";
                break;
            default:
                highlightPrefix = "F2";
                break;
        }
        gridSize = size;
        int numOfCells = gridSize * gridSize;
        // The target index is any tile, 0..numOfCells-1.
        targetIndex = random.nextInt(numOfCells);
        answerColor = colorPalette[random.nextInt(colorPalette.length)];
        // Old tiles are removed before refilling so grids do not stack up.
        mGameView.removeAllViews();

        // Example: size 3 gives 9 cells and starts a new row at i = 0, 3 and 6, so each row holds
        // three tiles.
        for (int i = 0; i < numOfCells; i++) {
            if (i % size == 0) {
                currentRow = new LinearLayout(this);
                // Each row gets height 0 and weight 1 so the rows split the game view's height
                // evenly; weightSum equals size to match the tiles' weight of 1 each.
                LinearLayout.LayoutParams paramsLL = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    0);
                paramsLL.weight = 1.0f;
                currentRow.setLayoutParams(paramsLL);
                currentRow.setOrientation(LinearLayout.HORIZONTAL);
                currentRow.setWeightSum(size);
                mGameView.addView(currentRow);
            }
            currentRow.addView(createTile(i));
        }
    }

    /**
     * @param pos used for the onclick, set as the object's tag
     * @return randomized filled clickable view
     */
    private View createTile(int pos) {
        ImageView tile;
        GameTapListener tapListener;
        tile = new ImageView(GameColorActivity.this);

        if (selectableBackground != 0) {
            tile.setBackgroundResource(selectableBackground);
        }
        tile.setScaleType(ImageView.ScaleType.CENTER_CROP);
        LinearLayout.LayoutParams paramsLL = new LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.MATCH_PARENT);
        paramsLL.weight = 1.0f;
        tile.setLayoutParams(paramsLL);
        // The position is stored as a String tag for the click listener to read.
        tile.setTag(String.valueOf(pos));
        tapListener = new GameTapListener(this);
        tile.setOnClickListener(tapListener);
        tile.setPadding(2, 2, 2, 2);
        // Only the tile at targetIndex gets the alpha prefix; the others parse as six-digit colors
        // and are fully opaque. Example: prefix B3 and color F44336 give #B3F44336 for the target
        // and #F44336 everywhere else.
        tile.setImageDrawable((targetIndex == pos)
            ? new ColorDrawable(Color.parseColor("#" + highlightPrefix + answerColor))
            : new ColorDrawable(Color.parseColor("#" + answerColor)));

        return tile;
    }


    private GameOverDialog resultDialog;

    private void showResult() {
        mBtnExit.setVisibility(View.INVISIBLE);
        countDownTimer.cancel();
        // A score of 0 is not saved, but the dialog is still shown.
        if(score != 0) {
            PointRecord pointRecord = new PointRecord();
            pointRecord.time = System.currentTimeMillis();
            pointRecord.point = score;
            //save point and time
            PointDatabase.getInstance().savePoint(pointRecord);
        }
        resultDialog = new GameOverDialog(this);
        resultDialog.show();

    }

    /**
     * Static accessors give other classes access to this activity's private game state and
     * methods.
     */
    public static int setGridSize(GameColorActivity activity, int size) {
        activity.gridSize = size;
        return size;
    }

    public static void showResult(GameColorActivity activity) {
        activity.showResult();
    }

    public static int getTargetIndex(GameColorActivity activity) {
        return activity.targetIndex;
    }

    public static void buildGridOf(GameColorActivity activity, int size) {
        activity.buildGrid(size);
    }

    /**
     * Returns the size before incrementing: with gridSize 3 it returns 3 and leaves 4.
     */
    public static int postIncrementGridSize(GameColorActivity activity) {
        return activity.gridSize++;
    }

    public static int getGridSize(GameColorActivity activity) {
        return activity.gridSize;
    }

    /**
     * Returns the score before incrementing: with score 5 it returns 5 and leaves 6.
     */
    public static int postIncrementScore(GameColorActivity activity) {
        return activity.score++;
    }

    public static int getScore(GameColorActivity activity) {
        return activity.score;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pausing here and resuming in onResume keeps the countdown from running while the
        // activity is in the background.
        countDownTimer.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        countDownTimer.resume();
    }

    @Override
    protected void onDestroy() {
        // The timer is cancelled and any result dialog dismissed before destruction, so neither
        // outlives the activity's window.
        countDownTimer.cancel();
        if(resultDialog!=null)
            resultDialog.dismiss();
        super.onDestroy();
    }

    @Override
    public void initViews() {

    }
}
