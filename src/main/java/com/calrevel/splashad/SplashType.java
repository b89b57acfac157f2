/*
 * Maps a text label to a splash display mode, falling back to SKIP_AD.
 */
package com.calrevel.splashad;

/**
 * How the splash shows its ad. Any other label counts as SKIP_AD.
 */
public enum SplashType {
    SKIP_AD("SKIP_AD"),
    CLOSE("CLOSE"),
    INTERSTITIAL("INTERSTITIAL");

    private final String value;

    SplashType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    /**
     * Matching ignores case, so "close" gives CLOSE. Null or unknown text matches nothing and
     * gives SKIP_AD.
     */
    public static SplashType getType(String value) {
        for (SplashType type : values()) {
            if (type.value.equalsIgnoreCase(value)) {
                return type;
            }
        }
        return SKIP_AD;
    }
}
