/*
 * Click handler bound to one result view, whose context supplies the package to open and whose
 * helpers are updated after the page opens.
 */
package unnamed;

import android.view.View;

import com.pelnonex.optimizer.ramcleaner.view.ResultView;

/**
 * Opens the store page, marks the app rated and shows the rate guide over the store.
 */
public class RateAppClickListener implements View.OnClickListener {
  final ResultView view;

  public RateAppClickListener(ResultView view) {
    this.view = view;
  }

  @Override
  public void onClick(View v) {
    // The app's own package name picks the page, so the listing opened is always this app's.
    AppStoreUtils.openAppPage(this.view.getContext(), this.view.getContext().getPackageName());
    ResultView.getRateHelper(this.view).setRated(true);
    ResultView.getFeedbackHelper(this.view).show();
  }
}
