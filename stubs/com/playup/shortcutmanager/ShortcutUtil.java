// Stand-in for the playup shortcut library: asks the launcher to pin a shortcut through the support library.
package com.playup.shortcutmanager;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.pm.ShortcutInfoCompat;
import android.support.v4.content.pm.ShortcutManagerCompat;
import android.support.v4.graphics.drawable.IconCompat;

public class ShortcutUtil {

    public static boolean createShortcut(Context context, String label, Class<?> target, int iconRes, String id) {
        Intent intent = new Intent(context, target);
        intent.setAction(Intent.ACTION_MAIN);
        ShortcutInfoCompat info = new ShortcutInfoCompat.Builder(context, id)
                .setShortLabel(label)
                .setIcon(IconCompat.createWithResource(context, iconRes))
                .setIntent(intent)
                .build();
        return ShortcutManagerCompat.requestPinShortcut(context, info, null);
    }
}
