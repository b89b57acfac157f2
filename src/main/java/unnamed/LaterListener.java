/*
 * Later action for UpdateDialog: closes the dialog and does nothing else.
 */
package unnamed;

import android.view.View;

class LaterListener implements View.OnClickListener {
    final UpdateDialog dialog;

    LaterListener(UpdateDialog updateDialog) {
        this.dialog = updateDialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
