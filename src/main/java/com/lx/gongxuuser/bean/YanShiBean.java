/*
 * Holds the list of extend-time choices. Each choice is an id and a number of hours, both Strings.
 */
package com.lx.gongxuuser.bean;

import com.lx.gongxuuser.http.CommonBean;

import java.util.List;

/**
 * Extend-time options under dataList; times is a number of hours.
 */
public class YanShiBean extends CommonBean {

    private List<DataListBean> dataList;

    public List<DataListBean> getDataList() {
        return dataList;
    }

    public void setDataList(List<DataListBean> dataList) {
        this.dataList = dataList;
    }

    public static class DataListBean {

        /**
         * Each DataListBean pairs an option id with its hours, and both are stored unchanged.
         */
        private String timesid;
        /**
         * The hours are text, so any arithmetic on them needs parsing first.
         */
        private String times;

        public String getTimesid() {
            return timesid;
        }

        public void setTimesid(String timesid) {
            this.timesid = timesid;
        }

        public String getTimes() {
            return times;
        }

        public void setTimes(String times) {
            this.times = times;
        }
    }
}
