/*
 * Holds the detail of one service order as a single nested DataobjectBean whose fields match, one
 * for one, the keys listed in the comments below. The outer class only wraps that object. The
 * nested class is a flat set of String fields with a getter and a setter each, and nothing parses,
 * checks or copies them. Times, prices, flags and phone numbers all arrive and leave as text, so
 * any formatting or arithmetic is left to callers. A field never set is null.
 */
package com.lx.gongxuuser.bean;

import com.lx.gongxuuser.http.CommonBean;

/**
 * Extends CommonBean, adding only the dataobject field on top of what that class holds.
 */
public class FuWuOrderDetailBean extends CommonBean {

    /**
     * dataobject : {"address":"string","addressdetail":"string","adtime":"string","allprice":"string",
     * "cmprice":"string","eid":"string","engineerage":"string","engineericon":"string","engineername":"string",
     * "engineernum":"string","engineerphone":"string","engineerstar":"string","engineerworkingyears":"string",
     * "gcsqrtime":"string","isinvoice":"string","name":"string","ordernum":"string","paytype":"string",
     * "phone":"string","pjtime":"string","qxtime":"string","servicesbannerimages":"string",
     * "servicesintroduction":"string","servicesname":"string","servicesprice":"string",
     * "servicestitle":"string","state":"string","yhqrtime":"string","zftime":"string"}
     */

    private DataobjectBean dataobject;

    /**
     * Returns null if no DataobjectBean has been stored.
     */
    public DataobjectBean getDataobject() {
        return dataobject;
    }

    public void setDataobject(DataobjectBean dataobject) {
        this.dataobject = dataobject;
    }

    /**
     * Static nested class, so it can be built on its own, without an outer FuWuOrderDetailBean.
     */
    public static class DataobjectBean {
        /**
         * address : string
         * addressdetail : string
         * adtime : string
         * allprice : string
         * cmprice : string
         * eid : string
         * engineerage : string
         * engineericon : string
         * engineername : string
         * engineernum : string
         * engineerphone : string
         * engineerstar : string
         * engineerworkingyears : string
         * gcsqrtime : string
         * isinvoice : string
         * name : string
         * ordernum : string
         * paytype : string
         * phone : string
         * pjtime : string
         * qxtime : string
         * servicesbannerimages : string
         * servicesintroduction : string
         * servicesname : string
         * servicesprice : string
         * servicestitle : string
         * state : string
         * yhqrtime : string
         * zftime : string
         */

        private String address;
        /**
         * address and addressdetail are two separate Strings, and nothing here joins them into one
         * line.
         */
        private String addressdetail;
        /**
         * adtime, gcsqrtime, pjtime, qxtime, yhqrtime and zftime are stored as raw text with no
         * date parsing or format check, so each keeps whatever form it was given.
         */
        private String adtime;
        /**
         * allprice, cmprice and servicesprice are independent Strings, and no total is computed or
         * checked against the others here.
         */
        private String allprice;
        private String cmprice;
        /**
         * eid is text, so compare it with equals rather than ==, which tests object identity.
         */
        private String eid;
        private String engineerage;
        private String engineericon;
        private String engineername;
        /**
         * engineernum and engineerphone are Strings, so leading zeros or a plus sign survive
         * exactly as received.
         */
        private String engineernum;
        private String engineerphone;
        private String engineerstar;
        private String engineerworkingyears;
        private String gcsqrtime;
        /**
         * isinvoice is a String rather than a boolean, so callers test its text, and null means it
         * was never set.
         */
        private String isinvoice;
        private String name;
        /**
         * ordernum is kept as text, which also avoids overflow for long digit runs.
         */
        private String ordernum;
        private String paytype;
        private String phone;
        private String pjtime;
        private String qxtime;
        /**
         * servicesbannerimages is one String here, not a list, unlike bannerimages in
         * FuWuDetailBean.
         */
        private String servicesbannerimages;
        private String servicesintroduction;
        private String servicesname;
        private String servicesprice;
        private String servicestitle;
        /**
         * state is plain text, and this class defines no set of allowed values and accepts any
         * string.
         */
        private String state;
        private String yhqrtime;
        private String zftime;

        /**
         * Each getter below returns its field unchanged, with no trimming or default.
         */
        public String getAddress() {
            return address;
        }

        /**
         * Each setter below overwrites its field with the argument as given, null included.
         */
        public void setAddress(String address) {
            this.address = address;
        }

        public String getAddressdetail() {
            return addressdetail;
        }

        public void setAddressdetail(String addressdetail) {
            this.addressdetail = addressdetail;
        }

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

        public String getEngineernum() {
            return engineernum;
        }

        public void setEngineernum(String engineernum) {
            this.engineernum = engineernum;
        }

        public String getEngineerphone() {
            return engineerphone;
        }

        public void setEngineerphone(String engineerphone) {
            this.engineerphone = engineerphone;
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

        public String getGcsqrtime() {
            return gcsqrtime;
        }

        public void setGcsqrtime(String gcsqrtime) {
            this.gcsqrtime = gcsqrtime;
        }

        public String getIsinvoice() {
            return isinvoice;
        }

        public void setIsinvoice(String isinvoice) {
            this.isinvoice = isinvoice;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * Returns ordernum exactly as stored, and an unset value gives null rather than an empty
         * string.
         */
        public String getOrdernum() {
            return ordernum;
        }

        public void setOrdernum(String ordernum) {
            this.ordernum = ordernum;
        }

        /**
         * paytype is text too, and no mapping from it to any enum or constant exists in this
         * class.
         */
        public String getPaytype() {
            return paytype;
        }

        public void setPaytype(String paytype) {
            this.paytype = paytype;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getPjtime() {
            return pjtime;
        }

        public void setPjtime(String pjtime) {
            this.pjtime = pjtime;
        }

        public String getQxtime() {
            return qxtime;
        }

        public void setQxtime(String qxtime) {
            this.qxtime = qxtime;
        }

        public String getServicesbannerimages() {
            return servicesbannerimages;
        }

        public void setServicesbannerimages(String servicesbannerimages) {
            this.servicesbannerimages = servicesbannerimages;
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

        /**
         * servicesprice comes back as text, so converting it, for instance with new BigDecimal,
         * throws NumberFormatException if the text is not a number.
         */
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

        /**
         * Accepts any string, so a state change made here is not checked against the current
         * state.
         */
        public void setState(String state) {
            this.state = state;
        }

        public String getYhqrtime() {
            return yhqrtime;
        }

        public void setYhqrtime(String yhqrtime) {
            this.yhqrtime = yhqrtime;
        }

        public String getZftime() {
            return zftime;
        }

        public void setZftime(String zftime) {
            this.zftime = zftime;
        }
    }
}
