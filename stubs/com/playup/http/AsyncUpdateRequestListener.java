// Stand-in for the playup update library: the callback of an update check.
package com.playup.http;

public interface AsyncUpdateRequestListener {
    void onFetched(Object result, boolean hasUpdate);

    void onError(int code, String message);
}
