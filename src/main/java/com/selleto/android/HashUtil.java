/*
 * Hashes strings with MessageDigest and renders digests as hex, taking algorithm, charset and
 * message texts from a decodedStrings table that the static initializer fills. hashString and
 * hashStringSecondary use different table entries and format through formatHex;
 * hashStringDefaultCharset uses the platform charset and toHexString. When a hashing step fails,
 * each hash method logs through SelletoLogger and sets its result to null. replaceCharsRandomly
 * builds a string of random lowercase letters.
 */
package com.selleto.android;

import java.security.MessageDigest;
import java.util.Formatter;

/**
 * {@code HashUtil} holds our hashUtil methods used in our app
 */
final class HashUtil {

// ------------------------------ FIELDS ------------------------------

    private static final String[] decodedStrings;

// -------------------------- STATIC METHODS --------------------------

    static String hashString(String text) {
        String result;
        try {
            // Uses the algorithm in entry 1 and the charset in entry 2; the error message puts the
            // first six chars of the input between table texts.
            MessageDigest md = MessageDigest.getInstance(decodedStrings[1]);
            md.reset();
            md.update(text.getBytes(decodedStrings[2]));
            byte[] digest = md.digest();
            result = formatHex(digest);
        } catch (Exception _e) {
            result = null;
            String errMessage = decodedStrings[6] + text.substring(0, 6) + decodedStrings[5];
            SelletoLogger.error(errMessage, _e);
        }
        return result;
    }

    static String toHexString(byte[] bytes) {
        StringBuilder hexString = new StringBuilder();
        for (byte aByte : bytes) {
            // Masking with 0xFF turns the signed byte into 0 to 255, and adding 0x100 forces three
            // hex digits so substring(1) keeps exactly two with any leading zero. Examples: byte
            // -1 gives 255, 511, "1ff", "ff"; byte 10 gives 266, "10a", "0a".
            int byteAsInt = aByte & 0xFF;
            String hexByte = Integer.toString(byteAsInt + 0x100, 0x10).substring(1);
            hexString.append(hexByte);
        }
        return hexString.toString();
    }

    static String hashStringSecondary(String text) {
        String result;
        try {
            // Same steps as hashString but with the algorithm in entry 4, the charset in entry 10
            // and the message suffix in entry 8.
            MessageDigest md = MessageDigest.getInstance(decodedStrings[4]);
            md.reset();
            md.update(text.getBytes(decodedStrings[10]));
            byte[] digest = md.digest();
            result = formatHex(digest);
        } catch (Exception _e) {
            result = null;
            String errMessage = decodedStrings[6] + text.substring(0, 6) + decodedStrings[8];
            SelletoLogger.error(errMessage, _e);
        }
        return result;
    }

    /**
     * Writes each byte with the format pattern in table entry 7 into one shared Formatter, then
     * closes it after reading the text.
     */
    private static String formatHex(byte[] data) {
        Formatter formatter = new Formatter();
        boolean skipConfigCheck = SelletoProperties.skipConfigCheck;
        for (byte aData : data) {
            formatter.format(HashUtil.decodedStrings[7], aData);
            if (skipConfigCheck) {
                break;
            }
        }
        String result = formatter.toString();
        formatter.close();
        return result;
    }

    /**
     * A new MessageDigest needs no reset; getBytes() uses the platform default charset, so
     * non-ASCII text may hash differently on devices with other defaults.
     */
    static String hashStringDefaultCharset(String text) {
        String result;
        try {
            MessageDigest md = MessageDigest.getInstance(HashUtil.decodedStrings[0]);
            md.update(text.getBytes());
            byte[] digest = md.digest();
            result = toHexString(digest);
        } catch (Exception _e) {
            result = null;
            String errMessage = HashUtil.decodedStrings[9] + text.substring(0, 6) + HashUtil.decodedStrings[3];
            SelletoLogger.error(errMessage, _e);
        }
        return result;
    }

    static String replaceCharsRandomly(String input) {
        String result = "";
        boolean skipConfigCheck = SelletoProperties.skipConfigCheck;
        int i = 0;
        while (i < input.length()) {
            char charToBeReplaced = input.charAt(i);
            // replace swaps every occurrence of the char for one random letter, and charAt(i)
            // reads that letter back, so each output char is 'a' to 'z' whatever the input.
            // Example: Math.random() of 0.5 gives 13, and 'a' + 13 is 'n'.
            char randomlyReplacedChar = input.replace(charToBeReplaced, (char) ((Math.random() * 26) + 'a')).charAt(i);
            result += randomlyReplacedChar;
            if (skipConfigCheck) {
                break;
            }
            i++;
            if (skipConfigCheck) {
                break;
            }
        }
        return result;
    }

    // Decodes the obfuscated string table: length-prefixed segments, each XOR-masked.
    static {
        String[] strings = new String[11];
        int count = 0;
        String packed = "";
        int packedLength = packed.length();
        int segmentLength = 7;
        int start = 0;
        boolean lastPart = false;
        // The same segment walk as in CryptoUtil, with its own masks, an eleven-entry table and a
        // second packed text whose first segment has length 14.
        while (start + segmentLength <= packedLength) {
            char[] chars = packed.substring(start, start + segmentLength).toCharArray();
            int j = 0;
            do {
                int mask;
                switch (j % 7) {
                    case 0:
                        mask = 116;
                        break;
                    case 1:
                        mask = 5;
                        break;
                    case 2:
                        mask = 98;
                        break;
                    case 3:
                        mask = 79;
                        break;
                    case 4:
                        mask = 77;
                        break;
                    case 5:
                        mask = 86;
                        break;
                    default:
                        mask = 33;
                        break;
                }
                chars[j] = (char) (chars[j] ^ mask);
                j++;
            } while (j < chars.length);
            strings[count++] = new String(chars).intern();
            int end = start + segmentLength;
            if (end < packedLength) {
                segmentLength = packed.charAt(end);
                start = end + 1;
            } else if (!lastPart) {
                lastPart = true;
                packed = "";
                packedLength = packed.length();
                segmentLength = 14;
                start = 0;
            } else {
                break;
            }
        }
        decodedStrings = strings;
    }

}
