package com.lx.gongxuuser.event;

/**
 * Payload of EvenDyname: the state an order row moves to.
 */
public class VideoActionBean {

    private String state;

    public VideoActionBean() {
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }
}
