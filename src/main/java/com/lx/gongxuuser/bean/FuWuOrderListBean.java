/*
 * Holds one page of demand orders for a paged list. totalPage tells the caller how many pages
 * exist. Each DataListBean row holds the order's number, times, categories, equipment, price and
 * state, all as strings that the accessors pass through unchanged.
 */
package com.lx.gongxuuser.bean;

import com.lx.gongxuuser.http.CommonBean;

import java.util.List;

/**
 * One page of demand-order rows plus the total page count, which stays 0 when absent.
 */
public class FuWuOrderListBean extends CommonBean {

    /**
     * A caller loading page n can test n < totalPage to decide whether more pages exist; with the
     * value 0 that test fails at once, so loading stops after the first page.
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

    /**
     * jdtime is "yyyy-MM-dd HH:mm:ss" and currenttime is epoch milliseconds as digits; state is "0".."9" and must not be null.
     */
    public static class DataListBean {

        private String ordernum;
        private String adtime;
        private String industrys;
        private String equipmentname;
        /**
         * The price is text, so any arithmetic needs parsing first, for example new
         * BigDecimal(price).
         */
        private String price;
        private String expecttime;
        /**
         * For the time elapsed since jdtime, parse it with SimpleDateFormat in that pattern and
         * subtract its millis from Long.parseLong(currenttime); a difference of 7,200,000 is two
         * hours.
         */
        private String jdtime;
        private String currenttime;
        /**
         * State is a single digit, so it can go straight into a String switch or an equals test; a
         * switch on a null String would throw NullPointerException.
         */
        private String state;

        public String getOrdernum() {
            return ordernum;
        }

        public void setOrdernum(String ordernum) {
            this.ordernum = ordernum;
        }

        public String getAdtime() {
            return adtime;
        }

        public void setAdtime(String adtime) {
            this.adtime = adtime;
        }

        public String getIndustrys() {
            return industrys;
        }

        public void setIndustrys(String industrys) {
            this.industrys = industrys;
        }

        public String getEquipmentname() {
            return equipmentname;
        }

        public void setEquipmentname(String equipmentname) {
            this.equipmentname = equipmentname;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getExpecttime() {
            return expecttime;
        }

        public void setExpecttime(String expecttime) {
            this.expecttime = expecttime;
        }

        public String getJdtime() {
            return jdtime;
        }

        public void setJdtime(String jdtime) {
            this.jdtime = jdtime;
        }

        public String getCurrenttime() {
            return currenttime;
        }

        public void setCurrenttime(String currenttime) {
            this.currenttime = currenttime;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }
    }
}
