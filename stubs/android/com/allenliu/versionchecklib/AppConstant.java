// Stand-in for CheckVersionLib (com.allenliu.versionchecklib): apkLength is the size assumed for
// progress when the server sends no Content-Length.
package com.allenliu.versionchecklib;

public class AppConstant {
    public static String apkLength = "";
}
