/*
 * Wraps one DataobjectBean holding the bank name, the holder name and the account number of the
 * last withdrawal. All three are Strings that are stored and returned unchanged.
 */
package com.lx.gongxuuser.bean;

import com.lx.gongxuuser.http.CommonBean;

/**
 * Bank details of the last withdrawal under dataobject, which is null when there is none.
 */
public class TiXianMyBean extends CommonBean {

    private DataobjectBean dataobject;

    public DataobjectBean getDataobject() {
        return dataobject;
    }

    public void setDataobject(DataobjectBean dataobject) {
        this.dataobject = dataobject;
    }

    public static class DataobjectBean {

        private String bankname;
        private String username;
        /**
         * The account number is kept as text, so leading zeros survive and a long number cannot
         * overflow a numeric type.
         */
        private String banknum;

        public String getBankname() {
            return bankname;
        }

        public void setBankname(String bankname) {
            this.bankname = bankname;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getBanknum() {
            return banknum;
        }

        public void setBanknum(String banknum) {
            this.banknum = banknum;
        }
    }
}
