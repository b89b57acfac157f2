/*
 * Click handler that finishes the GameColorActivity behind the game-over dialog.
 */
package unnamed;

import android.view.View;

class ExitClickListener implements View.OnClickListener {
    final GameOverDialog dialog;

    ExitClickListener(GameOverDialog gameOverDialog) {
        this.dialog = gameOverDialog;
    }

    @Override
    public void onClick(View view) {
        dialog.gameActivity.finish();
    }
}
