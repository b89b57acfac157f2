/*
 * Full-screen overlay that animates a rating hint. show adds the layout to the WindowManager,
 * animates the star, fades in the bottom card and then starts the hand. The hand's tilt ends in
 * hide, which moves hand and tip upward while fading them. GuideToggleListener then restarts the
 * hand or removes the overlay, toggling visible.
 */
package unnamed;

import android.animation.AnimatorSet;
import android.animation.FloatEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.pelnonex.optimizer.ramcleaner.R;
import com.pelnonex.optimizer.ramcleaner.view.GplayRatingStar;

public class RateGuide {
    private Context context;
    private LayoutInflater inflater;
    private WindowManager.LayoutParams layoutParams;
    View guideView;
    WindowManager windowManager;
    ImageView handView;
    ImageView tipView;
    /**
     * False until the first hide finishes; GuideToggleListener removes the overlay when it finds
     * this true.
     */
    boolean visible;

    public RateGuide(Context context) {
        visible = false;
        this.context = context;
        this.windowManager = (WindowManager) this.context.getSystemService("window");
        this.inflater = LayoutInflater.from(context);
        this.layoutParams = new WindowManager.LayoutParams();
        this.layoutParams.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? WindowManager.LayoutParams.TYPE_TOAST : WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        this.layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        this.layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        // Not focusable and not touchable, so the overlay takes no key focus and touches pass to
        // the windows beneath it.
        this.layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
        this.layoutParams.format = PixelFormat.TRANSLUCENT;
    }

    public void show() {
        // Each call inflates and adds a new view; handView and tipView then point into that view.
        this.guideView = inflater.inflate(R.layout.rate_guide_layout, null);
        this.windowManager.addView(this.guideView, this.layoutParams);
        this.handView = guideView.findViewById(R.id.gp_ratehand);
        this.tipView = guideView.findViewById(R.id.gp_ratetritip);
        GplayRatingStar star = guideView.findViewById(R.id.star);
        View bottomCard = guideView.findViewById(R.id.rate_bottom_card);
        // The star starts 300 ms and the hand 400 ms after the overlay is added, while the bottom
        // card fades in at once.
        star.postDelayed(new StarAnimateRunnable(this, star), 300);
        fadeIn(bottomCard);
        handView.postDelayed(new HandAnimateRunnable(this), 400);
    }

    private void fadeIn(View v) {
        ValueAnimator animator = ObjectAnimator.ofFloat(v, "alpha", 0.0f, 1.0f);
        AnimatorSet set = new AnimatorSet();
        set.play(animator);
        animator.setDuration(600);
        animator.start();
    }

    final void animateHand() {
        handView.setVisibility(View.VISIBLE);
        // Starting translationY at 0 also puts the hand back after a previous hide moved it up.
        ObjectAnimator translateY = ObjectAnimator.ofFloat(handView, "translationY", 0, 3);
        ObjectAnimator rotateX = ObjectAnimator.ofFloat(handView, "rotationX", 0, 10);
        ObjectAnimator rotateY = ObjectAnimator.ofFloat(handView, "rotationY", 0, -10);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(translateY, rotateX, rotateY);
        set.setDuration(500);
        set.addListener(new GuideShowListener(this));
        set.start();
    }

    final void hide() {
        // Travel distance is display height minus 200 dp. With a 1920 px display and dpToPx(200)
        // at 600, h is 1320: the hand rises 1320 px over 600 ms and the tip, by integer division,
        // 660 px over 300 ms.
        int h = windowManager.getDefaultDisplay().getHeight() - DensityUtils.dpToPx(200);
        ValueAnimator alphaHand = ObjectAnimator.ofFloat(handView, "alpha", 1.0f, 0.0f);
        ValueAnimator moveHand = ObjectAnimator.ofObject(handView, "translationY", new FloatEvaluator(), 0, -h);
        ValueAnimator alphaTip = ObjectAnimator.ofFloat(tipView, "alpha", 1.0f, 0.0f);
        ValueAnimator moveTip = ObjectAnimator.ofObject(tipView, "translationY", new FloatEvaluator(), 0, -h / 2);
        alphaTip.setDuration(300);
        moveTip.setDuration(300);
        alphaHand.setDuration(600);
        moveHand.setDuration(600);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(alphaHand, moveHand, alphaTip, moveTip);
        set.addListener(new GuideToggleListener(this));
        set.start();
    }


}
