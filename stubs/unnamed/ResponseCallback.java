// Stand-in for Fast Android Networking's callback that hands over the okhttp response.
package unnamed;

import com.androidnetworking.error.ANError;

import okhttp3.Response;

public interface ResponseCallback {

    void onResponse(Response response);

    void onError(ANError error);
}
