/*
 * Static shortcut for findViewById. It returns null when no view under root has the id.
 */
package unnamed;

import android.view.View;

public class ViewUtils {

    public static View find(View root, int id) {
        return root.findViewById(id);
    }
}
