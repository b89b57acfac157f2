/*
 * Settings dialog with a switch for the notification toolbar and a close button.
 * ShowDialogRunnable calls createContentView on every show, so the switch always reflects the
 * saved setting. Toggles go to NotificationToggleListener, which reads the settings field.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.pelnonex.optimizer.ramcleaner.R;
import com.pelnonex.optimizer.ramcleaner.view.switchbutton.SwitchButton;

public class NotificationSettingsDialog extends AbstractDialog {
    /**
     * Package-private so NotificationToggleListener can save the new state.
     */
    AppPrefs settings;

    public NotificationSettingsDialog(Context context) {
        super(context);

        settings = AppPrefs.getInstance(context);
    }

    @Override
    protected View createContentView() {
        View dialogView = LayoutInflater.from(getContext())
                .inflate(R.layout.layout_dialog_setting_notification, null, false);

        SwitchButton swToolbarNoti = (SwitchButton) dialogView.findViewById(R.id.sw_notify_toolbar);
        // The saved state is set before the listener is attached, so setting it cannot reach
        // NotificationToggleListener.
        swToolbarNoti.setChecked(settings.isNotificationToolbarEnabled());
        swToolbarNoti.setOnCheckedChangeListener(new NotificationToggleListener(this));

        dialogView.findViewById(R.id.btn_close)
                .setOnClickListener(new CloseSettingsClickListener(this));
        return dialogView;
    }
}
