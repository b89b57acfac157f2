/*
 * Loads the platform's default app icon from the system resources, so it needs no app context.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

/**
 * Icon shown for an app whose own icon cannot be loaded.
 */
public class DefaultIcons {

    public static Drawable getDefaultIcon() {
        return Resources.getSystem().getDrawable(android.R.drawable.sym_def_app_icon);
    }
}
