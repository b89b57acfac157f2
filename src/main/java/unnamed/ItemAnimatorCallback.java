/*
 * Callback for starting add or remove animations on a view holder. Each has a variant that takes a
 * ViewPropertyAnimatorListener, which receives that animation's events.
 */
package unnamed;

import android.support.v4.view.ViewPropertyAnimatorListener;
import android.support.v7.widget.RecyclerView;

public interface ItemAnimatorCallback {

    void animateRemove(RecyclerView.ViewHolder holder);

    void animateRemoveWithListener(RecyclerView.ViewHolder holder, ViewPropertyAnimatorListener listener);

    void animateAdd(RecyclerView.ViewHolder holder);

    void animateAddWithListener(RecyclerView.ViewHolder holder, ViewPropertyAnimatorListener listener);
}
