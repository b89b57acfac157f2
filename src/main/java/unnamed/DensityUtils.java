/*
 * Converts dp to rounded pixels using the system density, so 10 dp at density 2.5 gives 25.
 */
package unnamed;

import android.content.res.Resources;

public class DensityUtils {
  public static int dpToPx(int dp) {
    return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
  }
}
