package com.selleto.android.networking;

import com.selleto.android.SelletoLogger;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Interceptor that rewrites the headers of each request
 */
class UserAgentInterceptor implements Interceptor {
    private String userAgent = "";
    private static final String[] decodedStrings;

    static {
        String[] strings = new String[4];
        int count = 0;
        // each source holds chunks, every chunk after the first is preceded by its length
        String[] stringSources = { "", "" };
        char[] firstChunkLengths = { '\n', '\u0007' };
        for (int part = 0; part < stringSources.length; part++) {
            String stringSource = stringSources[part];
            int chunkLength = firstChunkLengths[part];
            int start = 0;
            while (start + chunkLength <= stringSource.length()) {
                char[] charArray = stringSource.substring(start, start + chunkLength).toCharArray();
                for (int position = 0; position < charArray.length; position++) {
                    char letter = charArray[position];
                    int xorCode;
                    switch (position % 7) {
                        case 0: xorCode = 40; break;
                        case 1: xorCode = 109; break;
                        case 2: xorCode = 97; break;
                        case 3: xorCode = 81; break;
                        case 4: xorCode = 36; break;
                        case 5: xorCode = 53; break;
                        default: xorCode = 70; break;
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
        }
        decodedStrings = strings;
    }

    UserAgentInterceptor(String userAgent) {
        this.userAgent = userAgent;
        
        if (SelletoLogger.logToggle){
            ANetworking.interceptCount ++;
        }
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        boolean newToggle = false;
        int num = ANetworking.interceptCount;
        Request originalRequest = chain.request();
        Request requestWithUserAgent = originalRequest.newBuilder()
                .removeHeader(decodedStrings[0])
                .addHeader(decodedStrings[1], decodedStrings[2])
                .addHeader(decodedStrings[3], userAgent)
                .build();
        Response response = null;
        try {
            response = chain.proceed(requestWithUserAgent);
            if (num != 0) {
                newToggle = !SelletoLogger.logToggle;
                SelletoLogger.logToggle = newToggle;
            }
        } catch (RuntimeException e) {
            throw e;
        }
        
        return response;
    }
}
