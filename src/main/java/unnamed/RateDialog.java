/*
 * Rating prompt whose rate and remind-later buttons both go to onClick. Rate opens the app's store
 * page and, 700 ms later, RateDismissRunnable closes the dialog, reports onRated and shows the
 * RateGuide overlay. Remind-later closes at once and reports onRemindLater. The Callback is
 * optional.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.pelnonex.optimizer.ramcleaner.R;
import com.pelnonex.optimizer.ramcleaner.base.MemoryApplication;

public class RateDialog extends AbstractDialog implements View.OnClickListener {
    RateGuide guide;
    Callback callback;

    public RateDialog(Context context) {
        super(context);
        // The guide is built from the constructor context and exists before the rate button can
        // post its runnable.
        guide = new RateGuide(context);
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    protected View createContentView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_rate, null, false);
        view.findViewById(R.id.btn_rate_app).setOnClickListener(this);
        view.findViewById(R.id.btn_remind_later).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_rate_app) {
            String packageName = getContext().getPackageName();
            AppStoreUtils.openAppPage(getContext(), packageName);
            MemoryApplication.postDelayed(new RateDismissRunnable(this), 700L);
        } else if (view.getId() == R.id.btn_remind_later) {
            dismiss();
            if (callback != null) {
                callback.onRemindLater();
            }
        }
    }

    @Override
    protected boolean isCancelable() {
        return false;
    }

    public interface Callback {
        void onRated();

        void onRemindLater();
    }
}
