/*
 * Contract for writing an item's on-screen bounds, derived from its state, into the given
 * rectangle.
 */
package com.pelnonex.optimizer.ramcleaner.view.wheelview.transformer;

import android.graphics.Rect;

import com.pelnonex.optimizer.ramcleaner.view.wheelview.WheelView;

public interface WheelItemTransformer {

    void transform(WheelView.ItemState itemState, Rect drawRect);
}
