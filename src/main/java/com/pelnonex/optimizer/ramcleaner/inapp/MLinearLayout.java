/*
 * LinearLayout that is always as tall as it is wide, used as the game's grid container.
 */
package com.pelnonex.optimizer.ramcleaner.inapp;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class MLinearLayout extends LinearLayout {

    public MLinearLayout(Context context) {
        super(context);
    }

    public MLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    // measured as a square, using the width spec for both dimensions
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Example: an exact width spec of 1080 px measures the layout as 1080 by 1080, whatever
        // height its parent offers.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }

}
