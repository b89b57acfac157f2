/*
 * Picks the PayloadProcessor subclass for a message type by comparing the type against entries of
 * a private string table, which a static initializer builds once when the class is initialized.
 * The choice also depends on the shared static PayloadProcessor.mode, which create reads once per
 * call. A type that matches no checked entry ends in an InvalidParameterException.
 */
package com.selleto.android.message;

import android.content.Context;
import android.text.TextUtils;

import java.security.InvalidParameterException;

import org.json.JSONObject;

final class PayloadProcessorFactory {

    /**
     * Returns a new processor bound to the given context and payload, or throws. The comparisons
     * go through TextUtils.equals, so a null type is compared without a NullPointerException.
     */
    static PayloadProcessor create(String type, Context context, JSONObject payload) {
        int mode = PayloadProcessor.mode;
        boolean matches = TextUtils.equals(type, strings[1]);
        // With mode 0 the type is tried against entries 1, 3 and 2 in turn, giving
        // PayloadSubmitter, NotificationProcessor or DeepLinkProcessor. With any other mode only
        // entry 1 is checked, and a match there yields DeepLinkProcessor.
        if (mode == 0) {
            if (matches) {
                return new PayloadSubmitter(context, payload);
            }
            matches = TextUtils.equals(type, strings[3]);
        }
        if (mode == 0) {
            if (matches) {
                return new NotificationProcessor(context, payload);
            }
            matches = TextUtils.equals(type, strings[2]);
        }
        // matches holds the result of the last comparison made, so every type that reaches here
        // unmatched gets the message at entry 0.
        if (!matches) {
            throw new InvalidParameterException(strings[0]);
        }
        return new DeepLinkProcessor(context, payload);
    }
    /**
     * Assigned only by the static initializer below, which runs at class initialization, so create
     * always sees the finished table.
     */
    private static final String[] strings;

    // Decodes the string table used by this class.
    static {
        String[] decoded = new String[4];
        String encoded = "";
        int encodedLength = "".length();
        char chunkLength = '\u0013';
        int count = 0;
        int position = -1;
        outer: while (true) {
            int start = position + 1;
            // When the next chunk would run past the end of the encoded text, the table is
            // published as it stands, and any slots not yet filled stay null.
            if (start + chunkLength > encodedLength) { strings = decoded; break; }
            String chunk = encoded.substring(start, start + chunkLength);
            int pass = -1;
            while (true) {
                char[] chars = chunk.toCharArray();
                int charCount = chars.length;
                int index;
                int decoding;
                if (charCount <= 1) {
                    index = 0;
                    decoding = 1;
                } else {
                    index = 0;
                    decoding = 0;
                }
                while (true) {
                    if (decoding != 0) {
                        int keyIndex = index;
                        while (true) {
                            char current = chars[index];
                            int key;
                            // Each char is XORed with one of seven keys, chosen by its position in
                            // the chunk modulo 7. For example, the char at position 8 uses the
                            // case 1 key, 87.
                            switch (keyIndex % 7) {
                                case 0:
                                    key = 119;
                                    break;
                                case 1:
                                    key = 87;
                                    break;
                                case 2:
                                    key = 80;
                                    break;
                                case 3:
                                    key = 52;
                                    break;
                                case 4:
                                    key = 78;
                                    break;
                                case 5:
                                    key = 124;
                                    break;
                                default:
                                    key = 97;
                                    break;
                            }
                            chars[index] = (char) (current ^ key);
                            keyIndex++;
                            if (charCount != 0) {
                                break;
                            }
                            index = charCount;
                        }
                        index = keyIndex;
                        decoding = 0;
                        continue;
                    }
                    if (charCount <= index) {
                        String value = new String(chars).intern();
                        int next;
                        // Each decoded chunk fills the next slot of decoded. The char right after
                        // a chunk gives the length of the following chunk, and decoding stops once
                        // that position reaches the end of the encoded text.
                        if (pass != 0) {
                            int nextCount = count + 1;
                            decoded[count] = value;
                            position = start + chunkLength;
                            if (position < encodedLength) {
                                chunkLength = encoded.charAt(position);
                                count = nextCount;
                                continue outer;
                            }
                            encodedLength = "".length();
                            encoded = "";
                            next = -1;
                            chunkLength = '\b';
                            count = nextCount;
                        } else {
                            int nextCount = count + 1;
                            decoded[count] = value;
                            next = start + chunkLength;
                            if (next >= encodedLength) {
                                strings = decoded;
                                break outer;
                            }
                            chunkLength = encoded.charAt(next);
                            count = nextCount;
                        }
                        start = next + 1;
                        chunk = encoded.substring(start, start + chunkLength);
                        pass = 0;
                        break;
                    }
                    decoding = 1;
                }
            }
        }
    }

}
