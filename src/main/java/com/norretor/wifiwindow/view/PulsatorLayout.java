package com.norretor.wifiwindow.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

import unnamed.PulsatorAnimatorListener;

/**
 * Pulse rings: circles that grow from the centre and fade out, one after another, repeating.
 */
public class PulsatorLayout extends RelativeLayout {

    private static final int COUNT = 4;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private AnimatorSet animatorSet;
    private int duration = 7000;
    private boolean started;

    public PulsatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.parseColor("#73efefef"));
        paint.setStyle(Paint.Style.FILL);
        build();
    }

    /**
     * Rebuilds the rings with the new duration; a running pulse starts again.
     */
    public void setDuration(int millis) {
        boolean running = started;
        animatorSet.cancel();
        removeAllViews();
        duration = millis;
        build();
        if (running) {
            start();
        }
    }

    public boolean isStarted() {
        return started;
    }

    public static void setStarted(PulsatorLayout layout, boolean started) {
        layout.started = started;
    }

    public void start() {
        animatorSet.start();
    }

    public void stop() {
        animatorSet.cancel();
    }

    private void build() {
        List<Animator> animators = new ArrayList<>();
        for (int i = 0; i < COUNT; i++) {
            View pulse = new PulseView(getContext());
            pulse.setScaleX(0f);
            pulse.setScaleY(0f);
            addView(pulse, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            long delay = (long) i * duration / COUNT;
            animators.add(repeating(ObjectAnimator.ofFloat(pulse, "scaleX", 0f, 1f), delay));
            animators.add(repeating(ObjectAnimator.ofFloat(pulse, "scaleY", 0f, 1f), delay));
            animators.add(repeating(ObjectAnimator.ofFloat(pulse, "alpha", 1f, 0f), delay));
        }
        animatorSet = new AnimatorSet();
        animatorSet.playTogether(animators);
        animatorSet.setInterpolator(new LinearInterpolator());
        animatorSet.setDuration(duration);
        animatorSet.addListener(new PulsatorAnimatorListener(this));
    }

    private static ObjectAnimator repeating(ObjectAnimator animator, long delay) {
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.RESTART);
        animator.setStartDelay(delay);
        return animator;
    }

    private class PulseView extends View {

        PulseView(Context context) {
            super(context);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float radius = Math.min(getWidth(), getHeight()) / 2f;
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, paint);
        }
    }
}
