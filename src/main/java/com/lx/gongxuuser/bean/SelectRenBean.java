/*
 * Holds a list of DataListBean rows, each a set of engineer String fields. Unlike FuWuOrderBean
 * and MyShouCangBean it has no totalPage count, so the list is its whole content, and dataList is
 * null until set.
 */
package com.lx.gongxuuser.bean;

import com.lx.gongxuuser.http.CommonBean;

import java.util.List;

public class SelectRenBean extends CommonBean {

    private List<DataListBean> dataList;

    /**
     * Returns the list reference itself, so editing it edits this bean.
     */
    public List<DataListBean> getDataList() {
        return dataList;
    }

    public void setDataList(List<DataListBean> dataList) {
        this.dataList = dataList;
    }

    /**
     * Static, so rows can be created without an enclosing SelectRenBean.
     */
    public static class DataListBean {

        private String eid;
        /**
         * engineerage, engineerstar and engineerworkingyears are Strings, so sorting rows by them
         * compares text: "10" sorts before "9" unless the values are parsed first.
         */
        private String engineerage;
        private String engineericon;
        private String engineername;
        /**
         * engineernum and eid are separate fields, and no link between them is enforced here.
         */
        private String engineernum;
        private String engineerstar;
        private String engineerworkingyears;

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
    }
}
