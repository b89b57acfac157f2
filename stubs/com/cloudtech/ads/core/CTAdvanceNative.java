// Stand-in for a CloudTech native ad; the stand-in SDK never fills one.
package com.cloudtech.ads.core;

public class CTAdvanceNative extends CTNative {

    CTAdvanceNative(String errorsMsg) {
        super(errorsMsg);
    }
}
