/*
 * Draws a two-state switch as a rounded track with a round thumb, and flips its state on each
 * click. performClick toggles the state through setChecked. setChecked repaints and notifies the
 * single listener only when the state really changes, so the listener also fires on changes made
 * from code. onDraw reads the checked flag to pick the track color and to place the thumb at the
 * right or left end.
 */
package com.pelnonex.optimizer.ramcleaner.view.switchbutton;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * On/off switch drawn as a track and a thumb; a click toggles it.
 */
public class SwitchButton extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF track = new RectF();
    private boolean checked;
    private OnCheckedChangeListener onCheckedChangeListener;

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Makes the view clickable so that taps reach performClick, which is the only path that
        // toggles the state.
        setClickable(true);
    }

    public void setChecked(boolean checked) {
        // Returning early keeps a repeated value from redrawing the view or calling the listener
        // again.
        if (this.checked == checked) return;
        this.checked = checked;
        invalidate();
        if (onCheckedChangeListener != null) {
            onCheckedChangeListener.onCheckedChanged(this, checked);
        }
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        onCheckedChangeListener = listener;
    }

    @Override
    public boolean performClick() {
        // The state flips before super.performClick runs any click listener, so that listener
        // already sees the new value.
        setChecked(!checked);
        return super.performClick();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // Asks for 48 by 28 dp; at density 2 that is 96 by 56 pixels, which resolveSize may reduce
        // to fit the parent's limits.
        setMeasuredDimension(resolveSize(Math.round(48 * density), widthMeasureSpec),
                resolveSize(Math.round(28 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight();
        track.set(0, 0, getWidth(), h);
        paint.setColor(checked ? 0xFF43A047 : 0xFFBDBDBD);
        canvas.drawRoundRect(track, h / 2, h / 2, paint);
        paint.setColor(0xFFFFFFFF);
        // The thumb sits inside the track's rounded end with radius h/2 - 3; on a 96 by 56 track
        // its center is at x 68 when checked and x 28 when not.
        float cx = checked ? getWidth() - h / 2 : h / 2;
        canvas.drawCircle(cx, h / 2, h / 2 - 3, paint);
    }

    public interface OnCheckedChangeListener {
        void onCheckedChanged(SwitchButton view, boolean isChecked);
    }
}
