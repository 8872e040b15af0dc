/*
 * Holds one detail record as a nested DataobjectBean whose fields follow the keys listed in the
 * comments below, wrapped by an outer class that carries nothing else. Every field is a String
 * except describeimage, a list of Strings, so times, prices, flags and identifiers all stay as
 * text for callers to interpret. Fields never set stay null.
 */
package com.lx.gongxuuser.bean;

import com.lx.gongxuuser.http.CommonBean;

import java.util.List;

/**
 * Extends CommonBean and adds only dataobject.
 */
public class XuQiuDetailBean extends CommonBean {

    /**
     * dataobject : {"address":"string","addressid":"string","adtime":"string","allprice":"string",
     * "cmprice":"string","companyname":"string","describeimage":["string","string"],"describes":"string",
     * "eid":"string","engineerage":"string","engineericon":"string","engineername":"string",
     * "engineernum":"string","engineerphone":"string","engineerstar":"string","engineerworkingyears":"string",
     * "equipmentname":"string","expecttime":"string","gcsqrtime":"string","image1":"string","image2":"string",
     * "industrys":"string","inid":"string","isgong":"string","isinvoice":"string","jdtime":"string",
     * "name":"string","ordernum":"string","paytype":"string","phone":"string","pjtime":"string",
     * "price":"string","qualifications":"string","qxtime":"string","reason":"string","shtime":"string",
     * "state":"string","yhqrtime":"string","zftime":"string"}
     */

    private DataobjectBean dataobject;

    /**
     * Returns null when no DataobjectBean was stored.
     */
    public DataobjectBean getDataobject() {
        return dataobject;
    }

    public void setDataobject(DataobjectBean dataobject) {
        this.dataobject = dataobject;
    }

    /**
     * Static nested class with one private field per key, and it holds no link back to an outer
     * instance.
     */
    public static class DataobjectBean {
        /**
         * address : string
         * addressid : string
         * adtime : string
         * allprice : string
         * cmprice : string
         * companyname : string
         * describeimage : ["string","string"]
         * describes : string
         * eid : string
         * engineerage : string
         * engineericon : string
         * engineername : string
         * engineernum : string
         * engineerphone : string
         * engineerstar : string
         * engineerworkingyears : string
         * equipmentname : string
         * expecttime : string
         * gcsqrtime : string
         * image1 : string
         * image2 : string
         * industrys : string
         * inid : string
         * isgong : string
         * isinvoice : string
         * jdtime : string
         * name : string
         * ordernum : string
         * paytype : string
         * phone : string
         * pjtime : string
         * price : string
         * qualifications : string
         * qxtime : string
         * reason : string
         * shtime : string
         * state : string
         * yhqrtime : string
         * zftime : string
         */

        private String address;
        /**
         * addressdetail is not among the keys in either comment above, yet it has a field and
         * accessors, and it stays null when never set.
         */
        private String addressdetail;
        /**
         * addressid and address are separate Strings, and neither is checked against the other.
         */
        private String addressid;
        /**
         * adtime, expecttime, gcsqrtime, jdtime, pjtime, qxtime, shtime, yhqrtime and zftime are
         * all raw text with no date type or parsing, so their format is whatever was stored.
         */
        private String adtime;
        /**
         * allprice, cmprice and price are three independent Strings, and this class neither sums
         * them nor compares them.
         */
        private String allprice;
        private String cmprice;
        /**
         * companyname, industrys, equipmentname and qualifications are free text with no length or
         * content check.
         */
        private String companyname;
        /**
         * describes is one String, while describeimage below is a list of Strings.
         */
        private String describes;
        private String eid;
        private String engineerage;
        private String engineericon;
        private String engineername;
        private String engineernum;
        private String engineerphone;
        private String engineerstar;
        private String engineerworkingyears;
        private String equipmentname;
        private String expecttime;
        private String gcsqrtime;
        /**
         * image1 and image2 are two fixed single-value fields, not a list, so a third value has no
         * place in this class.
         */
        private String image1;
        private String image2;
        private String industrys;
        /**
         * inid, eid and addressid are Strings, so compare them with equals, since == on Strings
         * tests object identity.
         */
        private String inid;
        /**
         * isgong and isinvoice are Strings, not booleans, so each caller decides which text counts
         * as true.
         */
        private String isgong;
        private String isinvoice;
        private String jdtime;
        private String name;
        private String ordernum;
        private String paytype;
        /**
         * phone, engineerphone and engineernum are text, which keeps leading zeros and any plus
         * sign intact.
         */
        private String phone;
        private String pjtime;
        private String price;
        private String qualifications;
        private String qxtime;
        /**
         * reason is free text with no length limit here.
         */
        private String reason;
        private String shtime;
        /**
         * state accepts any String, and no allowed values or transitions are enforced in this
         * class.
         */
        private String state;
        private String yhqrtime;
        private String zftime;
        /**
         * The only collection field here, and its getter returns the list itself, so edits made
         * through it change this bean.
         */
        private List<String> describeimage;

        /**
         * These first accessors are out of field order, which has no effect at runtime.
         */
        public String getIsgong() {
            return isgong;
        }

        public void setIsgong(String isgong) {
            this.isgong = isgong;
        }

        public String getEngineernum() {
            return engineernum;
        }

        public void setEngineernum(String engineernum) {
            this.engineernum = engineernum;
        }

        public String getInid() {
            return inid;
        }

        public void setInid(String inid) {
            this.inid = inid;
        }

        public String getAddressid() {
            return addressid;
        }

        public void setAddressid(String addressid) {
            this.addressid = addressid;
        }

        public String getImage1() {
            return image1;
        }

        public void setImage1(String image1) {
            this.image1 = image1;
        }

        public String getImage2() {
            return image2;
        }

        public void setImage2(String image2) {
            this.image2 = image2;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        /**
         * Returns null when addressdetail was never set.
         */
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

        /**
         * Returns the stored text, so converting it with Double.parseDouble, for example, throws
         * NumberFormatException when the text is not a number and NullPointerException when it is
         * null.
         */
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

        public String getCompanyname() {
            return companyname;
        }

        public void setCompanyname(String companyname) {
            this.companyname = companyname;
        }

        public String getDescribes() {
            return describes;
        }

        public void setDescribes(String describes) {
            this.describes = describes;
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

        public String getEquipmentname() {
            return equipmentname;
        }

        public void setEquipmentname(String equipmentname) {
            this.equipmentname = equipmentname;
        }

        /**
         * expecttime comes back exactly as stored, so any comparison with the current time needs a
         * parse step first.
         */
        public String getExpecttime() {
            return expecttime;
        }

        public void setExpecttime(String expecttime) {
            this.expecttime = expecttime;
        }

        public String getGcsqrtime() {
            return gcsqrtime;
        }

        public void setGcsqrtime(String gcsqrtime) {
            this.gcsqrtime = gcsqrtime;
        }

        public String getIndustrys() {
            return industrys;
        }

        public void setIndustrys(String industrys) {
            this.industrys = industrys;
        }

        /**
         * Returns the raw text, so a caller testing "1".equals(getIsinvoice()) gets false for null
         * without throwing.
         */
        public String getIsinvoice() {
            return isinvoice;
        }

        public void setIsinvoice(String isinvoice) {
            this.isinvoice = isinvoice;
        }

        public String getJdtime() {
            return jdtime;
        }

        public void setJdtime(String jdtime) {
            this.jdtime = jdtime;
        }

        /**
         * name is kept separate from engineername and companyname, and this class never falls back
         * from one to another.
         */
        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getOrdernum() {
            return ordernum;
        }

        public void setOrdernum(String ordernum) {
            this.ordernum = ordernum;
        }

        /**
         * paytype is text with no mapping to any enum or constant here.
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

        public String getPrice() {
            return price;
        }

        /**
         * Overwrites price with no check, so a non-numeric or null value is stored as given.
         */
        public void setPrice(String price) {
            this.price = price;
        }

        public String getQualifications() {
            return qualifications;
        }

        public void setQualifications(String qualifications) {
            this.qualifications = qualifications;
        }

        public String getQxtime() {
            return qxtime;
        }

        public void setQxtime(String qxtime) {
            this.qxtime = qxtime;
        }

        public String getReason() {
            return reason;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }

        public String getShtime() {
            return shtime;
        }

        public void setShtime(String shtime) {
            this.shtime = shtime;
        }

        public String getState() {
            return state;
        }

        /**
         * Replaces state outright, and the previous value is not kept.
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

        /**
         * Like every other time field here, returns text, or null if never set.
         */
        public String getZftime() {
            return zftime;
        }

        public void setZftime(String zftime) {
            this.zftime = zftime;
        }

        public List<String> getDescribeimage() {
            return describeimage;
        }

        /**
         * Stores the caller's list reference, so later changes to that list appear in this bean,
         * and null is accepted.
         */
        public void setDescribeimage(List<String> describeimage) {
            this.describeimage = describeimage;
        }
    }
}
