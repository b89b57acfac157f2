/*
 * On click, calls ResultView's static sendFeedback with the held view, the clicked view's context
 * and the app name string resource.
 */
package unnamed;

import android.view.View;

import com.pelnonex.optimizer.ramcleaner.R;
import com.pelnonex.optimizer.ramcleaner.view.ResultView;

/**
 * Feedback mail about the app.
 */
public class FeedbackClickListener implements View.OnClickListener {
  final ResultView view;

  public FeedbackClickListener(ResultView view) {
    this.view = view;
  }

  @Override
  public void onClick(View v) {
    ResultView.sendFeedback(this.view, v.getContext(), v.getContext().getString(R.string.app_name));
  }
}
