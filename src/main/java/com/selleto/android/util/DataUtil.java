/*
 * Static helpers that convert data between Android Bundles, org.json objects, Maps and strings,
 * check URL prefixes, and fill placeholders in URLs. The string table s is decoded once when the
 * class loads; isUrl and normalizeUrl read it by index. Most converters return an empty result for
 * null or empty input and log a failing key or parse rather than throwing. debugEnabled is shared
 * state that DateUtil.convertToLocalTime reads.
 */
package com.selleto.android.util;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.selleto.android.SelletoLogger;
import com.selleto.android.SelletoProperties;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DataUtil {

    /**
     * DateUtil.convertToLocalTime reads this flag and takes a different offset path when it is
     * true.
     */
    public static boolean debugEnabled = false;

    /**
     * Written once by the static block below; isUrl and normalizeUrl look entries up by index, so
     * the order in which entries are decoded must not change.
     */
    private static final String[] s;

    static {
        // each block holds length-prefixed entries; the first entry's length is given separately
        String[] blocks = {"", ""};
        char[] firstLengths = {7, 8};
        String[] strings = new String[7];
        int count = 0;
        for (int b = 0; b < blocks.length; b++) {
            String str = blocks[b];
            int strLength = str.length();
            int start = 0;
            int length = firstLengths[b];
            // Entries are read only while a whole entry fits; after each entry, the next char
            // gives the length of the following entry.
            while (start + length <= strLength) {
                char[] d = str.substring(start, start + length).toCharArray();
                for (int i = 0; i < d.length; i++) {
                    int j;
                    // The XOR key depends on the char's position within its entry modulo 7, so the
                    // key cycle restarts at every entry.
                    int z = i % 7;
                    if (z == 0) {
                        j = 99;
                    } else if (z == 1) {
                        j = 4;
                    } else if (z == 2) {
                        j = 115;
                    } else if (z == 3) {
                        j = 20;
                    } else if (z == 4) {
                        j = 25;
                    } else if (z == 5) {
                        j = 71;
                    } else {
                        j = 61;
                    }
                    d[i] = (char) (j ^ d[i]);
                }
                // count carries over between blocks, so entries from the second block are stored
                // after those of the first.
                strings[count++] = new String(d).intern();
                start += length;
                if (start >= strLength) break;
                length = str.charAt(start);
                start++;
            }
        }
        s = strings;
    }

    public static JSONObject bundle2Json(Bundle bundle) throws JSONException {
        // Null and empty bundles both give a new empty object.
        if (bundle == null || bundle.isEmpty()) return new JSONObject();
        JSONObject jsonObject = new JSONObject();
        for (String key : bundle.keySet()) {
            try {
                // If put rejects a value, the exception is printed and that key is skipped, so the
                // other keys still convert.
                jsonObject.put(key, bundle.get(key));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return jsonObject;
    }

    public static boolean isUrl(String str) {
        if (TextUtils.isEmpty(str)) return false;
        // Returns true when the text starts with any of three prefixes from the decoded table.
        return str.startsWith(s[0]) || str.startsWith(s[5]) || str.startsWith(s[4]);
    }

    public static Bundle json2Bundle(String string) {
        Bundle bundle = new Bundle();
        if (TextUtils.isEmpty(string)) return bundle;
        try {
            JSONObject jsonObject = new JSONObject(string);
            Iterator<String> keys = jsonObject.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                // Only the six value types below are copied; nested objects, arrays and JSON null
                // match no branch and are dropped.
                Object object = jsonObject.opt(key);
                if (object instanceof Integer) {
                    bundle.putInt(key, (Integer) object);
                } else if (object instanceof String) {
                    bundle.putString(key, (String) object);
                } else if (object instanceof Boolean) {
                    bundle.putBoolean(key, (Boolean) object);
                } else if (object instanceof Long) {
                    bundle.putLong(key, (Long) object);
                } else if (object instanceof Float) {
                    bundle.putFloat(key, (Float) object);
                } else if (object instanceof Double) {
                    bundle.putDouble(key, (Double) object);
                }
            }
        } catch (JSONException e) {
            // A JSONException can only come from parsing, which happens before any key is copied,
            // so malformed text gives an empty bundle.
            e.printStackTrace();
        }
        return bundle;
    }

    public static byte[] json2ByteArr(JSONObject jsonObject) {
        // getBytes uses the platform default charset.
        return jsonObject == null ? null : jsonObject.toString().getBytes();
    }

    public static Map json2Map(String string) {
        Map map = new HashMap();
        if (TextUtils.isEmpty(string)) return map;
        try {
            JSONObject jsonObject = new JSONObject(string);
            Iterator<String> iterator = jsonObject.keys();
            while (iterator.hasNext()) {
                String next = iterator.next();
                // String.valueOf turns every value into text, so a nested object becomes its JSON
                // text and JSON null becomes "null".
                map.put(next, String.valueOf(jsonObject.opt(next)));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return map;
    }

    public static Set<String> jsonArrayToSet(JSONArray jsonArray) throws JSONException {
        // Duplicate strings in the array collapse into one set entry.
        if (jsonArray != null && jsonArray.length() > 0) {
            Set<String> resultSet = new HashSet();
            for (int i = 0; i < jsonArray.length(); i++) {
                resultSet.add(jsonArray.getString(i));
            }
            return resultSet;
        }
        // Collections.emptySet is immutable, so callers cannot add to the set returned for a null
        // or empty array.
        return Collections.emptySet();
    }

    public static JSONObject map2Json(Map<String, String> map) {
        if (map == null || map.isEmpty()) return new JSONObject();
        JSONObject jsonObject = new JSONObject();
        for (String key : map.keySet()) {
            try {
                jsonObject.put(key, map.get(key));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return jsonObject;
    }

    /**
     * Sources are copied in argument order, so a later object wins on a shared key, e.g. merging
     * {a:1} and {a:2} gives {a:2}.
     */
    public static JSONObject merge(JSONObject... jsonObjects) throws JSONException {
        JSONObject jsonObject = new JSONObject();
        for (JSONObject source : jsonObjects) {
            for (Iterator iterator = source.keys(); iterator.hasNext(); ) {
                String next = (String) iterator.next();
                jsonObject.put(next, source.get(next));
            }
        }
        return jsonObject;
    }

    public static String normalizeUrl(Context context, String str) {
        if (TextUtils.isEmpty(str)) return "";
        // Replacements run in this order over every occurrence, so text put in by an earlier step
        // is scanned again by the later steps.
        return str.replace(s[6], Locale.getDefault().toString())
                .replace(s[2], AppUtil.getInstallSource(context))
                .replace(s[1], context.getPackageName())
                .replace(s[3], SelletoProperties.with(context).getLocation());
    }

    public static Bundle toBundle(Map<String, String> map) {
        Bundle bundle = new Bundle();
        // A null map gives an empty bundle instead of throwing.
        if (map == null) return bundle;
        for (String key : map.keySet()) {
            bundle.putString(key, map.get(key));
        }
        return bundle;
    }

    public static Map<String, String> toMap(Bundle bundle) {
        if (bundle == null) return new HashMap<>();
        Map<String, String> map = new HashMap<>();
        for (String key : bundle.keySet()) {
            // Bundle.getString returns null for a value that is not a String, so such keys map to
            // null.
            map.put(key, bundle.getString(key));
        }
        return map;
    }

    public static Map toMap(String source) {
        // LinkedHashMap keeps the pairs in the order they appear in the source.
        Map map = new LinkedHashMap();
        StringTokenizer items = new StringTokenizer(source, "");
        while (items.hasMoreTokens()) {
            try {
                String[] item = items.nextToken().split("");
                // An item that splits into fewer than two parts throws an index exception here;
                // the catch logs it and moves on to the next item.
                map.put(item[0], item[1]);
            } catch (Exception e) {
                SelletoLogger.error(e.getMessage(), e);
            }
        }
        return map;
    }

}
