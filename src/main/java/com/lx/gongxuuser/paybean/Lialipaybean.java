package com.lx.gongxuuser.paybean;

import com.lx.gongxuuser.http.CommonBean;

/**
 * Alipay order string under body, handed to PayTask.payV2.
 */
public class Lialipaybean extends CommonBean {

    private String body;

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }
}
