/*
 * Lists the policy encryptors, each with a fixed int value that is stored in place of its name,
 * and maps a stored value back to its constant.
 */
package com.selleto.android;

/**
 * How the policy data is encrypted before it is sent; stored by its value.
 */
public enum SelletoPolicyEncryptor {
    NONE(0),
    MD5(1),
    SHA1(2),
    SHA256(3),
    AES(4);

    private final int value;

    SelletoPolicyEncryptor(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static SelletoPolicyEncryptor valueOf(int value) {
        for (SelletoPolicyEncryptor encryptor : values()) {
            if (encryptor.value == value) {
                return encryptor;
            }
        }
        // An unknown value, such as 7, falls back to NONE instead of throwing.
        return NONE;
    }
}
