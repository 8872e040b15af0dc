package com.lx.gongxuuser.bean;

import com.lx.gongxuuser.http.CommonBean;

/**
 * Answer of uploadoneFile: the address the uploaded file is served under, as dataobject.
 */
public class UploadOneBean extends CommonBean {
    private String dataobject;

    public String getDataobject() {
        return dataobject;
    }

    public void setDataobject(String dataobject) {
        this.dataobject = dataobject;
    }
}
