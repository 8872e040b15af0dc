/*
 * Holds a page of service orders: a list of DataListBean rows, each a set of text fields for one
 * order, and a totalPage count. All row values, prices included, are Strings. Unset fields stay
 * null, except totalPage, which stays 0.
 */
package com.lx.gongxuuser.bean;

import com.lx.gongxuuser.http.CommonBean;

import java.util.List;

public class FuWuOrderBean extends CommonBean {

    /**
     * An int, so it reads 0 rather than null when never set.
     */
    private int totalPage;
    private List<DataListBean> dataList;

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    /**
     * Returns the list itself, or null if none was stored.
     */
    public List<DataListBean> getDataList() {
        return dataList;
    }

    public void setDataList(List<DataListBean> dataList) {
        this.dataList = dataList;
    }

    public static class DataListBean {

        private String adtime;
        /**
         * allprice, cmprice and servicesprice are three separate Strings, and this class neither
         * parses them nor relates one to another.
         */
        private String allprice;
        private String cmprice;
        private String ordernum;
        private String servicesname;
        private String servicesprice;
        private String servicestitle;

        public String getAdtime() {
            return adtime;
        }

        public void setAdtime(String adtime) {
            this.adtime = adtime;
        }

        public String getAllprice() {
            return allprice;
        }

        public void setAllprice(String allprice) {
            this.allprice = allprice;
        }

        public String getCmprice() {
            return cmprice;
        }

        public void setCmprice(String cmprice) {
            this.cmprice = cmprice;
        }

        public String getOrdernum() {
            return ordernum;
        }

        public void setOrdernum(String ordernum) {
            this.ordernum = ordernum;
        }

        public String getServicesname() {
            return servicesname;
        }

        public void setServicesname(String servicesname) {
            this.servicesname = servicesname;
        }

        public String getServicesprice() {
            return servicesprice;
        }

        public void setServicesprice(String servicesprice) {
            this.servicesprice = servicesprice;
        }

        public String getServicestitle() {
            return servicestitle;
        }

        public void setServicestitle(String servicestitle) {
            this.servicestitle = servicestitle;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        /**
         * Declared after its accessors, but field position inside a Java class has no effect, so
         * state behaves like the other fields.
         */
        private String state;
    }
}
