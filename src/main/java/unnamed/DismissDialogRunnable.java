/*
 * Posted to the UI thread by AbstractDialog.dismiss. It dismisses the shared dialog if one has
 * been created and does nothing otherwise.
 */
package unnamed;

class DismissDialogRunnable implements Runnable {
    final AbstractDialog dialog;

    DismissDialogRunnable(AbstractDialog abstractDialog) {
        this.dialog = abstractDialog;
    }

    @Override
    public void run() {
        if (this.dialog.dialog != null) {
            this.dialog.dialog.dismiss();
        }
    }
}
