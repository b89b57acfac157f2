/*
 * Reads installation facts about an app from the PackageManager: installer package, target SDK,
 * version code and name, requested permissions, whether a package exists, and the default
 * language. Most lookups catch their own failures and return a default (0, false, or an entry from
 * a table decoded at class load) instead of throwing; isInstalled only catches
 * NameNotFoundException.
 */
package com.selleto.android.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import java.util.Locale;

public final class AppUtil
{

    /**
     * Entry 0 replaces an empty installer name, entry 1 is the default version name, entry 2 is
     * the install source returned when the lookup throws.
     */
    private static final String fallbackStrings[];

    static
    {
        // The string table is stored as length-prefixed, XOR-masked chunks
        int[] mask = {107, 72, 68, 70, 21, 46, 58};
        String[] decoded = new String[3];
        int count = 0;
        String packed = "";
        // First chunk length; after each chunk the next character gives the following length, and
        // the loop ends when the string is used up or a chunk would run past its end.
        int chunkLength = 14;
        int position = 0;
        while (position + chunkLength <= packed.length()) {
            char[] chars = packed.substring(position, position + chunkLength).toCharArray();
            for (int j = 0; j < chars.length; j++)
                chars[j] ^= mask[j % 7];
            decoded[count++] = new String(chars).intern();
            position += chunkLength;
            if (position >= packed.length())
                break;
            chunkLength = packed.charAt(position);
            position++;
        }
        fallbackStrings = decoded;
    }

    public static String getInstallSource(final Context context)
    {
        return getInstallSource(context, context.getPackageName());
    }

    public static String getInstallSource(final Context context, String pkg)
    {
        // Starts at entry 2 so a failing trim or PackageManager call returns it; a null or empty
        // installer name becomes entry 0 instead.
        String result = fallbackStrings[2];
        try {
            // A null pkg throws here, and the outer catch leaves result at entry 2.
            pkg = pkg.trim();
            try {
                result = context.getPackageManager().getInstallerPackageName(pkg);
                if (TextUtils.isEmpty(result))
                    result = fallbackStrings[0];
                result = result.replace("", "");
            } catch (Exception ignored) {
            }
        } catch (Exception ignored) {
        }
        return result;
    }

    public static String getLanguageCode()
    {
        // toLowerCase without an argument uses the default locale's case rules.
        return Locale.getDefault().getLanguage().toLowerCase();
    }

    public static int getTargetSDK(final Context context)
    {
        // Stays 0 when the lookup throws or returns no ApplicationInfo.
        int targetSDK = 0;
        try {
            ApplicationInfo ai =
                    context.getPackageManager().getApplicationInfo(context.getPackageName(),
                            0);
            if (ai != null) {
                targetSDK = ai.targetSdkVersion;
            }
        } catch (Exception ignored) {
        }

        return targetSDK;
    }

    public static int getVersionCode(final Context context)
    {
        // Reads the int versionCode field; 0 means the lookup failed.
        int versionCode = 0;
        try {
            versionCode = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (Exception ignored) {
        }
        return versionCode;
    }

    public static String getVersionName(final Context context)
    {
        // Entry 1 is returned only when the lookup throws; a package that declares no version name
        // yields null from PackageInfo instead.
        String versionName = fallbackStrings[1];
        try {
            versionName = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception ignored) {
        }
        return versionName;
    }

    /**
     * Checks the permissions the app requests in its manifest, not whether they are granted; true
     * only when an exact string match is found, false when the package lookup fails.
     */
    public static boolean hasPermission(Context ctx, String permission) {
        PackageInfo packageInfo = null;
        try {
            packageInfo = ctx.getPackageManager().
                    getPackageInfo(ctx.getPackageName(), PackageManager.GET_PERMISSIONS);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        if (DataUtil.debugEnabled) return false;

        try {
            // requestedPermissions is null when the app requests no permissions, which gives
            // false.
            if (packageInfo.requestedPermissions != null) {
                for (String p : packageInfo.requestedPermissions) {
                    if (p.equals(permission))
                        return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        return false;
    }

    public static boolean isInstalled(final Context context, String pkg)
    {
        // pkg must be non-null: trim would throw NullPointerException, which this catch does not
        // handle.
        try {
            pkg = pkg.trim();
            context.getPackageManager().getPackageInfo(pkg, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
