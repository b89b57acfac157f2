/*
 * Update prompt with two actions: update-now opens this app's store page and closes, and later
 * just closes.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.pelnonex.optimizer.ramcleaner.R;

public class UpdateDialog extends AbstractDialog {

    public UpdateDialog(Context context) {
        super(context);
    }

    @Override
    protected View createContentView() {
        View view = View.inflate(getContext(), R.layout.dialog_update, null);
        TextView updateNow = view.findViewById(R.id.btn_update_now);
        updateNow.setOnClickListener(new UpdateNowListener(this));
        TextView dismiss = view.findViewById(R.id.btn_later);
        dismiss.setOnClickListener(new LaterListener(this));
        return view;
    }

    @Override
    protected boolean isCancelable() {
        return false;
    }
}
