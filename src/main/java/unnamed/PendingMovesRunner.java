/*
 * Runs one batch of pending moves. The batch proceeds only if it is still in the animator's moves
 * list; it is taken out, each MoveInfo's holder is animated from its from coordinates to its to
 * coordinates, and the batch is cleared.
 */
package unnamed;

import com.pelnonex.optimizer.ramcleaner.animator.BaseItemAnimator;

import java.util.ArrayList;
import java.util.Iterator;

public class PendingMovesRunner implements Runnable {

    final BaseItemAnimator animator;
    final ArrayList pending;

    public PendingMovesRunner(BaseItemAnimator baseItemAnimator, ArrayList pending) {
        this.animator = baseItemAnimator;
        this.pending = pending;
    }

    @Override
    public void run() {
        // Removing the batch guards against a second run; false means it already left the list.
        if (!BaseItemAnimator.getMovesList(this.animator).remove(this.pending)) {
            return;
        }

        Iterator it = this.pending.iterator();
        while (it.hasNext()) {
            BaseItemAnimator.MoveInfo moveInfo = (BaseItemAnimator.MoveInfo) it.next();
            BaseItemAnimator.animateMove(this.animator, moveInfo.holder, moveInfo.fromX, moveInfo.fromY, moveInfo.toX, moveInfo.toY);
        }

        this.pending.clear();
    }
}
