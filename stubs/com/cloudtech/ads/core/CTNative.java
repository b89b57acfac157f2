// Stand-in for a CloudTech ad; the stand-in SDK only hands out unloaded ones with an error message.
package com.cloudtech.ads.core;

public class CTNative {

    private final String errorsMsg;

    CTNative(String errorsMsg) {
        this.errorsMsg = errorsMsg;
    }

    public String getErrorsMsg() {
        return errorsMsg;
    }

    public boolean isLoaded() {
        return false;
    }
}
