/*
 * Holds one page of search results. setTotalPage and setDataList store the count and the rows, and
 * each DataListBean row keeps a service's id, name, image, price and sales count as Strings. No
 * value is checked or converted here, so a list the response leaves out stays null rather than
 * empty.
 */
package com.lx.gongxuuser.bean;

import com.lx.gongxuuser.http.CommonBean;

import java.util.List;

/**
 * One page of services plus the total page count, which stays 0 when absent.
 */
public class SearchSuccessBean extends CommonBean {

    /**
     * An int, so it needs no parsing before it is compared with a page number; with the default 0,
     * even page 1 is already past it.
     */
    private int totalPage;
    /**
     * Null, not empty, when no list is sent, so callers must check before iterating.
     */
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

        private String servicesid;
        private String servicesname;
        private String servicesimage;
        /**
         * The price stays text, so no rounding or number format is applied here.
         */
        private String servicesprice;
        private String salenum;

        public String getServicesid() {
            return servicesid;
        }

        public void setServicesid(String servicesid) {
            this.servicesid = servicesid;
        }

        public String getServicesname() {
            return servicesname;
        }

        public void setServicesname(String servicesname) {
            this.servicesname = servicesname;
        }

        public String getServicesimage() {
            return servicesimage;
        }

        public void setServicesimage(String servicesimage) {
            this.servicesimage = servicesimage;
        }

        public String getServicesprice() {
            return servicesprice;
        }

        public void setServicesprice(String servicesprice) {
            this.servicesprice = servicesprice;
        }

        public String getSalenum() {
            return salenum;
        }

        public void setSalenum(String salenum) {
            this.salenum = salenum;
        }
    }
}
