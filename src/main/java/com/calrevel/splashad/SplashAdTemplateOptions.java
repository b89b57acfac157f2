/*
 * Holds the resource ids and text for a splash template, with fluent setters that return this for
 * chaining. Getters fill gaps at read time: the icon falls back to the app's ic_launcher drawable
 * and the button text to a library string. The colour and background get library defaults in the
 * constructor.
 */
package com.calrevel.splashad;

import android.content.Context;
import android.text.TextUtils;

@SuppressWarnings({"unused", "UnusedReturnValue"})
public class SplashAdTemplateOptions {

    private int iconResourceId;
    private int appNameResourceId;
    private int appNameColorResourceId;
    private int acceptButtonBackground;
    private String acceptButtonContent;
    private final Context context;
    private int policyTextColorResourceId;

    // The other ids start at 0, which their getters return unchanged, except for the icon.
    public SplashAdTemplateOptions(Context context) {
        this.appNameColorResourceId = R.color.sa_template_color;
        this.acceptButtonBackground = R.drawable.sa_template_background;
        this.context = context;
    }

    public SplashAdTemplateOptions setIconResourceId(int iconResourceId) {
        this.iconResourceId = iconResourceId;
        return this;
    }

    public SplashAdTemplateOptions setAppNameResourceId(int appNameResourceId) {
        this.appNameResourceId = appNameResourceId;
        return this;
    }

    public SplashAdTemplateOptions setAppNameColorResourceId(int appNameColorResourceId) {
        this.appNameColorResourceId = appNameColorResourceId;
        return this;
    }

    public SplashAdTemplateOptions setAcceptButtonBackground(int acceptButtonBackground) {
        this.acceptButtonBackground = acceptButtonBackground;
        return this;
    }

    // Any id of 0 or below, including the unset default, triggers a lookup by name in the app's
    // package; getIdentifier returns 0 when no such drawable exists.
    public int getIconResourceId() {
        if (iconResourceId <= 0) {
            return context.getResources().getIdentifier("ic_launcher", "drawable", context.getPackageName());
        }
        return iconResourceId;
    }

    public int getAppNameResourceId() {
        return appNameResourceId;
    }

    public int getAppNameColorResourceId() {
        return appNameColorResourceId;
    }

    public int getAcceptButtonBackground() {
        return acceptButtonBackground;
    }

    // Null or empty text reads as the library's sa_cta string.
    public String getAcceptButtonContent() {
        if (TextUtils.isEmpty(acceptButtonContent)) {
            return context.getString(R.string.sa_cta);
        }
        return acceptButtonContent;
    }

    public SplashAdTemplateOptions setAcceptButtonContent(String acceptButtonContent) {
        this.acceptButtonContent = acceptButtonContent;
        return this;
    }

    public int getPolicyTextColorResourceId() {
        return policyTextColorResourceId;
    }

    public SplashAdTemplateOptions setPolicyTextColorResourceId(int policyTextColorResourceId) {
        this.policyTextColorResourceId = policyTextColorResourceId;
        return this;
    }
}
