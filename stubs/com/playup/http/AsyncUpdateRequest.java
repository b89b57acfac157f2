// Stand-in for the playup update library: with no update server, the latest version known is the installed one.
package com.playup.http;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.playup.model.UpdateAppInfo;

public class AsyncUpdateRequest {

    public static void fetch(Context context, final AsyncUpdateRequestListener listener) {
        final String installed;
        try {
            installed = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            listener.onError(-1, e.getMessage());
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onFetched(new UpdateAppInfo(installed), false);
            }
        });
    }
}
