/*
 * Draws a radar-style scanning graphic: three faint halo circles sized from the screen width, one
 * brighter ring that steps through those same radii, and a pulsing child layout that starts on
 * first draw. Setup inflates the child layout, styles both paints and starts the signal image's
 * frame animation. Each onDraw paints the halos, draws the current ring and posts a
 * ScanningAnimationRunnable 240 ms later, while tick advances which radius the ring uses.
 * stopAnimation clears the handler's pending posts and resets the ring so none is drawn.
 */
package com.norretor.wifiwindow.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.norretor.wifiwindow.R;

import unnamed.ScanningAnimationRunnable;

public class WifiBoosterScanningAnimationView extends RelativeLayout {

    /**
     * Translucent stroke for the fixed halo circles; ringPaint is the opaque stroke for the moving
     * ring.
     */
    Paint haloPaint = new Paint();
    Paint ringPaint = new Paint();
    private final int pulseDelay = 240;
    private final int duration = 750;

    private int radii[] = new int[3];
    /**
     * Index into radii for the ring. The value -1 means no ring is drawn; it holds before the
     * first tick and again after stopAnimation.
     */
    private int radiusIndex = -1;
    private View layoutView;
    ImageView signalImage;
    private PulsatorLayout pulsatorLayout;
    private final Handler handler = new Handler();

    public WifiBoosterScanningAnimationView(Context context) {
        super(context);
        setupViews();
    }

    public WifiBoosterScanningAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupViews();
    }

    public WifiBoosterScanningAnimationView(Context context, AttributeSet attrs,
                                            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupViews();
    }

    private static int getScreenWidth(Context context) {
        Display display = getWindowDisplay(context);
        Point size = new Point();
        display.getSize(size);
        return size.x;
    }

    /**
     * Every call posts another task, so each redraw schedules one more delayed step on this view's
     * handler.
     */
    private void drawPulse(Canvas c, int x, int y, long startDelay) {
        if (radiusIndex >= 0) {
            c.drawCircle(x, y, radii[radiusIndex], ringPaint);
        }
        handler.postDelayed(new ScanningAnimationRunnable(this), startDelay);
    }

    /**
     * Lets code holding the view, such as a posted task, advance the ring radius, since
     * advanceIndex is private.
     */
    public static void tick(WifiBoosterScanningAnimationView view) {
        view.advanceIndex();
    }

    private static Display getWindowDisplay(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        return wm.getDefaultDisplay();
    }

    /**
     * Skipped in the layout editor; onDraw returns early there too, because layoutView and
     * pulsatorLayout stay null.
     */
    private void setupViews() {
        if (isInEditMode()) {
            return;
        }

        computeRadii();
        this.layoutView = View.inflate(getContext(), R.layout.wifibooster_layout_boost_windows, this);
        signalImage = (ImageView) layoutView.findViewById(R.id.iv_signal);
        pulsatorLayout = (PulsatorLayout) layoutView.findViewById(R.id.pulsator_layout);
        pulsatorLayout.setDuration(duration);

        haloPaint.setColor(Color.parseColor("#73efefef"));
        haloPaint.setStyle(Paint.Style.STROKE);
        haloPaint.setStrokeWidth(3);
        haloPaint.setAntiAlias(true);

        ringPaint.setColor(Color.parseColor("#efefef"));
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(3);
        ringPaint.setAntiAlias(true);

        //Animation frame signal
        AnimationDrawable frameAnimation =
                (AnimationDrawable) signalImage.getBackground();
        if (frameAnimation != null) {
            frameAnimation.start();
        }
    }

    /**
     * For a 1080 px wide screen, width is 960, giving radii of 240, 336 and 480.
     */
    private void computeRadii() {
        int width = (getScreenWidth(getContext()) - 120);
        radii[0] = width / 4;
        radii[1] = (int) (1.4 * radii[0]);
        radii[2] = width / 2;
    }

    /**
     * Cycles -1, 0, 1, 2, 0, 1, and so on, wrapping after the last radius.
     */
    private void advanceIndex() {
        radiusIndex = radiusIndex < radii.length - 1 ? radiusIndex + 1 : 0;
    }

    public void stopAnimation() {
        try {
            pulsatorLayout.destroyDrawingCache();
            // The step already posted is dropped and the pulse stops, so nothing cycles on.
            handler.removeCallbacksAndMessages(null);
            pulsatorLayout.stop();
            // Back to -1 so the next draw paints halos only.
            radiusIndex = -1;
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isInEditMode()) {
            return;
        }
        // Centre of the inflated layout, shared by the halos and the ring.
        int x = layoutView.getMeasuredWidth() / 2;
        int y = layoutView.getMeasuredHeight() / 2;
        for (int radius : radii) {
            canvas.drawCircle(x, y, radius, haloPaint);
        }
        //Animation circle
        drawPulse(canvas, x, y, pulseDelay);

        // start runs only while the pulse is stopped, so after stopAnimation the next draw
        // restarts it.
        if (pulsatorLayout.isStarted()) {
            return;
        }
        pulsatorLayout.start();
    }
}
