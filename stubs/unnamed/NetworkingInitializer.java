// Stand-in for Fast Android Networking's initialiser: keeps the okhttp client the requests run on.
package unnamed;

import android.content.Context;

import okhttp3.OkHttpClient;

public class NetworkingInitializer {

    static OkHttpClient client;

    public static void initialize(Context context, OkHttpClient okHttpClient) {
        client = okHttpClient;
    }
}
