package unnamed;

import com.pelnonex.optimizer.ramcleaner.inapp.GameColorActivity;

public class GameTimer extends CountDownTimer {
    final GameColorActivity activity;

    /**
     * @param millisInFuture    The number of millis in the future from the call
     *                          to start() until the countdown is done and onFinish()
     *                          is called.
     * @param countDownInterval The interval along the way to receive
     *                          onTick(long) callbacks.
     */
    public GameTimer(GameColorActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // The cast happens before the division; 5400 ms shows "5".
        this.activity.mTime.setText(String.valueOf((int) millisUntilFinished / 1000));
        // Ends the game once the whole seconds reach 1, so the empty onFinish is never what ends
        // play.
        if ((int) (millisUntilFinished / 1000) == 1) {
            GameColorActivity.showResult(this.activity);
        }
    }

    @Override
    public void onFinish() {
    }
}
