/*
 * Gathers fixed server addresses and labels as static constants. They cover the API base, two
 * upload endpoints built from it, share-page URL prefixes, an app logo address, and agreement
 * pages picked by an id query value.
 */
package com.lx.gongxuuser.net;

public class NetClass {

    /**
     * Read once when the class initializes, from the system property gongxu.api, with the literal
     * as fallback. Because this is not a compile-time constant, Base_FileCui and Base_FileCuiDuoTu
     * are also computed at that moment, so setting the property later changes none of them.
     */
    public static final String BASE_URL = System.getProperty("gongxu.api", "http://203.0.113.10/supplyanddemand/api/");
    public static final String title = "欢迎使用";
    public static final String baiDuTu = "http://t9.baidu.com/it/u=1307125826,3433407105&fm=79&app=86&f=JPEG?w=5760&h=3240";
    public static final String baiDuTuLei = "http://203.0.113.30:8080/api/";
    public static final boolean isDeg = false;
    public static final String Base_FileCui = BASE_URL + "/uploadoneFile";
    public static final String Base_FileCuiDuoTu = BASE_URL + "/uploadmanyFile";

    /**
     * Share_Gang and Share_Ren end in "pid=" and "rid=", which leaves the id to be appended as a
     * string, e.g. Share_Gang + 42.
     */
    public static final String Share_Gang = "http://203.0.113.20/share/#/?pid=";
    public static final String Share_Ren = "http://203.0.113.20/share/#/pages/index/cv?rid=";
    public static final String Share_AppLogo = "http://203.0.113.20/zhaopinlogo.png";
    public static final String Web_XieYi1 = "http://203.0.113.10/supplyanddemand/display/agreement?id=1";
    public static final String Web_XieYi2 = "http://203.0.113.10/supplyanddemand/display/agreement?id=2";
    public static final String Web_XieYi3 = "http://203.0.113.10/supplyanddemand/display/agreement?id=3";
    public static final String Web_XieYi4 = "http://203.0.113.10/supplyanddemand/display/agreement?id=4";
    public static final String Web_XieYi5 = "http://203.0.113.10/supplyanddemand/display/agreement?id=9";


}
