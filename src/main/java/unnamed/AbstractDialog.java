/*
 * Base for dialogs built on an AlertDialog.Builder. Subclasses supply the content view. show and
 * dismiss post runnables to the activity's UI thread, and those runnables build, show or dismiss
 * the shared dialog field.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

public abstract class AbstractDialog {
    private Context context;
    AlertDialog.Builder dialogBuilder;
    AlertDialog dialog;

    /**
     * isCancelable runs here, before any subclass constructor body, so an override must not depend
     * on subclass fields.
     */
    public AbstractDialog(Context context) {
        this.context = context;
        this.dialogBuilder = new AlertDialog.Builder(context);
        this.dialogBuilder.setCancelable(isCancelable());
    }

    /**
     * The stored context must be an Activity; any other Context makes this cast throw
     * ClassCastException.
     */
    public void show() {
        ((Activity) getContext()).runOnUiThread(new ShowDialogRunnable(this));
    }

    public void dismiss() {
        ((Activity) getContext()).runOnUiThread(new DismissDialogRunnable(this));
    }

    public Context getContext() {
        return context;
    }

    protected boolean isCancelable() {
        return true;
    }

    protected abstract View createContentView();
}
