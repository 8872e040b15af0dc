/*
 * Holds the list of the user's coupons. Each DataListBean carries a coupon id, its amount, the
 * order total it requires and its end time, all as Strings that are never converted.
 */
package com.lx.gongxuuser.bean;

import com.lx.gongxuuser.http.CommonBean;

import java.util.List;

/**
 * The user's coupons under dataList.
 */
public class SelectYHQBean extends CommonBean {

    /**
     * Stays null when the response carries no list.
     */
    private List<DataListBean> dataList;

    public List<DataListBean> getDataList() {
        return dataList;
    }

    public void setDataList(List<DataListBean> dataList) {
        this.dataList = dataList;
    }

    /**
     * money and fullprice are numeric text.
     */
    public static class DataListBean {

        private String mycouponid;
        /**
         * The coupon's amount; it must be parsed before it can be compared with fullprice, and
         * parsing throws if the text is not a number.
         */
        private String money;
        private String fullprice;
        /**
         * The end time is passed through as received; nothing here compares it with the clock.
         */
        private String endtime;

        public String getMycouponid() {
            return mycouponid;
        }

        public void setMycouponid(String mycouponid) {
            this.mycouponid = mycouponid;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getFullprice() {
            return fullprice;
        }

        public void setFullprice(String fullprice) {
            this.fullprice = fullprice;
        }

        public String getEndtime() {
            return endtime;
        }

        public void setEndtime(String endtime) {
            this.endtime = endtime;
        }
    }
}
