/*
 * Fades the selection drawable out as its item's relative offset from the center grows in either
 * direction.
 */
package com.pelnonex.optimizer.ramcleaner.view.wheelview.transformer;

import android.graphics.drawable.Drawable;

import com.pelnonex.optimizer.ramcleaner.view.wheelview.WheelView;

public class FadingSelectionTransformer implements WheelSelectionTransformer {

    @Override
    public void transform(Drawable selection, WheelView.ItemState itemState) {
        // Offset 0.5 gives 0.5^2.5 ≈ 0.177, so alpha ≈ 209; offsets beyond ±1 go negative and are
        // clamped to 0.
        int alpha = (int) ((1 - Math.pow(Math.abs(itemState.getRelativeOffset()), 2.5)) * 255);
        if (alpha > 255) {
            alpha = 255;
        } else if (alpha < 0) {
            alpha = 0;
        }
        selection.setAlpha(alpha);
    }
}
