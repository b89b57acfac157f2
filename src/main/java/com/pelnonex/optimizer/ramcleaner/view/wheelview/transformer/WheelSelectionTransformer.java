/*
 * Contract for adjusting the selection drawable, such as its alpha, from the state of an item.
 */
package com.pelnonex.optimizer.ramcleaner.view.wheelview.transformer;

import android.graphics.drawable.Drawable;

import com.pelnonex.optimizer.ramcleaner.view.wheelview.WheelView;

public interface WheelSelectionTransformer {

    void transform(Drawable selection, WheelView.ItemState itemState);


}
