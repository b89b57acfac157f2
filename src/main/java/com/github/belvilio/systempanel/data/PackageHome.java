package com.github.belvilio.systempanel.data;

import android.content.Context;
import android.content.pm.PackageInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * Installed packages by package name, read once and kept until a forced reload.
 */
class PackageHome {
    private static Map<String, PackageInfo> packages;

    static synchronized Map<String, PackageInfo> getInstalledPackages(Context context, boolean force) {
        if (packages == null || force) {
            Map<String, PackageInfo> map = new HashMap<>();
            for (PackageInfo info : context.getPackageManager().getInstalledPackages(0)) {
                map.put(info.packageName, info);
            }
            packages = map;
        }
        return packages;
    }
}
