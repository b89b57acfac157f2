/*
 * A row of five star views inflated from gpguide_ratestar into this layout, with animateStars
 * fading all of them in. The constructor inflates the children, onFinishInflate caches them in
 * stars, and animateStars depends on that cache being filled.
 */
package com.pelnonex.optimizer.ramcleaner.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.pelnonex.optimizer.ramcleaner.R;

public class GplayRatingStar extends LinearLayout {

    public GplayRatingStar(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.gpguide_ratestar, this);
    }

    private View[] stars = new View[5];
    private ValueAnimator[] starAnimators = new ValueAnimator[5];

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        stars[0] = findViewById(R.id.star_1);
        stars[1] = findViewById(R.id.star_2);
        stars[2] = findViewById(R.id.star_3);
        stars[3] = findViewById(R.id.star_4);
        stars[4] = findViewById(R.id.star_5);
    }

    public void animateStars() {
        for (int i = 0; i < 5; i++) {
            starAnimators[i] = ObjectAnimator.ofFloat(stars[i], "alpha", 0f, 1f);
        }
        // Each star gets its own AnimatorSet started in the same loop, so all five fade from alpha
        // 0 to 1 together over 800 ms rather than one after another. A star that findViewById left
        // null throws NullPointerException here.
        for (int i = 0; i < 5; i++) {
            stars[i].setVisibility(VISIBLE);
            AnimatorSet starsAnimator = new AnimatorSet();
            starsAnimator.play(starAnimators[i]);
            starsAnimator.setDuration(800L);
            starsAnimator.start();
        }
    }
}
