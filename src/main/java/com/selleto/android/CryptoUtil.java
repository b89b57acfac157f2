/*
 * Encrypts and decrypts with symmetric keys passed as URL-safe Base64 strings. Each encrypt or
 * decrypt call decodes the key into a SecretKeySpec, builds a fresh Cipher through createCipher
 * and runs doFinal in one step. Algorithm and charset names, log texts and fallback key material
 * come from the decodedStrings table, which the static initializer fills once before any method
 * runs. Failures are rethrown through sneakyThrow as their original exception type, checked ones
 * included, while key generation falls back to table values instead of throwing. The Base64
 * methods wrap the byte-array ones.
 */
package com.selleto.android;

import android.util.Base64;
import android.util.Log;

import java.security.InvalidKeyException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

/**
 * Symmetric key generation and encryption helpers working with URL-safe Base64 keys.
 */
public final class CryptoUtil {

// ------------------------------ FIELDS ------------------------------

    private static final String[] decodedStrings;

// -------------------------- STATIC METHODS --------------------------

    private static Cipher createCipher(boolean encrypt, SecretKeySpec secretKey) {
        // Gets the cipher named by table entry 2 and initializes it with the key; each call makes
        // a new Cipher, so no cipher state is carried between calls.
        Cipher c;
        boolean skipConfigCheck = SelletoProperties.skipConfigCheck;
        try {
            c = Cipher.getInstance(CryptoUtil.decodedStrings[2]);
            int opmode;
            // With the flag false, the boolean selects ENCRYPT_MODE or DECRYPT_MODE.
            if (!skipConfigCheck) {
                opmode = encrypt ? Cipher.ENCRYPT_MODE : Cipher.DECRYPT_MODE;
            } else {
                opmode = encrypt ? Cipher.ENCRYPT_MODE : 0;
            }
            c.init(opmode, secretKey);
        } catch (InvalidKeyException ikex) {
            // Only an invalid key is logged, with tag and message from the table; any other
            // failure, such as an unknown algorithm name, is rethrown without logging.
            Log.e(CryptoUtil.decodedStrings[3], CryptoUtil.decodedStrings[1]);
            throw sneakyThrow(ikex);
        } catch (Exception ex) {
            throw sneakyThrow(ex);
        }
        return c;
    }

    /**
     * Creates a key for the algorithm in table entry 0, seeded by a new SecureRandom at the
     * generator's default key size; if any step throws, it returns a key built from the Base64
     * text in entry 5 instead.
     */
    public static SecretKey generateKey() {
        SecretKey result;
        try {
            SecureRandom secRand = new SecureRandom();
            KeyGenerator kgen = KeyGenerator.getInstance(decodedStrings[0]);
            kgen.init(secRand);
            result = kgen.generateKey();
        } catch (Exception _e) {
            result = new SecretKeySpec(Base64.decode(decodedStrings[5], Base64.URL_SAFE), decodedStrings[0]);
        }
        return result;
    }

    /**
     * The key's algorithm name comes from entry 4, not from entry 0 as in generateKey; decoding is
     * URL-safe, matching the encoding of generateKeyBase64.
     */
    private static SecretKeySpec keySpecFromBase64(String keyBase64) {
        return new SecretKeySpec(Base64.decode(keyBase64, Base64.URL_SAFE), decodedStrings[4]);
    }

    public static byte[] decryptFromBase64(String toDecryptBase64, String keyBase64) {
        try {
            // The text is turned into bytes with the charset named in entry 6 before URL-safe
            // decoding; a null argument raises an exception that is rethrown unchanged.
            return decrypt(Base64.decode(toDecryptBase64.getBytes(decodedStrings[6]), Base64.URL_SAFE), keyBase64);
        } catch (Exception _e) {
            throw sneakyThrow(_e);
        }
    }

    public static byte[] encrypt(byte[] toEncrypt, String keyBase64) {
        byte[] result;
        try {
            SecretKeySpec secretKey = keySpecFromBase64(keyBase64);
            Cipher c = createCipher(true, secretKey);
            result = c.doFinal(toEncrypt);
        } catch (Exception _e) {
            throw sneakyThrow(_e);
        }
        return result;
    }

    /**
     * Because only URL_SAFE is passed, Android's Base64 may add padding and line breaks, which
     * URL-safe decoding in keySpecFromBase64 accepts. If any step throws, the text in entry 7 is
     * returned.
     */
    public static String generateKeyBase64() {
        String result;
        try {
            result = Base64.encodeToString(generateKey().getEncoded(), Base64.URL_SAFE);
        } catch (Exception _e) {
            result = decodedStrings[7];
        }
        return result;
    }

    public static byte[] decrypt(byte[] toDecrypt, String keyBase64) {
        byte[] result;
        try {
            SecretKeySpec secretKey = keySpecFromBase64(keyBase64);
            Cipher c = createCipher(false, secretKey);
            result = c.doFinal(toDecrypt);
        } catch (Exception _e) {
            throw sneakyThrow(_e);
        }
        return result;
    }

    /**
     * The output is URL-safe Base64 and can be passed back to decryptFromBase64 with the same key.
     */
    public static String encryptToBase64(byte[] toEncrypt, String keyBase64) {
        return Base64.encodeToString(encrypt(toEncrypt, keyBase64), Base64.URL_SAFE);
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to the erased type variable is unchecked, so the original throwable propagates
        // unchanged; the RuntimeException return type lets callers write "throw sneakyThrow(e)" so
        // the compiler treats that path as ending.
        throw (T) thrown;
    }

    // Decodes the obfuscated string table: length-prefixed segments, each XOR-masked.
    static {
        String[] strings = new String[8];
        int count = 0;
        String packed = "";
        int packedLength = packed.length();
        int segmentLength = 3;
        int start = 0;
        boolean lastPart = false;
        // Each pass takes one segment, XORs each char with a mask picked by its position mod 7
        // (position 8 gives 8 mod 7 = 1, mask 94), interns the result and stores it. The loop ends
        // once the segment would run past the text.
        while (start + segmentLength <= packedLength) {
            char[] chars = packed.substring(start, start + segmentLength).toCharArray();
            int j = 0;
            do {
                int mask;
                switch (j % 7) {
                    case 0:
                        mask = 17;
                        break;
                    case 1:
                        mask = 94;
                        break;
                    case 2:
                        mask = 71;
                        break;
                    case 3:
                        mask = 69;
                        break;
                    case 4:
                        mask = 89;
                        break;
                    case 5:
                        mask = 5;
                        break;
                    default:
                        mask = 10;
                        break;
                }
                chars[j] = (char) (chars[j] ^ mask);
                j++;
            } while (j < chars.length);
            strings[count++] = new String(chars).intern();
            int end = start + segmentLength;
            // The char after a segment gives the next segment's length; when the first packed text
            // is used up, the loop switches once to a second one starting with a segment of length
            // 5, and the second run-out ends it.
            if (end < packedLength) {
                segmentLength = packed.charAt(end);
                start = end + 1;
            } else if (!lastPart) {
                lastPart = true;
                packed = "";
                packedLength = packed.length();
                segmentLength = 5;
                start = 0;
            } else {
                break;
            }
        }
        decodedStrings = strings;
    }

}
