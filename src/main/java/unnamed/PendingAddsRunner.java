/*
 * Animates one batch of pending additions. The batch runs only if it is still in the animator's
 * additions list; it is taken out, each holder gets an add animation, and the batch is cleared.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;

import com.pelnonex.optimizer.ramcleaner.animator.BaseItemAnimator;

import java.util.ArrayList;
import java.util.Iterator;

public class PendingAddsRunner implements Runnable {

    final BaseItemAnimator animator;
    final ArrayList pending;

    public PendingAddsRunner(BaseItemAnimator baseItemAnimator, ArrayList pending) {
        this.animator = baseItemAnimator;
        this.pending = pending;
    }

    @Override
    public void run() {
        // remove returns false if the batch has already left the list, so a batch is animated at
        // most once.
        if (!BaseItemAnimator.getAdditionsList(this.animator).remove(this.pending)) {
            return;
        }

        Iterator it = this.pending.iterator();
        while (it.hasNext()) {
            RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) it.next();
            BaseItemAnimator.animateAdd(this.animator, holder);
        }

        // Emptied after use; the batch list is no longer in the animator's list.
        this.pending.clear();
    }
}
