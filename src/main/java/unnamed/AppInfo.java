/*
 * Holds what the app lists need about one installed app: label, package name, system flag, icon
 * and process id. create fills the fields and loads the icon through PackageManager, falling back
 * to DefaultIcons.getDefaultIcon when loading throws; any other exception is printed and a partly
 * filled object is still returned. equals compares package names only, so list.contains treats two
 * entries for one package as the same app.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

public class AppInfo {

    private boolean systemApp;
    private String label;
    /**
     * Transient, so Java serialization skips the icon; stays null when create got no
     * ApplicationInfo.
     */
    private transient Drawable icon;
    private String packageName;
    /**
     * Not filled by create; stays 0 until setPid is called.
     */
    private int pid;

    public static AppInfo create(Context context, String label, String packageName,
                                 ApplicationInfo info, boolean isSystem) {
        AppInfo appInfo = new AppInfo();
        try {
            appInfo.label = label;
            appInfo.packageName = packageName;
            appInfo.systemApp = isSystem;
            if (info != null) {
                PackageManager packageManager = context.getPackageManager();
                try {
                    appInfo.icon = info.loadIcon(packageManager);
                } catch (Exception exception) {
                    appInfo.icon = DefaultIcons.getDefaultIcon();
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return appInfo;
    }

    public String getLabel() {
        return label;
    }

    public int getPid() {
        return pid;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public Drawable getIcon() {
        return icon;
    }

    public String getPackageName() {
        return packageName;
    }

    public boolean isSystemApp() {
        return systemApp;
    }

    @Override
    public boolean equals(Object o) {
        AppInfo target = (AppInfo) o;
        return target.getPackageName().equals(packageName);
    }
}
