/*
 * Click handler that passes its result view, the tapped view's context and the device name to
 * ResultView.sendFeedback.
 */
package unnamed;

import android.view.View;

import com.pelnonex.optimizer.ramcleaner.view.ResultView;

/**
 * Feedback mail naming the device.
 */
public class SendFeedbackClickListener implements View.OnClickListener {
  final ResultView view;

  public SendFeedbackClickListener(ResultView view) {
    this.view = view;
  }

  @Override
  public void onClick(View v) {
    ResultView.sendFeedback(this.view, v.getContext(), DeviceNameUtils.getDeviceName());
  }
}
