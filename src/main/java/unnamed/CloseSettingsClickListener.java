/*
 * A plain click listener with no debouncing that dismisses the NotificationSettingsDialog given at
 * construction, whatever view was clicked.
 */
package unnamed;

import android.view.View;

/**
 * Closes the owning settings dialog on any click.
 */
class CloseSettingsClickListener implements View.OnClickListener {
    final NotificationSettingsDialog owner;

    CloseSettingsClickListener(NotificationSettingsDialog notificationSettingsDialog) {
        this.owner = notificationSettingsDialog;
    }

    @Override
    public void onClick(View v) {
        owner.dismiss();
    }
}
