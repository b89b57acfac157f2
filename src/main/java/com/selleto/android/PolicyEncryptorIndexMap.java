/*
 * Gives each listed SelletoPolicyEncryptor constant a fixed index from 1 to 4, stored at that
 * constant's ordinal, so any constant not listed keeps 0. Each store is guarded on its own: a
 * constant missing at runtime raises NoSuchFieldError, which is ignored and leaves only that slot
 * at 0.
 */
package com.selleto.android;

/*
 * Maps SelletoPolicyEncryptor constants to switch case indices.
 */
class PolicyEncryptorIndexMap {

    static final int[] encryptorIndices = new int[SelletoPolicyEncryptor.values().length];

    static {
        try {
            encryptorIndices[SelletoPolicyEncryptor.MD5.ordinal()] = 1;
        } catch (NoSuchFieldError noFieldError) {
            /* ignore */
        }
        try {
            encryptorIndices[SelletoPolicyEncryptor.SHA1.ordinal()] = 2;
        } catch (NoSuchFieldError noFieldError) {
            /* ignore */
        }
        try {
            encryptorIndices[SelletoPolicyEncryptor.SHA256.ordinal()] = 3;
        } catch (NoSuchFieldError noFieldError) {
            /* ignore */
        }
        try {
            encryptorIndices[SelletoPolicyEncryptor.AES.ordinal()] = 4;
        } catch (NoSuchFieldError noFieldError) {
            /* ignore */
        }
    }

}
