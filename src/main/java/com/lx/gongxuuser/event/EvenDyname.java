/*
 * Holds one VideoActionBean for a posted event; the constructor sets it and the accessor pair
 * reads and replaces it.
 */
package com.lx.gongxuuser.event;

public class EvenDyname {

    private VideoActionBean videoActionBean;

    public EvenDyname(VideoActionBean videoActionBean) {
        this.videoActionBean = videoActionBean;
    }

    public VideoActionBean getVideoActionBean() {
        return videoActionBean;
    }

    public void setVideoActionBean(VideoActionBean videoActionBean) {
        this.videoActionBean = videoActionBean;
    }
}
