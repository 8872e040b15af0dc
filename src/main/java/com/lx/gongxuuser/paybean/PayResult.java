package com.lx.gongxuuser.paybean;

import java.util.Map;

/**
 * The map that PayTask.payV2 returns, read by its keys resultStatus and result.
 */
public class PayResult {

    /**
     * "9000" means paid; anything else, or null, means not paid.
     */
    private String resultStatus;
    private String result;

    public PayResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
