/*
 * Finds the package name of the activity that handles an implicit intent. The intent's action and
 * category come from a string table decoded when the class loads, using the same scheme as
 * DataUtil. Any failure is logged, and a fixed fallback from the same table is returned instead.
 */
package com.selleto.android.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;

import com.selleto.android.SelletoLogger;

public class DeviceUtil {

    private static final String[] s;

    static {
        // each block holds length-prefixed entries; the first entry's length is given separately
        String[] blocks = {"", ""};
        char[] firstLengths = {7, 28};
        String[] strings = new String[4];
        int count = 0;
        for (int b = 0; b < blocks.length; b++) {
            String str = blocks[b];
            int strLength = str.length();
            int start = 0;
            int length = firstLengths[b];
            while (start + length <= strLength) {
                char[] d = str.substring(start, start + length).toCharArray();
                for (int i = 0; i < d.length; i++) {
                    int j;
                    int z = i % 7;
                    if(z == 0){
                        j = 78;
                    } else if(z == 1){
                        j = 23;
                    } else if(z == 2){
                        j = 33;
                    } else if(z == 3){
                        j = 52;
                    } else if(z == 4){
                        j = 24;
                    } else if(z == 5){
                        j = 90;
                    } else {
                        j = 9;
                    }
                    d[i] = (char) (j ^ d[i]);
                }
                strings[count++] = new String(d).intern();
                start += length;
                if (start >= strLength) break;
                length = str.charAt(start);
                start++;
            }
        }
        s = strings;
    }
    public static String getLauncher(Context context){
        try{
            // The action and category are taken from the decoded table.
            Intent selector = new Intent(s[3]);
            selector.addCategory(s[2]);
            // resolveActivity returns null when nothing matches; dereferencing activityInfo then
            // throws, and the catch below sends the call to the fallback.
            ActivityInfo activityInfo = context.getPackageManager()
                    .resolveActivity(selector, PackageManager.MATCH_DEFAULT_ONLY)
                    .activityInfo;
            return activityInfo.packageName;
        }catch (Exception e){
            // Every exception is logged and falls through to the fallback return, so this method
            // never throws.
            SelletoLogger.error(s[1], e);
        }
        return s[0];
    }
}
