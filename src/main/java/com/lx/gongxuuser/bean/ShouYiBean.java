/*
 * Holds one page of money records and the page total. Each DataListBean row keeps a title, an
 * amount and a time as Strings that are stored and returned unchanged.
 */
package com.lx.gongxuuser.bean;

import com.lx.gongxuuser.http.CommonBean;

import java.util.List;

/**
 * One page of money records plus the total page count, which stays 0 when absent.
 */
public class ShouYiBean extends CommonBean {

    /**
     * An int, so a missing total reads as 0 rather than null, and no parsing is needed to compare
     * it with a page number.
     */
    private int totalPage;
    private List<DataListBean> dataList;

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public List<DataListBean> getDataList() {
        return dataList;
    }

    public void setDataList(List<DataListBean> dataList) {
        this.dataList = dataList;
    }

    public static class DataListBean {

        private String title;
        /**
         * The amount is text, so any sign or formatting is exactly what the response sent.
         */
        private String money;
        private String adtime;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getAdtime() {
            return adtime;
        }

        public void setAdtime(String adtime) {
            this.adtime = adtime;
        }
    }
}
