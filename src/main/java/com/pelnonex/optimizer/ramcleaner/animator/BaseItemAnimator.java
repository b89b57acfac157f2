package com.pelnonex.optimizer.ramcleaner.animator;

import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPropertyAnimatorCompat;
import android.support.v4.view.ViewPropertyAnimatorListener;
import android.support.v7.widget.RecyclerView.ViewHolder;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import java.util.ArrayList;
import java.util.List;

import unnamed.PendingAddsRunner;
import unnamed.PendingChangesRunner;
import unnamed.PendingMovesRunner;
import unnamed.ViewResetter;

/**
 * Item animator that queues removes, moves, changes and adds and runs them in that order;
 * subclasses give the remove and add animations.
 */
public abstract class BaseItemAnimator extends SimpleItemAnimator {

    private ArrayList<ViewHolder> pendingRemovals = new ArrayList<>();
    private ArrayList<ViewHolder> pendingAdditions = new ArrayList<>();
    private ArrayList<MoveInfo> pendingMoves = new ArrayList<>();
    private ArrayList<ChangeInfo> pendingChanges = new ArrayList<>();

    private ArrayList<ArrayList<ViewHolder>> additionsList = new ArrayList<>();
    private ArrayList<ArrayList<MoveInfo>> movesList = new ArrayList<>();
    private ArrayList<ArrayList<ChangeInfo>> changesList = new ArrayList<>();

    protected ArrayList<ViewHolder> addAnimations = new ArrayList<>();
    private ArrayList<ViewHolder> moveAnimations = new ArrayList<>();
    protected ArrayList<ViewHolder> removeAnimations = new ArrayList<>();
    private ArrayList<ViewHolder> changeAnimations = new ArrayList<>();

    protected Interpolator interpolator = new LinearInterpolator();

    public static class MoveInfo {
        public ViewHolder holder;
        public int fromX, fromY, toX, toY;

        MoveInfo(ViewHolder holder, int fromX, int fromY, int toX, int toY) {
            this.holder = holder;
            this.fromX = fromX;
            this.fromY = fromY;
            this.toX = toX;
            this.toY = toY;
        }
    }

    public static class ChangeInfo {
        public ViewHolder oldHolder, newHolder;
        public int fromX, fromY, toX, toY;

        ChangeInfo(ViewHolder oldHolder, ViewHolder newHolder, int fromX, int fromY, int toX, int toY) {
            this.oldHolder = oldHolder;
            this.newHolder = newHolder;
            this.fromX = fromX;
            this.fromY = fromY;
            this.toX = toX;
            this.toY = toY;
        }
    }

    protected abstract void animateRemoveImpl(ViewHolder holder);

    protected void preAnimateAddImpl(ViewHolder holder) {
    }

    protected abstract void animateAddImpl(ViewHolder holder);

    protected long getRemoveDelay(ViewHolder holder) {
        return Math.abs(holder.getOldPosition() * getRemoveDuration() / 4);
    }

    protected long getAddDelay(ViewHolder holder) {
        return Math.abs(holder.getAdapterPosition() * getAddDuration() / 4);
    }

    public static ArrayList<ArrayList<ViewHolder>> getAdditionsList(BaseItemAnimator animator) {
        return animator.additionsList;
    }

    public static ArrayList<ArrayList<ChangeInfo>> getChangesList(BaseItemAnimator animator) {
        return animator.changesList;
    }

    public static ArrayList<ArrayList<MoveInfo>> getMovesList(BaseItemAnimator animator) {
        return animator.movesList;
    }

    public static void animateAdd(BaseItemAnimator animator, ViewHolder holder) {
        animator.animateAddImpl(holder);
        animator.addAnimations.add(holder);
    }

    public static void animateChange(BaseItemAnimator animator, ChangeInfo info) {
        animator.doAnimateChange(info);
    }

    public static void animateMove(BaseItemAnimator animator, ViewHolder holder, int fromX, int fromY, int toX, int toY) {
        animator.doAnimateMove(holder, fromX, fromY, toX, toY);
    }

    @Override
    public void runPendingAnimations() {
        boolean removalsPending = !pendingRemovals.isEmpty();
        boolean movesPending = !pendingMoves.isEmpty();
        boolean changesPending = !pendingChanges.isEmpty();
        boolean additionsPending = !pendingAdditions.isEmpty();
        if (!removalsPending && !movesPending && !changesPending && !additionsPending) {
            return;
        }
        for (ViewHolder holder : pendingRemovals) {
            animateRemoveImpl(holder);
            removeAnimations.add(holder);
        }
        pendingRemovals.clear();
        if (movesPending) {
            ArrayList<MoveInfo> moves = new ArrayList<>(pendingMoves);
            movesList.add(moves);
            pendingMoves.clear();
            Runnable mover = new PendingMovesRunner(this, moves);
            if (removalsPending) {
                ViewCompat.postOnAnimationDelayed(moves.get(0).holder.itemView, mover, getRemoveDuration());
            } else {
                mover.run();
            }
        }
        if (changesPending) {
            ArrayList<ChangeInfo> changes = new ArrayList<>(pendingChanges);
            changesList.add(changes);
            pendingChanges.clear();
            Runnable changer = new PendingChangesRunner(this, changes);
            if (removalsPending) {
                ViewCompat.postOnAnimationDelayed(changes.get(0).oldHolder.itemView, changer, getRemoveDuration());
            } else {
                changer.run();
            }
        }
        if (additionsPending) {
            ArrayList<ViewHolder> additions = new ArrayList<>(pendingAdditions);
            additionsList.add(additions);
            pendingAdditions.clear();
            Runnable adder = new PendingAddsRunner(this, additions);
            if (removalsPending || movesPending || changesPending) {
                long removeDuration = removalsPending ? getRemoveDuration() : 0;
                long moveDuration = movesPending ? getMoveDuration() : 0;
                long changeDuration = changesPending ? getChangeDuration() : 0;
                long totalDelay = removeDuration + Math.max(moveDuration, changeDuration);
                ViewCompat.postOnAnimationDelayed(additions.get(0).itemView, adder, totalDelay);
            } else {
                adder.run();
            }
        }
    }

    @Override
    public boolean animateRemove(ViewHolder holder) {
        endAnimation(holder);
        ViewResetter.resetView(holder.itemView);
        pendingRemovals.add(holder);
        return true;
    }

    @Override
    public boolean animateAdd(ViewHolder holder) {
        endAnimation(holder);
        ViewResetter.resetView(holder.itemView);
        preAnimateAddImpl(holder);
        pendingAdditions.add(holder);
        return true;
    }

    @Override
    public boolean animateMove(ViewHolder holder, int fromX, int fromY, int toX, int toY) {
        View view = holder.itemView;
        fromX += (int) view.getTranslationX();
        fromY += (int) view.getTranslationY();
        endAnimation(holder);
        int deltaX = toX - fromX;
        int deltaY = toY - fromY;
        if (deltaX == 0 && deltaY == 0) {
            dispatchMoveFinished(holder);
            return false;
        }
        view.setTranslationX(-deltaX);
        view.setTranslationY(-deltaY);
        pendingMoves.add(new MoveInfo(holder, fromX, fromY, toX, toY));
        return true;
    }

    private void doAnimateMove(final ViewHolder holder, int fromX, int fromY, int toX, int toY) {
        final View view = holder.itemView;
        final int deltaX = toX - fromX;
        final int deltaY = toY - fromY;
        moveAnimations.add(holder);
        final ViewPropertyAnimatorCompat animation = ViewCompat.animate(view);
        animation.translationX(0).translationY(0).setDuration(getMoveDuration())
                .setListener(new VpaListener() {
                    @Override
                    public void onAnimationStart(View v) {
                        dispatchMoveStarting(holder);
                    }

                    @Override
                    public void onAnimationCancel(View v) {
                        if (deltaX != 0) view.setTranslationX(0);
                        if (deltaY != 0) view.setTranslationY(0);
                    }

                    @Override
                    public void onAnimationEnd(View v) {
                        animation.setListener(null);
                        dispatchMoveFinished(holder);
                        moveAnimations.remove(holder);
                        dispatchFinishedWhenDone();
                    }
                }).start();
    }

    @Override
    public boolean animateChange(ViewHolder oldHolder, ViewHolder newHolder, int fromX, int fromY, int toX, int toY) {
        if (oldHolder == newHolder) {
            return animateMove(oldHolder, fromX, fromY, toX, toY);
        }
        float prevTranslationX = oldHolder.itemView.getTranslationX();
        float prevTranslationY = oldHolder.itemView.getTranslationY();
        float prevAlpha = oldHolder.itemView.getAlpha();
        endAnimation(oldHolder);
        int deltaX = (int) (toX - fromX - prevTranslationX);
        int deltaY = (int) (toY - fromY - prevTranslationY);
        oldHolder.itemView.setTranslationX(prevTranslationX);
        oldHolder.itemView.setTranslationY(prevTranslationY);
        oldHolder.itemView.setAlpha(prevAlpha);
        if (newHolder != null) {
            endAnimation(newHolder);
            newHolder.itemView.setTranslationX(-deltaX);
            newHolder.itemView.setTranslationY(-deltaY);
            newHolder.itemView.setAlpha(0);
        }
        pendingChanges.add(new ChangeInfo(oldHolder, newHolder, fromX, fromY, toX, toY));
        return true;
    }

    private void doAnimateChange(final ChangeInfo info) {
        if (info.oldHolder != null) {
            final ViewHolder holder = info.oldHolder;
            final View view = holder.itemView;
            changeAnimations.add(holder);
            final ViewPropertyAnimatorCompat oldAnimation = ViewCompat.animate(view).setDuration(getChangeDuration());
            oldAnimation.translationX(info.toX - info.fromX).translationY(info.toY - info.fromY).alpha(0)
                    .setListener(new VpaListener() {
                        @Override
                        public void onAnimationStart(View v) {
                            dispatchChangeStarting(holder, true);
                        }

                        @Override
                        public void onAnimationEnd(View v) {
                            oldAnimation.setListener(null);
                            ViewResetter.resetView(view);
                            dispatchChangeFinished(holder, true);
                            changeAnimations.remove(holder);
                            dispatchFinishedWhenDone();
                        }
                    }).start();
        }
        if (info.newHolder != null) {
            final ViewHolder holder = info.newHolder;
            final View view = holder.itemView;
            changeAnimations.add(holder);
            final ViewPropertyAnimatorCompat newAnimation = ViewCompat.animate(view);
            newAnimation.translationX(0).translationY(0).setDuration(getChangeDuration()).alpha(1)
                    .setListener(new VpaListener() {
                        @Override
                        public void onAnimationStart(View v) {
                            dispatchChangeStarting(holder, false);
                        }

                        @Override
                        public void onAnimationEnd(View v) {
                            newAnimation.setListener(null);
                            ViewResetter.resetView(view);
                            dispatchChangeFinished(holder, false);
                            changeAnimations.remove(holder);
                            dispatchFinishedWhenDone();
                        }
                    }).start();
        }
    }

    private void endChangeAnimation(List<ChangeInfo> infoList, ViewHolder item) {
        for (int i = infoList.size() - 1; i >= 0; i--) {
            ChangeInfo info = infoList.get(i);
            if (endChangeAnimationIfNecessary(info, item)) {
                if (info.oldHolder == null && info.newHolder == null) {
                    infoList.remove(info);
                }
            }
        }
    }

    private void endChangeAnimationIfNecessary(ChangeInfo info) {
        if (info.oldHolder != null) {
            endChangeAnimationIfNecessary(info, info.oldHolder);
        }
        if (info.newHolder != null) {
            endChangeAnimationIfNecessary(info, info.newHolder);
        }
    }

    private boolean endChangeAnimationIfNecessary(ChangeInfo info, ViewHolder item) {
        boolean oldItem = false;
        if (info.newHolder == item) {
            info.newHolder = null;
        } else if (info.oldHolder == item) {
            info.oldHolder = null;
            oldItem = true;
        } else {
            return false;
        }
        ViewResetter.resetView(item.itemView);
        dispatchChangeFinished(item, oldItem);
        return true;
    }

    @Override
    public void endAnimation(ViewHolder item) {
        View view = item.itemView;
        ViewCompat.animate(view).cancel();
        for (int i = pendingMoves.size() - 1; i >= 0; i--) {
            if (pendingMoves.get(i).holder == item) {
                view.setTranslationY(0);
                view.setTranslationX(0);
                dispatchMoveFinished(item);
                pendingMoves.remove(i);
            }
        }
        endChangeAnimation(pendingChanges, item);
        if (pendingRemovals.remove(item)) {
            ViewResetter.resetView(view);
            dispatchRemoveFinished(item);
        }
        if (pendingAdditions.remove(item)) {
            ViewResetter.resetView(view);
            dispatchAddFinished(item);
        }
        for (int i = changesList.size() - 1; i >= 0; i--) {
            ArrayList<ChangeInfo> changes = changesList.get(i);
            endChangeAnimation(changes, item);
            if (changes.isEmpty()) {
                changesList.remove(i);
            }
        }
        for (int i = movesList.size() - 1; i >= 0; i--) {
            ArrayList<MoveInfo> moves = movesList.get(i);
            for (int j = moves.size() - 1; j >= 0; j--) {
                if (moves.get(j).holder == item) {
                    view.setTranslationY(0);
                    view.setTranslationX(0);
                    dispatchMoveFinished(item);
                    moves.remove(j);
                    if (moves.isEmpty()) {
                        movesList.remove(i);
                    }
                    break;
                }
            }
        }
        for (int i = additionsList.size() - 1; i >= 0; i--) {
            ArrayList<ViewHolder> additions = additionsList.get(i);
            if (additions.remove(item)) {
                ViewResetter.resetView(view);
                dispatchAddFinished(item);
                if (additions.isEmpty()) {
                    additionsList.remove(i);
                }
            }
        }
        dispatchFinishedWhenDone();
    }

    @Override
    public boolean isRunning() {
        return !pendingAdditions.isEmpty() || !pendingChanges.isEmpty() || !pendingMoves.isEmpty()
                || !pendingRemovals.isEmpty() || !moveAnimations.isEmpty() || !removeAnimations.isEmpty()
                || !addAnimations.isEmpty() || !changeAnimations.isEmpty() || !movesList.isEmpty()
                || !additionsList.isEmpty() || !changesList.isEmpty();
    }

    private void dispatchFinishedWhenDone() {
        if (!isRunning()) {
            dispatchAnimationsFinished();
        }
    }

    @Override
    public void endAnimations() {
        for (int i = pendingMoves.size() - 1; i >= 0; i--) {
            MoveInfo item = pendingMoves.remove(i);
            item.holder.itemView.setTranslationY(0);
            item.holder.itemView.setTranslationX(0);
            dispatchMoveFinished(item.holder);
        }
        for (int i = pendingRemovals.size() - 1; i >= 0; i--) {
            dispatchRemoveFinished(pendingRemovals.remove(i));
        }
        for (int i = pendingAdditions.size() - 1; i >= 0; i--) {
            ViewHolder item = pendingAdditions.remove(i);
            ViewResetter.resetView(item.itemView);
            dispatchAddFinished(item);
        }
        for (int i = pendingChanges.size() - 1; i >= 0; i--) {
            endChangeAnimationIfNecessary(pendingChanges.remove(i));
        }
        if (!isRunning()) {
            return;
        }
        for (int i = movesList.size() - 1; i >= 0; i--) {
            ArrayList<MoveInfo> moves = movesList.remove(i);
            for (MoveInfo info : moves) {
                info.holder.itemView.setTranslationY(0);
                info.holder.itemView.setTranslationX(0);
                dispatchMoveFinished(info.holder);
            }
        }
        for (int i = additionsList.size() - 1; i >= 0; i--) {
            ArrayList<ViewHolder> additions = additionsList.remove(i);
            for (ViewHolder item : additions) {
                ViewResetter.resetView(item.itemView);
                dispatchAddFinished(item);
            }
        }
        for (int i = changesList.size() - 1; i >= 0; i--) {
            ArrayList<ChangeInfo> changes = changesList.remove(i);
            for (ChangeInfo info : changes) {
                endChangeAnimationIfNecessary(info);
            }
        }
        cancelAll(removeAnimations);
        cancelAll(moveAnimations);
        cancelAll(addAnimations);
        cancelAll(changeAnimations);
        dispatchAnimationsFinished();
    }

    private void cancelAll(List<ViewHolder> viewHolders) {
        for (int i = viewHolders.size() - 1; i >= 0; i--) {
            ViewCompat.animate(viewHolders.get(i).itemView).cancel();
        }
    }

    protected static class VpaListener implements ViewPropertyAnimatorListener {
        @Override
        public void onAnimationStart(View view) {
        }

        @Override
        public void onAnimationEnd(View view) {
        }

        @Override
        public void onAnimationCancel(View view) {
        }
    }

    /**
     * Resets the row when its animation ends or is cancelled, so a recycled view shows no fade.
     */
    protected abstract class HolderVpaListener extends VpaListener {
        final ViewHolder holder;

        HolderVpaListener(ViewHolder holder) {
            this.holder = holder;
        }

        abstract void finished();

        @Override
        public void onAnimationCancel(View view) {
            ViewResetter.resetView(view);
        }

        @Override
        public void onAnimationEnd(View view) {
            ViewResetter.resetView(view);
            finished();
            dispatchFinishedWhenDone();
        }
    }

    protected class DefaultRemoveVpaListener extends HolderVpaListener {
        public DefaultRemoveVpaListener(ViewHolder holder) {
            super(holder);
        }

        @Override
        public void onAnimationStart(View view) {
            dispatchRemoveStarting(holder);
        }

        @Override
        void finished() {
            dispatchRemoveFinished(holder);
            removeAnimations.remove(holder);
        }
    }

    protected class DefaultAddVpaListener extends HolderVpaListener {
        public DefaultAddVpaListener(ViewHolder holder) {
            super(holder);
        }

        @Override
        public void onAnimationStart(View view) {
            dispatchAddStarting(holder);
        }

        @Override
        void finished() {
            dispatchAddFinished(holder);
            addAnimations.remove(holder);
        }
    }
}
