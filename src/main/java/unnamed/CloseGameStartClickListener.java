/*
 * Holds the start screen's activity and its view binding from construction, and on each accepted
 * tap calls that activity's closeGame, ignoring which view was tapped. doClick is the hook the
 * debouncing base calls in place of onClick.
 */
package unnamed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.pelnonex.optimizer.ramcleaner.inapp.GColorStartActivity;
import com.pelnonex.optimizer.ramcleaner.inapp.GColorStartActivity_ViewBinding;

/**
 * Closes the game from the start screen; the debouncing base class drops rapid repeat clicks.
 */
public class CloseGameStartClickListener extends DebouncingOnClickListener {
    final GColorStartActivity_ViewBinding binding;
    final GColorStartActivity activity;

    public CloseGameStartClickListener(GColorStartActivity_ViewBinding binding, GColorStartActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.closeGame();
    }
}
