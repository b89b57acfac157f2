// Stand-in for the CloudTech SDK's image ratio choice.
package com.cloudtech.ads.enums;

public enum CTImageRatioType {
    RATIO_19_TO_10
}
