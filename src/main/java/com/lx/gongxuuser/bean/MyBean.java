/*
 * Carries the user's profile in one nested object: names, contact, invitation code, four balance
 * values, the paypassword flag, an addressid and the state flag. The accessors copy each value in
 * and out, so any test of a flag, such as whether paypassword is "0", happens in the caller.
 */
package com.lx.gongxuuser.bean;

import com.lx.gongxuuser.http.CommonBean;

/**
 * User profile under dataobject. Every value is text.
 */
public class MyBean extends CommonBean {

    /**
     * Null until set, so getDataobject() needs a null check before any field is read.
     */
    private DataobjectBean dataobject;

    public DataobjectBean getDataobject() {
        return dataobject;
    }

    public void setDataobject(DataobjectBean dataobject) {
        this.dataobject = dataobject;
    }

    /**
     * paypassword "0" means no pay password is set; state "0" means the account is usable.
     */
    public static class DataobjectBean {

        private String nickname;
        private String icon;
        private String phone;
        private String invitationcode;
        /**
         * balance, balance1, balance2 and balance3 are separate strings; nothing here keeps them
         * in step or adds them, and arithmetic needs parsing first, for example new
         * BigDecimal(balance).
         */
        private String balance;
        private String balance1;
        private String balance2;
        private String balance3;
        /**
         * Use "0".equals(paypassword) so that a null value counts as not "0" instead of throwing.
         */
        private String paypassword;
        /**
         * This field has the same name as the addressid on MyAddBean rows; both are strings, so
         * compare them with equals.
         */
        private String addressid;
        /**
         * Any value other than "0" is not the usable case; this class does not list the other
         * values.
         */
        private String state;

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getInvitationcode() {
            return invitationcode;
        }

        public void setInvitationcode(String invitationcode) {
            this.invitationcode = invitationcode;
        }

        public String getBalance() {
            return balance;
        }

        public void setBalance(String balance) {
            this.balance = balance;
        }

        public String getBalance1() {
            return balance1;
        }

        public void setBalance1(String balance1) {
            this.balance1 = balance1;
        }

        public String getBalance2() {
            return balance2;
        }

        public void setBalance2(String balance2) {
            this.balance2 = balance2;
        }

        public String getBalance3() {
            return balance3;
        }

        public void setBalance3(String balance3) {
            this.balance3 = balance3;
        }

        public String getPaypassword() {
            return paypassword;
        }

        public void setPaypassword(String paypassword) {
            this.paypassword = paypassword;
        }

        public String getAddressid() {
            return addressid;
        }

        public void setAddressid(String addressid) {
            this.addressid = addressid;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }
    }
}
