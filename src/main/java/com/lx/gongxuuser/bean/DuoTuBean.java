/*
 * Adds a list of strings, dataarr, to the fields inherited from CommonBean.
 */
package com.lx.gongxuuser.bean;

import com.lx.gongxuuser.http.CommonBean;

import java.util.List;

public class DuoTuBean extends CommonBean {

    private List<String> dataarr;

    public List<String> getDataarr() {
        return dataarr;
    }

    public void setDataarr(List<String> dataarr) {
        this.dataarr = dataarr;
    }
}
