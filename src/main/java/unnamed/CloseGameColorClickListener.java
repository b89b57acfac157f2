/*
 * Holds the game screen's activity and its view binding, and on each accepted click calls that
 * activity's closeGame, ignoring which view was clicked. The debounce flag in the ButterKnife base
 * is shared by every debouncing listener, so a click elsewhere can briefly block this one.
 */
package unnamed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.pelnonex.optimizer.ramcleaner.inapp.GameColorActivity;
import com.pelnonex.optimizer.ramcleaner.inapp.GameColorActivity_ViewBinding;

/**
 * Closes the game on click. The ButterKnife debouncing base filters rapid repeated taps before
 * doClick runs.
 */
public class CloseGameColorClickListener extends DebouncingOnClickListener {
    final GameColorActivity_ViewBinding binding;
    final GameColorActivity activity;

    public CloseGameColorClickListener(GameColorActivity_ViewBinding binding,
                                   GameColorActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.closeGame();
    }
}
