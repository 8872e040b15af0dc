package com.lx.gongxuuser.http;

/**
 * Envelope every response carries: result "0" is success, anything else a refusal explained by resultNote.
 */
public class CommonBean {

    private String result;
    private String resultNote;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getResultNote() {
        return resultNote;
    }

    public void setResultNote(String resultNote) {
        this.resultNote = resultNote;
    }
}
