/*
 * Holds the user's saved addresses as a list of rows. Each row has an addressid, a contact name, a
 * phone and an address split into province, city, area and detail, all stored as given.
 */
package com.lx.gongxuuser.bean;

import com.lx.gongxuuser.http.CommonBean;

import java.util.List;

/**
 * The user's addresses under dataList.
 */
public class MyAddBean extends CommonBean {

    /**
     * Null until set, so check it before iterating or reading its size.
     */
    private List<DataListBean> dataList;

    public List<DataListBean> getDataList() {
        return dataList;
    }

    public void setDataList(List<DataListBean> dataList) {
        this.dataList = dataList;
    }

    public static class DataListBean {

        /**
         * Only list rows carry addressid; MyAddDetailBean's object has no such field, so code that
         * works with one address must keep this id itself.
         */
        private String addressid;
        private String name;
        private String phone;
        /**
         * The four address parts are separate strings; no field here holds the combined text, so a
         * full address has to be joined from them.
         */
        private String province;
        private String city;
        private String area;
        private String addressdetail;

        public String getAddressid() {
            return addressid;
        }

        public void setAddressid(String addressid) {
            this.addressid = addressid;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getArea() {
            return area;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public String getAddressdetail() {
            return addressdetail;
        }

        public void setAddressdetail(String addressdetail) {
            this.addressdetail = addressdetail;
        }
    }
}
