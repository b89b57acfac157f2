package com.selleto.android.message;

import android.content.Context;
import android.text.TextUtils;

import com.selleto.android.SelletoProperties;
import com.selleto.android.data.PersistentCache;
import com.selleto.android.util.AppUtil;

import org.json.JSONObject;

public abstract class PayloadProcessor {

    public static int mode;
    private static final String[] strings;

    protected Context context;
    protected JSONObject payload;
    protected SelletoProperties properties;

    private ProcessCallback listener;

    protected final String keyName = strings[5];
    protected final String errorMessage = strings[0];
    protected final String typeName = strings[2];

    protected abstract void process();


    protected abstract boolean shouldBlock();


    protected boolean shouldSkipSend(String packageName) {

        if (mode != 0) return TextUtils.isEmpty(packageName);
        if (TextUtils.isEmpty(packageName)) return true;
        if (AppUtil.isInstalled(context, packageName)) return false;

        String cached = PersistentCache.getInstance().get(packageName);
        if (TextUtils.isEmpty(cached) || TextUtils.equals(cached, "")) {
            return false;
        }
        if (!cached.startsWith(strings[4]) || !cached.contains("")) return false;

        String[] parts = cached.split("");
        if (parts != null) {
            if (parts.length >= 2) {
                try {
                    long timestamp = Long.parseLong(parts[1]);
                    long now = System.currentTimeMillis();
                    long TWO_DAYS_MS = 2L * 24L * 60L * 60L * 1000L;
                    return (now - timestamp <= TWO_DAYS_MS);
                } catch (Exception e) {
                    return false;
                }
            }
        }
        return false;
    }

    protected String getPayloadValue() {
        if (payload != null) {
            return payload.optString(strings[3], "");
        }
        return "";
    }

    public void setListener(ProcessCallback listener) {
    	this.listener = listener;
    }

    protected ProcessCallback getListener() {
        if (listener == null) {
            throw new NullPointerException(strings[1]);
        }
        return listener;
    }

    protected PayloadProcessor(Context ctx, JSONObject payload) {
        this.context = ctx;
        this.payload = payload;
        this.properties = SelletoProperties.with(context);
    }

    // Decodes the string table used by this class.
    static {
        String[] decoded = new String[6];
        String encoded = "";
        int encodedLength = ""
                .length();
        char chunkLength = '\u0003';
        int count = 0;
        int position = -1;
        outer: while (true) {
            int start = position + 1;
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
                            switch (keyIndex % 7) {
                                case 0:
                                    key = 110;
                                    break;
                                case 1:
                                    key = 101;
                                    break;
                                case 2:
                                    key = 104;
                                    break;
                                case 3:
                                    key = 42;
                                    break;
                                case 4:
                                    key = 123;
                                    break;
                                case 5:
                                    key = 11;
                                    break;
                                default:
                                    key = 29;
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
                            chunkLength = '\u0002';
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
