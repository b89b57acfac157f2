/*
 * Builds a system notification from a JSON payload. The constructor copies the title, text, icon
 * name and URL by position from the name table. hasContent and hasNoIntent report which of them
 * are empty. show posts a notification that opens the URL when tapped, and it checks neither test
 * itself, so a caller that wants to skip incomplete payloads must ask them first.
 */
package com.selleto.android.message;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import org.json.JSONObject;

/**
 * The notification a payload describes.
 */
class AppNotification {

    /**
     * The payload's names, blank like the SDK's other string tables.
     */
    private static final String[] strings = new String[4];

    final NotificationProcessor processor;
    private final String title;
    private final String text;
    private final String icon;
    private final String url;

    AppNotification(NotificationProcessor processor, JSONObject payload) {
        this.processor = processor;
        // optString gives an empty string rather than null for an absent entry, so the two tests
        // only need to check for emptiness.
        title = payload.optString(strings[0]);
        text = payload.optString(strings[1]);
        icon = payload.optString(strings[2]);
        url = payload.optString(strings[3]);
    }

    /**
     * True when the payload has both the title and the text.
     */
    boolean hasContent() {
        return !TextUtils.isEmpty(title) && !TextUtils.isEmpty(text);
    }

    boolean hasNoIntent() {
        return TextUtils.isEmpty(url);
    }

    void show() {
        Context context = processor.context;
        Integer iconRes = NotificationProcessor.iconResources.get(icon);
        PendingIntent intent = PendingIntent.getActivity(context, 0,
                new Intent(Intent.ACTION_VIEW, Uri.parse(url)), PendingIntent.FLAG_IMMUTABLE);
        // An icon name missing from the table gets the platform's default app icon. The URL's hash
        // is the notification id, so a second payload with the same URL replaces the first one
        // instead of adding another.
        Notification notification = new Notification.Builder(context)
                .setSmallIcon(iconRes != null ? iconRes : android.R.drawable.sym_def_app_icon)
                .setContentTitle(title)
                .setContentText(text)
                .setContentIntent(intent)
                .setAutoCancel(true)
                .build();
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE))
                .notify(url.hashCode(), notification);
    }
}
