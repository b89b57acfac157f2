/*
 * Delayed rate action: dismisses the RateDialog, notifies its callback if one is set, then puts
 * the RateGuide overlay on screen.
 */
package unnamed;

class RateDismissRunnable implements Runnable {
    final RateDialog dialog;

    RateDismissRunnable(RateDialog rateDialog) {
        this.dialog = rateDialog;
    }

    @Override
    public void run() {
        dialog.dismiss();
        if (dialog.callback != null) {
            dialog.callback.onRated();
        }
        dialog.guide.show();
    }
}
