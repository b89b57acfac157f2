/*
 * Sets an item's draw bounds to a square around its circle's center, enlarged or shrunk according
 * to the item's angle.
 */
package com.pelnonex.optimizer.ramcleaner.view.wheelview.transformer;

import android.graphics.Rect;

import com.pelnonex.optimizer.ramcleaner.view.wheelview.WheelView;

import unnamed.Circle;

public class ScalingItemTransformer implements WheelItemTransformer {

    @Override
    public void transform(WheelView.ItemState itemState, Rect drawRect) {
        // Angle 0 gives 1.15, capped to 1.12; angle 10 gives 1.15 − 0.14 = 1.01; from about ±17.9
        // on, the 0.25 cap holds the scale at 0.90.
        float scale = Math.min(1.12f, 1.15f - Math.min(0.25f, Math.abs(itemState.getAngle() * 0.014f)));
        Circle origin = itemState.getCircle();
        float scaledRadius = origin.getRadius() * scale;
        float cx = origin.getCenterX();
        float cy = origin.getCenterY();
        drawRect.set(
                Math.round(cx - scaledRadius),
                Math.round(cy - scaledRadius),
                Math.round(cx + scaledRadius),
                Math.round(cy + scaledRadius));
    }
}
