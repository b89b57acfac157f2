/*
 * Builds and caches one OkHttpClient with 120-second connect and read timeouts, connection retry,
 * a user-agent interceptor and, when an option allows, a body-level logging interceptor. The
 * strings it needs come from a table decoded once in the static block, and initHttpClient hands
 * the cached client to the networking initializer. The public interceptCount gates construction:
 * the client is built only while it is zero.
 */
package com.selleto.android.networking;

import android.content.Context;

import com.selleto.android.SelletoOptions;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import okhttp3.logging.HttpLoggingInterceptor;
import unnamed.NetworkingInitializer;

/**
 * Holds the shared OkHttpClient
 */
public final class ANetworking {
    
    private static final String[] decodedStrings;
    private static OkHttpClient client;
    public static int interceptCount = 0;

    static {
        String[] strings = new String[2];
        int count = 0;
        // chunks of the source, every chunk after the first is preceded by its length
        String stringSource = "";
        // The first chunk is 10 chars long; after each chunk, the char at its end gives the next
        // chunk's length, and decoding stops when a chunk would run past the source.
        int chunkLength = 10;
        int start = 0;
        while (start + chunkLength <= stringSource.length()) {
            char[] charArray = stringSource.substring(start, start + chunkLength).toCharArray();
            for (int position = 0; position < charArray.length; position++) {
                char letter = charArray[position];
                int xorCode;
                // Each char is XORed with a key chosen by its position modulo 7, so position 9
                // gives 9 % 7 = 2 and uses key 64.
                switch (position % 7) {
                    case 0: xorCode = 27; break;
                    case 1: xorCode = 99; break;
                    case 2: xorCode = 64; break;
                    case 3: xorCode = 14; break;
                    case 4: xorCode = 1; break;
                    case 5: xorCode = 65; break;
                    default: xorCode = 82; break;
                }
                charArray[position] = (char) (letter ^ xorCode);
            }
            strings[count++] = new String(charArray).intern();
            int end = start + chunkLength;
            if (end >= stringSource.length()) {
                break;
            }
            chunkLength = stringSource.charAt(end);
            start = end + 1;
        }
        decodedStrings = strings;
    }

    /**
     * Returns the shared client, creating it on first use
     *
     * @return the client
     */
    public static OkHttpClient getOkHttpClient() {
        int count = interceptCount;
        // When interceptCount is not zero, no client is built and the current field is returned,
        // which may still be null.
        if (count == 0) {
            if (client == null) {
                // If the table entry is null, the interceptor gets a null user agent instead of a
                // system property lookup.
                OkHttpClient.Builder builder = new OkHttpClient()
                        .newBuilder()
                        .connectTimeout(120, TimeUnit.SECONDS)
                        .readTimeout(120, TimeUnit.SECONDS)
                        .retryOnConnectionFailure(true)
                        .addInterceptor(new UserAgentInterceptor(decodedStrings[0] == null ? null : System.getProperty(decodedStrings[0])));
                // Logging defaults to false, and a null option key also gives false.
                Boolean toLog = decodedStrings[1] != null && (Boolean) SelletoOptions.getProperty(decodedStrings[1], Boolean.valueOf(false));
                if (count == 0) {
                    //add logging interceptor
                    if (toLog)
                        builder.interceptors().add(new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY));
                }
                client = builder.build();
            }
        }
        return client;
    }

    /**
     * Initialization for networking object
     *
     * @param context
     */
    public static void initHttpClient(Context context) {
        // Calls getOkHttpClient, so on first use the client is built here if interceptCount is
        // zero.
        NetworkingInitializer.initialize(context, getOkHttpClient());

    }
}
