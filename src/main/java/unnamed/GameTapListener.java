/*
 * Handles a tap on a colour tile in GameColorActivity. The tile whose tag equals the target index
 * is a hit: the grid grows by one up to 7, the score rises and a new grid is built. Any other tile
 * ends the round through showResult.
 */
package unnamed;

import android.view.View;

import com.pelnonex.optimizer.ramcleaner.inapp.GameColorActivity;

public class GameTapListener implements View.OnClickListener {
    final GameColorActivity activity;

    public GameTapListener(GameColorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The tag is compared as a string, so each tile needs a non-null tag holding its index; a
        // null tag throws NullPointerException.
        if (view.getTag().equals(String.valueOf(GameColorActivity.getTargetIndex(this.activity)))) {
            GameColorActivity.postIncrementGridSize(this.activity);
            if (GameColorActivity.getGridSize(this.activity) > 7) {
                GameColorActivity.setGridSize(this.activity, 7);
            }
            GameColorActivity.postIncrementScore(this.activity);
            this.activity.mTextPoint.setText(GameColorActivity.getScore(this.activity) == 0 ? "0" : String.valueOf(GameColorActivity.getScore(this.activity)));
            GameColorActivity.buildGridOf(this.activity, GameColorActivity.getGridSize(this.activity));
            return;
        }
        GameColorActivity.showResult(this.activity);
    }
}
