/*
 * Share button action: starts the share intent from the game activity, and an exception such as
 * ActivityNotFoundException, when no app takes the intent, is only logged.
 */
package unnamed;

import android.view.View;

class ShareClickListener implements View.OnClickListener {
    final GameOverDialog dialog;

    ShareClickListener(GameOverDialog gameOverDialog) {
        this.dialog = gameOverDialog;
    }

    @Override
    public void onClick(View view) {
        try {
            GameOverDialog.shareGame(this.dialog.gameActivity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
