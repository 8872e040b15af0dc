/*
 * Carries the city list; each row pairs a cityid with its display name, both as strings.
 */
package com.lx.gongxuuser.bean;

import com.lx.gongxuuser.http.CommonBean;

import java.util.List;

/**
 * getcityList: the cities (sites) the platform serves.
 */
public class CityBean extends CommonBean {

    /**
     * Null until setDataList is called; nothing here turns it into an empty list.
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
         * The id is text, so compare it with equals rather than ==.
         */
        private String cityid;
        private String name;

        public String getCityid() {
            return cityid;
        }

        public void setCityid(String cityid) {
            this.cityid = cityid;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
