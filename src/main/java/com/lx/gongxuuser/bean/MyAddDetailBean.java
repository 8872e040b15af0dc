/*
 * Holds one address for viewing or editing. It has the same name, phone and four address parts as
 * a MyAddBean row, but no addressid. The accessors store each string unchanged.
 */
package com.lx.gongxuuser.bean;

import com.lx.gongxuuser.http.CommonBean;

/**
 * One address under dataobject.
 */
public class MyAddDetailBean extends CommonBean {

    /**
     * Null until set; a call like getDataobject().getName() must check it first or it throws
     * NullPointerException.
     */
    private DataobjectBean dataobject;

    public DataobjectBean getDataobject() {
        return dataobject;
    }

    public void setDataobject(DataobjectBean dataobject) {
        this.dataobject = dataobject;
    }

    public static class DataobjectBean {

        /**
         * With no id field, this object cannot say which address it is; the caller has to keep the
         * addressid from elsewhere, such as the MyAddBean row.
         */
        private String name;
        private String phone;
        private String province;
        private String city;
        private String area;
        private String addressdetail;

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
