package com.lx.gongxuuser.event;

/**
 * Payload of EvenDyname: the state an order row moves to, and the order number of that row.
 */
public class VideoActionBean {

    private String state;
    private String ordernum;

    public VideoActionBean() {
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getOrdernum() {
        return ordernum;
    }

    public void setOrdernum(String ordernum) {
        this.ordernum = ordernum;
    }
}
