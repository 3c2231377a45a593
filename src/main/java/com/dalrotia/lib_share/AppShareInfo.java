/*
 * Holds one app that can receive a share: its package name, the class name of the activity that
 * takes the share, and the label and icon shown in the picker. Every field starts as null and is
 * filled only through the setters, so rows in the picker list are built step by step with no
 * checks.
 */
package com.dalrotia.lib_share;

import android.graphics.drawable.Drawable;

/**
 * 一个可以接收分享的应用 : 包名 , 接收分享的activity类名 , 名称和图标
 */
public class AppShareInfo {
    private String appPkgName;
    private String appLauncherClassName;
    private String appName;
    private Drawable appIcon;

    public String getAppPkgName() {
        return appPkgName;
    }

    public void setAppPkgName(String appPkgName) {
        this.appPkgName = appPkgName;
    }

    public String getAppLauncherClassName() {
        return appLauncherClassName;
    }

    public void setAppLauncherClassName(String appLauncherClassName) {
        this.appLauncherClassName = appLauncherClassName;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public Drawable getAppIcon() {
        return appIcon;
    }

    public void setAppIcon(Drawable appIcon) {
        this.appIcon = appIcon;
    }
}
