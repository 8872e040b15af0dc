/*
 * Carries uid, logintoken, ordernum and allprice on top of what CommonBean holds. Each getter and
 * setter only stores or returns its String, so a field the response leaves out stays null.
 */
package com.lx.gongxuuser.bean;

import com.lx.gongxuuser.http.CommonBean;

/**
 * Plain result; a few endpoints add one or two top-level values.
 */
public class PhoneStateBean extends CommonBean {

    private String uid;
    private String logintoken;
    private String ordernum;
    /**
     * The total price is kept as text like the other fields, so a caller that computes with it
     * must parse it first.
     */
    private String allprice;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getLogintoken() {
        return logintoken;
    }

    public void setLogintoken(String logintoken) {
        this.logintoken = logintoken;
    }

    public String getOrdernum() {
        return ordernum;
    }

    public void setOrdernum(String ordernum) {
        this.ordernum = ordernum;
    }

    public String getAllprice() {
        return allprice;
    }

    public void setAllprice(String allprice) {
        this.allprice = allprice;
    }
}
