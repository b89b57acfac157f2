/*
 * Game-over dialog for GameColorActivity. It shows the score from the activity's score label and
 * the best score from PointDatabase. Its replay, share and exit buttons go to listeners that reach
 * the activity through gameActivity. shareGame sends a plain-text invitation with a store link
 * built from this app's package name.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.pelnonex.optimizer.ramcleaner.R;
import com.pelnonex.optimizer.ramcleaner.inapp.GameColorActivity;

public class GameOverDialog extends AbstractDialog {
    private PointDatabase scoreManager = PointDatabase.getInstance();
    GameColorActivity gameActivity;

    public GameOverDialog(Context context) {
        super(context);
        // Assumes the dialog's context is a GameColorActivity; any other context makes this cast
        // throw ClassCastException.
        gameActivity = (GameColorActivity) getContext();
    }

    @Override
    protected View createContentView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_game_over, null, false);
        ViewUtils.find(view, R.id.btn_replay).setOnClickListener(new ReplayClickListener(this));
        ViewUtils.find(view, R.id.btn_share).setOnClickListener(new ShareClickListener(this));
        ViewUtils.find(view, R.id.btn_exit).setOnClickListener(new ExitClickListener(this));

        TextView scoreTextView = ((TextView) ViewUtils.find(view, R.id.tv_score_point));
        TextView bestTextView = ((TextView) ViewUtils.find(view, R.id.tv_best_point));
        // Copies whatever the activity's score label shows when the view is built.
        scoreTextView.setText(gameActivity.mTextPoint.getText());
        bestTextView.setText(String.valueOf(scoreManager.getMaxPoint()));

        return view;
    }

    static void shareGame(Context context) {
        String packageName = context.getApplicationContext().getPackageName();
        Intent intent = new Intent("android.intent.action.SEND");
        intent.setType("text/plain");
        intent.putExtra("android.intent.extra.TEXT", "Find the different COLOR. Play now: https://play.google.com/store/apps/details?id=" + packageName);
        context.startActivity(intent);
    }

    @Override
    protected boolean isCancelable() {
        return false;
    }
}
