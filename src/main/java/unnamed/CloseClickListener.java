/*
 * Click handler that dismisses the LeaderboardDialog it was built with.
 */
package unnamed;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final LeaderboardDialog dialog;

    CloseClickListener(LeaderboardDialog leaderboardDialog) {
        this.dialog = leaderboardDialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
