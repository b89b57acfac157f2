/*
 * Runs one batch of pending change animations. The batch proceeds only if it is still in the
 * animator's changes list; it is taken out, each ChangeInfo is animated and the batch is cleared.
 */
package unnamed;

import com.pelnonex.optimizer.ramcleaner.animator.BaseItemAnimator;

import java.util.ArrayList;
import java.util.Iterator;

public class PendingChangesRunner implements Runnable {

    final BaseItemAnimator animator;
    final ArrayList pending;

    public PendingChangesRunner(BaseItemAnimator baseItemAnimator, ArrayList pending) {
        this.animator = baseItemAnimator;
        this.pending = pending;
    }

    @Override
    public void run() {
        // false means the batch already left the list, and returning here stops it from being
        // animated twice.
        if (!BaseItemAnimator.getChangesList(this.animator).remove(this.pending)) {
            return;
        }

        Iterator it = this.pending.iterator();
        while (it.hasNext()) {
            BaseItemAnimator.ChangeInfo changeInfo = (BaseItemAnimator.ChangeInfo) it.next();
            BaseItemAnimator.animateChange(this.animator, changeInfo);
        }

        this.pending.clear();
    }
}
