/*
 * Carries an int type and up to eight String values between screens. The constructor takes all
 * nine at once. Getters exist only for the type and the first two key words, and keyWord1 is also
 * a public field.
 */
package com.lx.gongxuuser.event;

/**
 * EventBus message between screens: its type says what happened, the key words carry the values.
 */
public class MessageEvent {

    private int messageType;
    public String keyWord1;
    private String keyWord2;
    private String keyWord3;
    private String keyWord4;
    private String keyWord5;
    private String keyWord6;
    private String keyWord7;
    private String keyWord8;

    /**
     * Each argument lands in the slot with the same number. A slot that a message does not need
     * can simply be null.
     */
    public MessageEvent(int messageType, String keyWord1, String keyWord2, String keyWord3, String keyWord4,
                        String keyWord5, String keyWord6, String keyWord7, String keyWord8) {
        this.messageType = messageType;
        this.keyWord1 = keyWord1;
        this.keyWord2 = keyWord2;
        this.keyWord3 = keyWord3;
        this.keyWord4 = keyWord4;
        this.keyWord5 = keyWord5;
        this.keyWord6 = keyWord6;
        this.keyWord7 = keyWord7;
        this.keyWord8 = keyWord8;
    }

    public int getMessageType() {
        return messageType;
    }

    public String getKeyWord1() {
        return keyWord1;
    }

    public String getKeyWord2() {
        return keyWord2;
    }
}
