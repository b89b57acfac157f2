/*
 * Replay action: resets the game in GameColorActivity first, then dismisses the game-over dialog.
 */
package unnamed;

import android.view.View;

class ReplayClickListener implements View.OnClickListener {
    final GameOverDialog dialog;

    ReplayClickListener(GameOverDialog gameOverDialog) {
        this.dialog = gameOverDialog;
    }

    @Override
    public void onClick(View view) {
        dialog.gameActivity.resetGame();
        dialog.dismiss();
    }
}
