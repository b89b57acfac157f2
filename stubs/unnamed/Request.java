// Stand-in for Fast Android Networking's request: runs on the okhttp client, answers on the main thread.
package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.androidnetworking.error.ANError;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class Request {

    private final Builder builder;

    private Request(Builder builder) {
        this.builder = builder;
    }

    public void send(final ResponseCallback callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        final okhttp3.Request request;
        try {
            request = builder.toOkHttpRequest();
        } catch (RuntimeException e) {
            main.post(new ErrorDelivery(callback, e));
            return;
        }
        OkHttpClient client = NetworkingInitializer.client != null ? NetworkingInitializer.client : new OkHttpClient();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                main.post(new ErrorDelivery(callback, e));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                ResponseBody body = response.body();
                final Response buffered = response.newBuilder()
                        .body(ResponseBody.create(body.contentType(), body.bytes())).build();
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onResponse(buffered);
                    }
                });
            }
        });
    }

    private static class ErrorDelivery implements Runnable {
        private final ResponseCallback callback;
        private final Exception cause;

        ErrorDelivery(ResponseCallback callback, Exception cause) {
            this.callback = callback;
            this.cause = cause;
        }

        @Override
        public void run() {
            callback.onError(new ANError(0, null, cause.toString(), cause));
        }
    }

    public static class Builder {

        private final String url;
        private final boolean post;
        private final List<String[]> headers = new ArrayList<>();
        private final List<String[]> parameters = new ArrayList<>();
        private byte[] body = new byte[0];

        Builder(String url, boolean post) {
            this.url = url;
            this.post = post;
        }

        public Builder addHeader(String name, String value) {
            headers.add(new String[] {name, value});
            return this;
        }

        public Builder addParameter(String name, String value) {
            parameters.add(new String[] {name, value});
            return this;
        }

        /**
         * The priority is dropped, whereas Fast Android Networking uses it to order queued
         * requests.
         */
        public Builder setPriority(RequestPriority priority) {
            return this;
        }

        public Builder setBody(byte[] body) {
            this.body = body;
            return this;
        }

        public Request build() {
            return new Request(this);
        }

        okhttp3.Request toOkHttpRequest() {
            HttpUrl.Builder target = HttpUrl.get(url).newBuilder();
            for (String[] parameter : parameters) {
                target.addQueryParameter(parameter[0], parameter[1]);
            }
            okhttp3.Request.Builder request = new okhttp3.Request.Builder().url(target.build());
            for (String[] header : headers) {
                request.addHeader(header[0], header[1]);
            }
            if (post) {
                request.post(RequestBody.create(MediaType.get("application/octet-stream"), body));
            }
            return request.build();
        }
    }
}
