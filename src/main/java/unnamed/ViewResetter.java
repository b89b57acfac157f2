/*
 * Puts a view back to its untransformed state: full alpha, unit scale, zero translation and
 * rotation, and the pivot at its measured center. It also clears the interpolator and start delay
 * on the view's animator.
 */
package unnamed;

import android.support.v4.view.ViewCompat;
import android.view.View;

public final class ViewResetter {

    public static void resetView(View view) {
        ViewCompat.setAlpha(view, 1);
        ViewCompat.setScaleY(view, 1);
        ViewCompat.setScaleX(view, 1);
        ViewCompat.setTranslationY(view, 0);
        ViewCompat.setTranslationX(view, 0);
        ViewCompat.setRotation(view, 0);
        ViewCompat.setRotationY(view, 0);
        ViewCompat.setRotationX(view, 0);
        // Uses integer division; for example, a measured height of 101 gives a pivot of 50.
        ViewCompat.setPivotY(view, view.getMeasuredHeight() / 2);
        ViewCompat.setPivotX(view, view.getMeasuredWidth() / 2);
        // Resets the view's animator settings so the next animate() call does not keep an earlier
        // interpolator or delay.
        ViewCompat.animate(view).setInterpolator(null).setStartDelay(0);
    }
}
