/*
 * Lays a limited number of adapter icons evenly around a circle, marks the slot nearest the top
 * with a ring, and reports taps on icons. Every draw and touch recomputes each item's place
 * through getItemState, from its position, the item count and the shared rotation angle. The item
 * transformer turns that state into an icon rectangle, and the selection transformer styles the
 * ring. startAnimation drives rotation with a repeating animator and stopAnimation resets it to
 * zero, so the selection moves from item to item while the wheel spins.
 */
package com.pelnonex.optimizer.ramcleaner.view.wheelview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.pelnonex.optimizer.ramcleaner.view.wheelview.transformer.FadingSelectionTransformer;
import com.pelnonex.optimizer.ramcleaner.view.wheelview.transformer.ScalingItemTransformer;
import com.pelnonex.optimizer.ramcleaner.view.wheelview.transformer.WheelItemTransformer;
import com.pelnonex.optimizer.ramcleaner.view.wheelview.transformer.WheelSelectionTransformer;

import unnamed.BaseListAdapter;
import unnamed.Circle;

/**
 * App icons on a circle; the item at the top is the selected one. It spins while boosting.
 */
public class WheelView extends View {
    private BaseListAdapter<?> adapter;
    private int wheelItemCount;
    private OnWheelItemClickListener onWheelItemClickListener;
    private final WheelItemTransformer itemTransformer = new ScalingItemTransformer();
    private final WheelSelectionTransformer selectionTransformer = new FadingSelectionTransformer();
    /**
     * The ring over the selected slot gets its shape and stroke once, in the constructor; only its
     * bounds change from frame to frame.
     */
    private final GradientDrawable selectionDrawable = new GradientDrawable();
    private final Rect drawRect = new Rect();
    private ValueAnimator spinAnimator;
    // Turn of the whole wheel in degrees, clockwise.
    private float rotation;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        selectionDrawable.setShape(GradientDrawable.OVAL);
        selectionDrawable.setStroke(Math.round(3 * getResources().getDisplayMetrics().density), 0xFFFFC107);
    }

    public void setWheelItemCount(int count) {
        wheelItemCount = count;
        invalidate();
    }

    public void setAdapter(BaseListAdapter<?> adapter) {
        this.adapter = adapter;
        invalidate();
    }

    public void setOnWheelItemClickListener(OnWheelItemClickListener listener) {
        onWheelItemClickListener = listener;
    }

    /**
     * Spins the wheel, one turn a second, until stopAnimation.
     */
    public void startAnimation() {
        // Cancelling first keeps two animators from writing rotation at once when startAnimation
        // is called twice.
        stopAnimation();
        // The animator runs linearly from 0 to 360 and repeats without end, so each frame sets
        // rotation to an absolute angle rather than adding to it.
        spinAnimator = ValueAnimator.ofFloat(0f, 360f);
        spinAnimator.setDuration(1000);
        spinAnimator.setInterpolator(new LinearInterpolator());
        spinAnimator.setRepeatCount(ValueAnimator.INFINITE);
        spinAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                rotation = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        spinAnimator.start();
    }

    public void stopAnimation() {
        if (spinAnimator != null) {
            spinAnimator.cancel();
            spinAnimator = null;
        }
        // Resetting rotation puts every item back at its resting angle, which is its position
        // times 360 divided by the count.
        rotation = 0f;
        invalidate();
    }

    public int getItemCount() {
        // Shows at most wheelItemCount items, or fewer if the adapter holds fewer. With no
        // adapter, or with a count never set, nothing is drawn.
        return adapter == null ? 0 : Math.min(wheelItemCount, adapter.getCount());
    }

    /**
     * Where the item stands now; angle 0 is the top of the wheel.
     */
    private ItemState getItemState(int position) {
        // All sizes come from the shorter side. For a 500 pixel square, half is 250, the item
        // radius is 40 and the wheel radius is 250 - 46 = 204, so the icons stay inside the view.
        float half = Math.min(getWidth(), getHeight()) / 2f;
        float itemRadius = half * 0.16f;
        float wheelRadius = half - itemRadius * 1.15f;
        // This is only called for positions below getItemCount, so the divisor is at least one.
        float angle = position * 360f / getItemCount() + rotation;
        // Folds the angle into -180..180. With 5 items and rotation 300, position 1 gives 372; 372
        // mod 360 is 12, plus 540 is 552, mod 360 is 192, and minus 180 gives 12.
        angle = ((angle % 360f) + 540f) % 360f - 180f;
        double radians = Math.toRadians(angle);
        // Angle 0 points straight up and angles grow clockwise, so x adds the sine and y subtracts
        // the cosine, because screen y grows downward.
        Circle circle = new Circle(getWidth() / 2f + (float) (wheelRadius * Math.sin(radians)),
                getHeight() / 2f - (float) (wheelRadius * Math.cos(radians)), itemRadius);
        // The relative offset is the folded angle divided by 180, so it runs from -1 to 1 and is 0
        // at the top.
        return new ItemState(angle, angle / 180f, circle);
    }

    private int getSelectedPosition() {
        int selected = -1;
        for (int i = 0; i < getItemCount(); i++) {
            // Keeps the smallest absolute angle; on a tie the lower position wins because the
            // comparison is strict. With no items the result stays -1.
            if (selected < 0 || Math.abs(getItemState(i).getAngle()) < Math.abs(getItemState(selected).getAngle())) {
                selected = i;
            }
        }
        return selected;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getItemCount();
        for (int i = 0; i < count; i++) {
            // A count above zero requires an adapter, so adapter is not null here. An item with no
            // icon is skipped but still holds its slot.
            Drawable icon = adapter.getIcon(i);
            if (icon == null) continue;
            itemTransformer.transform(getItemState(i), drawRect);
            icon.setBounds(drawRect);
            icon.draw(canvas);
        }
        int selected = getSelectedPosition();
        if (selected >= 0) {
            ItemState state = getItemState(selected);
            Circle circle = state.getCircle();
            float radius = circle.getRadius() * 1.25f;
            // The ring is fixed at the top slot, at the height getItemState gives for angle 0,
            // with 1.25 times the item radius. It does not follow the selected icon as the wheel
            // turns.
            float cy = getHeight() / 2f - Math.min(getWidth(), getHeight()) / 2f + circle.getRadius() * 1.15f;
            selectionDrawable.setBounds(Math.round(getWidth() / 2f - radius), Math.round(cy - radius),
                    Math.round(getWidth() / 2f + radius), Math.round(cy + radius));
            selectionTransformer.transform(selectionDrawable, state);
            selectionDrawable.draw(canvas);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the up event is tested, against item rectangles recomputed from the current
        // rotation; the first item whose rectangle holds the point wins.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            for (int i = 0; i < getItemCount(); i++) {
                itemTransformer.transform(getItemState(i), drawRect);
                if (drawRect.contains((int) event.getX(), (int) event.getY())) {
                    if (onWheelItemClickListener != null) {
                        // isSelected tells the listener whether the tapped item is the one under
                        // the ring.
                        onWheelItemClickListener.onWheelItemClick(this, i, i == getSelectedPosition());
                    }
                    performClick();
                    break;
                }
            }
        }
        // Returning true for every event, including the down event, keeps the later events and the
        // up event coming to this view.
        return true;
    }

    /**
     * A snapshot of one item's folded angle, relative offset and circle, built fresh on each call
     * to getItemState.
     */
    public static class ItemState {
        private final float angle;
        private final float relativeOffset;
        private final Circle circle;

        ItemState(float angle, float relativeOffset, Circle circle) {
            this.angle = angle;
            this.relativeOffset = relativeOffset;
            this.circle = circle;
        }

        public float getAngle() {
            return angle;
        }

        /**
         * -1..1, 0 at the selection.
         */
        public float getRelativeOffset() {
            return relativeOffset;
        }

        public Circle getCircle() {
            return circle;
        }
    }

    public interface OnWheelItemClickListener {
        void onWheelItemClick(WheelView wheelView, int position, boolean isSelected);
    }
}
