package unnamed;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

class ShowDialogRunnable implements Runnable {

    final AbstractDialog dialog;

    ShowDialogRunnable(AbstractDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        // The content view is rebuilt on every show.
        this.dialog.dialogBuilder.setView(this.dialog.createContentView());

        // A dialog that is not showing is created anew, so it shows the rebuilt view; one that is
        // showing is kept.
        if (this.dialog.dialog == null || !this.dialog.dialog.isShowing()) {

            this.dialog.dialog = this.dialog.dialogBuilder.create();
            this.dialog.dialog.setCanceledOnTouchOutside(this.dialog.isCancelable());

            this.dialog.dialog.setCancelable(this.dialog.isCancelable());
        }

        this.dialog.dialog.show();

        // The transparent background lets the layout's own background show.
        if (this.dialog.dialog.getWindow() != null) {
            this.dialog.dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }
}
