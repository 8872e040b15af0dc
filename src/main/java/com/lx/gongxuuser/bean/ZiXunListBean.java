/*
 * Holds one page of information items and the page total. Each DataListBean row has an id, a
 * title, an image address and a time, all Strings passed through unchanged.
 */
package com.lx.gongxuuser.bean;

import com.lx.gongxuuser.http.CommonBean;

import java.util.List;

/**
 * One page of information items plus the total page count, which stays 0 when absent.
 */
public class ZiXunListBean extends CommonBean {

    /**
     * An int, so a missing total reads as 0, and no parsing is needed before it is compared with a
     * page number.
     */
    private int totalPage;
    /**
     * Null rather than empty when no list is sent, so callers must check it before iterating.
     */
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
         * infoid is the value that tells one item apart from the other rows on the page.
         */
        private String infoid;
        private String title;
        private String image;
        private String adtime;

        public String getInfoid() {
            return infoid;
        }

        public void setInfoid(String infoid) {
            this.infoid = infoid;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getAdtime() {
            return adtime;
        }

        public void setAdtime(String adtime) {
            this.adtime = adtime;
        }
    }
}
