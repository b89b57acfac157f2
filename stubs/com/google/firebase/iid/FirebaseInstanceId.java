// Stand-in for Firebase's instance id: a local id and token; the first token starts the token-refresh service.
package com.google.firebase.iid;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.google.firebase.FirebaseApp;

import java.util.UUID;

public class FirebaseInstanceId {

    private static FirebaseInstanceId instance;

    private final Context context;
    private final SharedPreferences prefs;

    private FirebaseInstanceId(Context context) {
        this.context = context;
        this.prefs = context.getSharedPreferences("com.google.android.gms.appid", Context.MODE_PRIVATE);
    }

    public static synchronized FirebaseInstanceId getInstance() {
        if (instance == null) {
            instance = new FirebaseInstanceId(FirebaseApp.getInstance().getApplicationContext());
        }
        return instance;
    }

    public synchronized String getId() {
        String id = prefs.getString("id", null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "").substring(0, 11);
            prefs.edit().putString("id", id).apply();
        }
        return id;
    }

    public synchronized String getToken() {
        String token = prefs.getString("token", null);
        if (token == null) {
            token = getId() + ":" + UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("token", token).apply();
            context.startService(new Intent(FirebaseInstanceIdService.ACTION).setPackage(context.getPackageName()));
        }
        return token;
    }

    public String getToken(String authorizedEntity, String scope) {
        // Both arguments are ignored here, unlike Firebase, which issues a separate token for each
        // sender and scope.
        return getToken();
    }
}
