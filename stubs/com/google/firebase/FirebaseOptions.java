// Stand-in for Firebase's FirebaseOptions: the project settings, read from the app's resources.
package com.google.firebase;

import android.content.Context;

public final class FirebaseOptions {

    private final String gcmSenderId;

    private FirebaseOptions(String gcmSenderId) {
        this.gcmSenderId = gcmSenderId;
    }

    static FirebaseOptions fromResource(Context context) {
        int id = context.getResources().getIdentifier("gcm_defaultSenderId", "string", context.getPackageName());
        // Unlike Firebase, this never returns null, because it reads only the sender id.
        return new FirebaseOptions(id == 0 ? null : context.getString(id));
    }

    public String getGcmSenderId() {
        return gcmSenderId;
    }
}
