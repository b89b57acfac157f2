/*
 * Click handler that opens the given activity class and closes the current booster activity.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.norretor.wifiwindow.WifiBoosterWindowsActivity;

/**
 * The class open the specific activity when this layout clicked
 *
 */
public class OpenActivityClickListener implements View.OnClickListener {

    final WifiBoosterWindowsActivity activity;
    final Class targetClass;

    public OpenActivityClickListener( WifiBoosterWindowsActivity activity, Class targetClass ){
        this.activity = activity;
        this.targetClass = targetClass;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent( activity, targetClass );
        // Single-top reuses the target if it already sits at the top of the task, instead of
        // stacking another copy.
        intent.addFlags( Intent.FLAG_ACTIVITY_SINGLE_TOP );
        activity.startActivity( intent );
        // Finish comes after startActivity, so the booster screen is removed once the next page
        // has been launched.
        activity.finish();
    }

}
