// Stand-in for the VPN SDK's response callback (no VPN server here).
package com.caketube;

public interface ResponseCallback {
    void success(Object response);

    void failure(ApiException error);
}
