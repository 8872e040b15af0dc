/*
 * Carries first-level categories, each an inid and a name, through plain getters and setters that
 * store values unchanged.
 */
package com.lx.gongxuuser.bean;

import com.lx.gongxuuser.http.CommonBean;

import java.util.List;

/**
 * First-level categories under dataList.
 */
public class Entitybean extends CommonBean {

    /**
     * Null until setDataList is called, so loops over it need a null check first.
     */
    private List<DataListBean> dataList;

    public List<DataListBean> getDataList() {
        return dataList;
    }

    public void setDataList(List<DataListBean> dataList) {
        this.dataList = dataList;
    }

    public static class DataListBean {

        private String inid;
        private String name;

        public String getInid() {
            return inid;
        }

        public void setInid(String inid) {
            this.inid = inid;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
