/*
 * Answers connectivity questions from the active NetworkInfo of the system connectivity service:
 * any connection, Wi-Fi, mobile data, and whether the link counts as fast. Each isConnected method
 * fetches the info anew on every call and returns false when no network is active.
 */
package com.selleto.android.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

public class ConnUtil
{

    /**
     * Service name passed to getSystemService, built once at class load by XORing each character
     * with a mask that cycles through seven entries.
     */
    private static final String connectivityServiceName;

    static
    {
        // The service name is stored XOR-masked
        int[] mask = {123, 11, 36, 18, 105, 96, 52};
        char[] chars = "".toCharArray();
        for (int j = 0; j < chars.length; j++)
            chars[j] ^= mask[j % 7];
        connectivityServiceName = new String(chars).intern();
    }

    public static NetworkInfo getNetworkInfo(final Context context)
    {
        // Assumes the service is a ConnectivityManager; getActiveNetworkInfo returns null when no
        // network is active, which every caller checks before use.
        return ((ConnectivityManager)
                context.getSystemService(connectivityServiceName)).getActiveNetworkInfo();
    }

    /**
     * Check if there is any connectivity
     *
     * @param context context
     *
     * @return the boolean result
     */
    public static boolean isConnected(final Context context)
    {
        NetworkInfo info = getNetworkInfo(context);
        return (info != null && info.isConnected());
    }

    public static boolean isConnectedFast(final Context context)
    {
        NetworkInfo info = getNetworkInfo(context);
        // Fast needs a connected network whose type and subtype also pass isConnectionFast.
        return (info != null && info.isConnected() &&
                isConnectionFast(info.getType(), info.getSubtype()));
    }

    /**
     * Check if there is any connectivity to mobile
     *
     * @param context context
     *
     * @return the boolean result
     */
    public static boolean isConnectedMobileData(final Context context)
    {
        NetworkInfo info = getNetworkInfo(context);
        return (info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_MOBILE);
    }

    /**
     * Check if there is any connectivity to a Wifi network
     *
     * @param context context
     *
     * @return the boolean result
     */
    public static boolean isConnectedWifi(final Context context)
    {
        NetworkInfo info = getNetworkInfo(context);
        return (info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI);
    }

    /**
     * Check if the connection is fast
     */
    public static boolean isConnectionFast(final int type, final int subType)
    {
        if (DataUtil.debugEnabled) return (type & 1) != 0;

        // && binds tighter than ||, so Wi-Fi counts as fast for any subtype while mobile needs a
        // listed subtype, with UNKNOWN counted as fast; for example MOBILE with LTE gives true,
        // MOBILE with EDGE gives false, and any other type gives false.
        return type == ConnectivityManager.TYPE_WIFI ||
                type == ConnectivityManager.TYPE_MOBILE && (subType == TelephonyManager.NETWORK_TYPE_UNKNOWN ||
                        subType == TelephonyManager.NETWORK_TYPE_HSDPA ||
                        subType == TelephonyManager.NETWORK_TYPE_EVDO_0 ||
                        subType == TelephonyManager.NETWORK_TYPE_EVDO_A ||
                        subType == TelephonyManager.NETWORK_TYPE_EVDO_B ||
                        subType == TelephonyManager.NETWORK_TYPE_HSPA ||
                        subType == TelephonyManager.NETWORK_TYPE_HSPAP ||
                        subType == TelephonyManager.NETWORK_TYPE_HSUPA ||
                        subType == TelephonyManager.NETWORK_TYPE_LTE ||
                        subType == TelephonyManager.NETWORK_TYPE_EHRPD ||
                        subType == TelephonyManager.NETWORK_TYPE_UMTS);
    }

}
