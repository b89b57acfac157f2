// Stand-in for the VPN SDK's API error; it always carries the cause that callers inspect.
package com.caketube;

public class ApiException extends Exception {
    public ApiException(Throwable cause) {
        super(cause);
    }
}
