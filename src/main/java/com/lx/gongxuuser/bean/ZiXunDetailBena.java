/*
 * Wraps one DataobjectBean with an information item's title and the address of its page. Both are
 * Strings that are stored and returned unchanged.
 */
package com.lx.gongxuuser.bean;

import com.lx.gongxuuser.http.CommonBean;

/**
 * One information item under dataobject: its title and the page to load.
 */
public class ZiXunDetailBena extends CommonBean {

    /**
     * Null when the response carries no item, so callers must check it before reading title or
     * url.
     */
    private DataobjectBean dataobject;

    public DataobjectBean getDataobject() {
        return dataobject;
    }

    public void setDataobject(DataobjectBean dataobject) {
        this.dataobject = dataobject;
    }

    public static class DataobjectBean {

        private String title;
        private String url;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
