/*
 * Sets an item's draw bounds to the square around its circle, with no scaling and each edge
 * rounded to the nearest pixel.
 */
package com.pelnonex.optimizer.ramcleaner.view.wheelview.transformer;

import android.graphics.Rect;

import com.pelnonex.optimizer.ramcleaner.view.wheelview.WheelView;

import unnamed.Circle;

public class SimpleItemTransformer implements WheelItemTransformer {

    @Override
    public void transform(WheelView.ItemState itemState, Rect drawRect) {
        Circle origin = itemState.getCircle();
        float radius = origin.getRadius();
        float cx = origin.getCenterX();
        float cy = origin.getCenterY();
        // Radius 10.4 around (50, 50) gives left 40, top 40, right 60, bottom 60 after rounding.
        drawRect.set(
                Math.round(cx - radius),
                Math.round(cy - radius),
                Math.round(cx + radius),
                Math.round(cy + radius));
    }
}
