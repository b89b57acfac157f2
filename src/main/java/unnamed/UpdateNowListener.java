/*
 * Update action: opens the store page for this app's own package with the dialog's context, then
 * dismisses the dialog.
 */
package unnamed;

import android.view.View;

class UpdateNowListener implements View.OnClickListener {
    final UpdateDialog dialog;

    UpdateNowListener(UpdateDialog updateDialog) {
        this.dialog = updateDialog;
    }

    @Override
    public void onClick(View view) {
        AppStoreUtils.openAppPage(this.dialog.getContext(), this.dialog.getContext().getPackageName());
        this.dialog.dismiss();
    }
}
