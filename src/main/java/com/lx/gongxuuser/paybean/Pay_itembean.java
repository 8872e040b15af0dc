/*
 * Gson model of a payment-parameters reply: result and resultNote come from CommonBean, and the
 * nested body object carries the pay fields, all read as strings.
 */
package com.lx.gongxuuser.paybean;

import com.google.gson.annotations.SerializedName;
import com.lx.gongxuuser.http.CommonBean;

/**
 * WeChat pay request fields under body.
 */
public class Pay_itembean extends CommonBean {

    /**
     * Gson leaves this null when the reply has no body key, so a refused reply can still have
     * result and resultNote set with body null.
     */
    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public void setBody(BodyBean body) {
        this.body = body;
    }

    /**
     * The JSON key "package" is a Java keyword, so it maps to packageX.
     */
    public static class BodyBean {

        private String appid;
        private String partnerid;
        private String prepayid;
        /**
         * The annotation alone ties the field to the JSON key, so renaming packageX is harmless,
         * but dropping the annotation would leave the field null.
         */
        @SerializedName("package")
        private String packageX;
        private String noncestr;
        /**
         * Gson's string adapter also accepts a JSON number here, keeping the digits as sent.
         */
        private String timestamp;
        private String sign;

        public String getAppid() {
            return appid;
        }

        public void setAppid(String appid) {
            this.appid = appid;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public void setPartnerid(String partnerid) {
            this.partnerid = partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public void setPrepayid(String prepayid) {
            this.prepayid = prepayid;
        }

        public String getPackageX() {
            return packageX;
        }

        public void setPackageX(String packageX) {
            this.packageX = packageX;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public void setNoncestr(String noncestr) {
            this.noncestr = noncestr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public void setTimestamp(String timestamp) {
            this.timestamp = timestamp;
        }

        public String getSign() {
            return sign;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }
    }
}
