/*
 * Exposes a single repair order for reading only: the outer bean and its DataobjectBean have
 * getters but no setters. The private fields can therefore be filled only by code that writes them
 * directly, such as a reflection-based parser.
 */
package com.lx.gongxuuser.bean;

import com.lx.gongxuuser.http.CommonBean;

/**
 * One repair order under dataobject (myorderreformdetail).
 */
public class GongChangDetailBean extends CommonBean {

    /**
     * With no setter, dataobject stays null unless written directly, so check it before calling
     * its getters.
     */
    private DataobjectBean dataobject;

    public DataobjectBean getDataobject() {
        return dataobject;
    }

    public static class DataobjectBean {

        private String tid;
        private String equipmentname;
        private String describes;
        private String name;
        private String phone;
        private String address;
        /**
         * State is a raw string; this class gives it no meaning and no check.
         */
        private String state;
        private String adtime;

        public String getTid() {
            return tid;
        }

        public String getEquipmentname() {
            return equipmentname;
        }

        public String getDescribes() {
            return describes;
        }

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }

        public String getAddress() {
            return address;
        }

        public String getState() {
            return state;
        }

        public String getAdtime() {
            return adtime;
        }
    }
}
