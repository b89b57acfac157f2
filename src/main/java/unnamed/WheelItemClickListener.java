/*
 * Click listener attached to the main screen's app wheel; its handler is empty, so tapping a wheel
 * item has no effect.
 */
package unnamed;

import com.pelnonex.optimizer.ramcleaner.view.wheelview.WheelView;

class WheelItemClickListener implements WheelView.OnWheelItemClickListener {
  final MainAppListListener owner;

  WheelItemClickListener(MainAppListListener listener) {
    this.owner = listener;
  }

  @Override
  public void onWheelItemClick(WheelView wheelView, int position, boolean isSelected) {}
}
