/*
 * Base activity that sets its screen orientation in onCreate from getOrientation, which gives
 * portrait unless a subclass overrides it.
 */
package unnamed;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.annotation.Nullable;

public class OrientationActivity extends Activity {

	protected OrientationActivity() {
	}

	protected int getOrientation() {
		return ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//set default orientation
		try {
			// A failure here is logged and onCreate carries on.
			setRequestedOrientation(getOrientation());
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
}
