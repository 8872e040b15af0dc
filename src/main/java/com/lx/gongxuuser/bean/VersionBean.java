/*
 * Wraps one DataobjectBean with the download address of the newest package and its version code,
 * both stored as Strings.
 */
package com.lx.gongxuuser.bean;

import com.lx.gongxuuser.http.CommonBean;

/**
 * Latest app version under dataobject.
 */
public class VersionBean extends CommonBean {

    private DataobjectBean dataobject;

    public DataobjectBean getDataobject() {
        return dataobject;
    }

    public void setDataobject(DataobjectBean dataobject) {
        this.dataobject = dataobject;
    }

    /**
     * num is the version code as digits.
     */
    public static class DataobjectBean {

        private String apkurl;
        /**
         * Comparing it with the installed version code needs Integer parsing first, and that
         * parsing throws NumberFormatException on empty text.
         */
        private String num;

        public String getApkurl() {
            return apkurl;
        }

        public void setApkurl(String apkurl) {
            this.apkurl = apkurl;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }
    }
}
