/*
 * Switch handler. When on, it starts the toolbar service and stops the reminder service. When off,
 * it stops the toolbar service and schedules reminders. Either way, one of the two is running
 * afterwards. It then saves the new state.
 */
package unnamed;

import android.content.Intent;

import com.pelnonex.optimizer.ramcleaner.service.NotificationToolbarService;
import com.pelnonex.optimizer.ramcleaner.service.ReminderService;
import com.pelnonex.optimizer.ramcleaner.view.switchbutton.SwitchButton;

class NotificationToggleListener implements SwitchButton.OnCheckedChangeListener {
    final NotificationSettingsDialog dialog;

    NotificationToggleListener(NotificationSettingsDialog notificationSettingsDialog) {
        this.dialog = notificationSettingsDialog;
    }

    @Override
    public void onCheckedChanged(SwitchButton switchButton, boolean isChecked) {
        // One intent serves both branches because start and stop address the same service class.
        Intent intent = new Intent(this.dialog.getContext(), NotificationToolbarService.class);
        if (isChecked) {
            this.dialog.getContext().startService(intent);
            ReminderService.stopReminderService(this.dialog.getContext());
        } else {
            this.dialog.getContext().stopService(intent);
            ReminderService.startSchedule(this.dialog.getContext());
        }
        // The state is saved after the services are changed, for both values.
        this.dialog.settings.setNotificationToolbarEnabled(isChecked);
    }
}
