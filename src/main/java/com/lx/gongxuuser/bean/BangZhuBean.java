/*
 * Holds the help-centre list as plain fields; each accessor only reads or writes its field, with
 * no checks or conversion.
 */
package com.lx.gongxuuser.bean;

import com.lx.gongxuuser.http.CommonBean;

import java.util.List;

/**
 * gethelplist: the help centre's questions and answers.
 */
public class BangZhuBean extends CommonBean {

    /**
     * Stays null until set, so callers should treat a null list as no entries.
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
         * helpid, title and content are all strings, stored exactly as given.
         */
        private String helpid;
        private String title;
        private String content;

        public String getHelpid() {
            return helpid;
        }

        public void setHelpid(String helpid) {
            this.helpid = helpid;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
