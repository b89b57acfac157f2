/*
 * Item animator that fades rows. A removal animates alpha from its current value to 0. An addition
 * starts at alpha 0 and animates to 1. Both use BaseItemAnimator's durations, per-holder delays,
 * interpolator and default add and remove listeners.
 */
package unnamed;

import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;

import com.pelnonex.optimizer.ramcleaner.animator.BaseItemAnimator;

public class FadeItemAnimator extends BaseItemAnimator {

    /**
     * The remove duration and the holder's remove delay come from the base class, so staggering is
     * decided there.
     */
    @Override protected void animateRemoveImpl(RecyclerView.ViewHolder viewHolder) {
        ViewCompat.animate(viewHolder.itemView)
                .alpha(0)
                .setDuration(getRemoveDuration())
                .setInterpolator(interpolator)
                .setListener(new DefaultRemoveVpaListener(viewHolder))
                .setStartDelay(getRemoveDelay(viewHolder))
                .start();

    }

    @Override protected void preAnimateAddImpl(RecyclerView.ViewHolder viewHolder) {
        // Runs before animateAddImpl, so the fade-in starts from invisible rather than showing the
        // row at full alpha first.
        ViewCompat.setAlpha(viewHolder.itemView, 0);
    }

    /**
     * Fades from the zero alpha set in preAnimateAddImpl to fully opaque.
     */
    @Override protected void animateAddImpl(RecyclerView.ViewHolder viewHolder) {
        ViewCompat.animate(viewHolder.itemView)
                .alpha(1)
                .setDuration(getAddDuration())
                .setInterpolator(interpolator)
                .setListener(new DefaultAddVpaListener(viewHolder))
                .setStartDelay(getAddDelay(viewHolder))
                .start();
    }
}
