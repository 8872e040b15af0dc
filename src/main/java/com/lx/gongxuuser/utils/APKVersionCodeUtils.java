/*
 * Returns the installed package's versionCode from PackageManager, or 0 when the lookup of the
 * app's own package name fails.
 */
package com.lx.gongxuuser.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * The installed app's versionCode.
 */
public class APKVersionCodeUtils {

    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
