/*
 * Holds one page of messages for a paged list. Each row keeps an id, a title, content, a time, and
 * the url or orderId that its type points to, all as strings passed through plain accessors.
 */
package com.lx.gongxuuser.bean;

import com.lx.gongxuuser.http.CommonBean;

import java.util.List;

/**
 * One page of messages plus the total page count, which stays 0 when absent.
 */
public class MyMessageBean extends CommonBean {

    /**
     * The test page < totalPage decides whether to load more; with 0 the list stops after its
     * first page.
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

    /**
     * type "0" opens url, "1" opens the demand order orderId.
     */
    public static class DataListBean {

        private String mid;
        private String title;
        private String content;
        /**
         * Only one of url and orderId is used for a given row, picked by type, so read the one
         * that matches after checking type.
         */
        private String url;
        /**
         * Compare with "0".equals(type) so that a null type falls into neither case instead of
         * throwing.
         */
        private String type;
        private String orderId;
        private String adtime;

        public String getMid() {
            return mid;
        }

        public void setMid(String mid) {
            this.mid = mid;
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

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public String getAdtime() {
            return adtime;
        }

        public void setAdtime(String adtime) {
            this.adtime = adtime;
        }
    }
}
