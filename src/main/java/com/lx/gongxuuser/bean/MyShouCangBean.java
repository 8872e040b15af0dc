/*
 * Holds a page of collected services: a list of DataListBean rows plus a totalPage count. Each row
 * carries String fields and one extra boolean, isSlelct, that starts false on every new row.
 */
package com.lx.gongxuuser.bean;

import com.lx.gongxuuser.http.CommonBean;

import java.util.List;

public class MyShouCangBean extends CommonBean {

    /**
     * An int, so 0 when never set.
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

        /**
         * collid and servicesid are separate Strings, and a row holds both.
         */
        private String collid;
        private String salenum;
        private String servicesid;
        private String servicesimage;
        private String servicesname;
        private String servicesprice;
        /**
         * Public and also wrapped by isSlelct() and setSlelct(), so it can be read or written
         * either directly or through the methods, and both reach the same field. A field and a
         * method may share a name in Java.
         */
        public boolean isSlelct = false;

        public boolean isSlelct() {
            return isSlelct;
        }

        /**
         * Overwrites the flag, so setting true twice leaves it true.
         */
        public void setSlelct(boolean slelct) {
            isSlelct = slelct;
        }

        public String getCollid() {
            return collid;
        }

        public void setCollid(String collid) {
            this.collid = collid;
        }

        public String getSalenum() {
            return salenum;
        }

        public void setSalenum(String salenum) {
            this.salenum = salenum;
        }

        public String getServicesid() {
            return servicesid;
        }

        public void setServicesid(String servicesid) {
            this.servicesid = servicesid;
        }

        public String getServicesimage() {
            return servicesimage;
        }

        public void setServicesimage(String servicesimage) {
            this.servicesimage = servicesimage;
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
    }
}
