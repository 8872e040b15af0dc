/*
 * Holds one page of repair orders for a paged list. Each row gives a tid, the equipment name, a
 * time and a state as strings, stored unchanged by plain accessors.
 */
package com.lx.gongxuuser.bean;

import com.lx.gongxuuser.http.CommonBean;

import java.util.List;

/**
 * One page of repair-order rows plus the total page count, which stays 0 when absent.
 */
public class GongChangListBean extends CommonBean {

    /**
     * Comparing the current page number with this value shows whether another page exists; a value
     * of 0 ends paging after the first load.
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

    public static class DataListBean {

        /**
         * GongChangDetailBean.DataobjectBean carries a field of the same name; both are strings,
         * so match them with equals.
         */
        private String tid;
        private String equipmentname;
        private String adtime;
        private String state;

        public String getTid() {
            return tid;
        }

        public void setTid(String tid) {
            this.tid = tid;
        }

        public String getEquipmentname() {
            return equipmentname;
        }

        public void setEquipmentname(String equipmentname) {
            this.equipmentname = equipmentname;
        }

        public String getAdtime() {
            return adtime;
        }

        public void setAdtime(String adtime) {
            this.adtime = adtime;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }
    }
}
