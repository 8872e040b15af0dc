/*
 * Holds one service detail record: a nested DataobjectBean whose field names mostly mirror the
 * keys of the sample object in the comment below, plus a totalPage count. The outer class only
 * wraps that object and the page count. Every value inside, including prices, ratings and counts,
 * is kept as text or as a list of text, so callers parse numbers themselves. Nothing here
 * validates, copies or defaults a value: unset fields stay null, except totalPage, which as an int
 * stays 0.
 */
package com.lx.gongxuuser.bean;

import com.lx.gongxuuser.http.CommonBean;

import java.util.List;

/**
 * Extends CommonBean, so it carries whatever fields that class declares in addition to these two.
 */
public class FuWuDetailBean extends CommonBean {

    /**
     * dataobject : {"bannerimages":["string","string"],"cityname":"string","eid":"string","engineerage":"string",
     * "engineericon":"string","engineername":"string","engineerstar":"string","engineerworkingyears":"string",
     * "iscoll":"string","salenum":"string","servicescontent":"string","servicesid":"string","servicesintroduction":"string",
     * "servicesname":"string","servicesprice":"string","servicestitle":"string"}
     */

    private DataobjectBean dataobject;
    /**
     * 总页数
     */
    private int totalPage;

    /**
     * Returns null if no object was ever stored.
     */
    public DataobjectBean getDataobject() {
        return dataobject;
    }

    public void setDataobject(DataobjectBean dataobject) {
        this.dataobject = dataobject;
    }

    /**
     * totalPage is not in the sample object. As an int it reads 0 when never set, so 0 on its own
     * cannot tell an empty result from a missing value.
     */
    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    /**
     * Static, so instances exist without an enclosing FuWuDetailBean.
     */
    public static class DataobjectBean {

        private String cityname;
        private String eid;
        /**
         * engineerage, engineerstar, engineerworkingyears, salenum and servicesprice are Strings,
         * so any arithmetic or sorting on them needs parsing first, and a non-numeric value fails
         * only at that point.
         */
        private String engineerage;
        private String engineericon;
        private String engineername;
        private String engineerstar;
        private String engineerworkingyears;
        /**
         * iscoll is a String rather than a boolean, so callers compare its text.
         */
        private String iscoll;
        private String salenum;
        private String servicescontent;
        private String servicesid;
        private String servicesintroduction;
        private String servicesname;
        private String servicesprice;
        private String servicestitle;
        /**
         * Matches the array under bannerimages in the sample.
         */
        private List<String> bannerimages;
        /**
         * detailimages does not appear in the sample object, and it stays null whenever it is
         * never set.
         */
        private List<String> detailimages;

        public String getCityname() {
            return cityname;
        }

        public void setCityname(String cityname) {
            this.cityname = cityname;
        }

        public String getEid() {
            return eid;
        }

        public void setEid(String eid) {
            this.eid = eid;
        }

        public String getEngineerage() {
            return engineerage;
        }

        public void setEngineerage(String engineerage) {
            this.engineerage = engineerage;
        }

        public String getEngineericon() {
            return engineericon;
        }

        public void setEngineericon(String engineericon) {
            this.engineericon = engineericon;
        }

        public String getEngineername() {
            return engineername;
        }

        public void setEngineername(String engineername) {
            this.engineername = engineername;
        }

        public String getEngineerstar() {
            return engineerstar;
        }

        public void setEngineerstar(String engineerstar) {
            this.engineerstar = engineerstar;
        }

        public String getEngineerworkingyears() {
            return engineerworkingyears;
        }

        public void setEngineerworkingyears(String engineerworkingyears) {
            this.engineerworkingyears = engineerworkingyears;
        }

        public String getIscoll() {
            return iscoll;
        }

        public void setIscoll(String iscoll) {
            this.iscoll = iscoll;
        }

        public String getSalenum() {
            return salenum;
        }

        public void setSalenum(String salenum) {
            this.salenum = salenum;
        }

        public String getServicescontent() {
            return servicescontent;
        }

        public void setServicescontent(String servicescontent) {
            this.servicescontent = servicescontent;
        }

        public String getServicesid() {
            return servicesid;
        }

        public void setServicesid(String servicesid) {
            this.servicesid = servicesid;
        }

        public String getServicesintroduction() {
            return servicesintroduction;
        }

        public void setServicesintroduction(String servicesintroduction) {
            this.servicesintroduction = servicesintroduction;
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

        /**
         * Returns the list reference held by the bean, so a caller who edits it changes the bean's
         * contents too.
         */
        public List<String> getBannerimages() {
            return bannerimages;
        }

        /**
         * Stores the given list as is, so a later change to that list shows up here.
         */
        public void setBannerimages(List<String> bannerimages) {
            this.bannerimages = bannerimages;
        }

        public List<String> getDetailimages() {
            return detailimages;
        }

        public void setDetailimages(List<String> detailimages) {
            this.detailimages = detailimages;
        }
    }
}
