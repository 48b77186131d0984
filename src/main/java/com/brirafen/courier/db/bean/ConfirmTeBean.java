/*
 * Holds the result of a confirmation: a success flag, an int message type and a tip text, each
 * with a getter and setter.
 */
package com.brirafen.courier.db.bean;

/**
 * Result shown after confirming an authorisation: message type and tip.
 */
public class ConfirmTeBean {
    private boolean ExcuteResult;
    private int MessageType;
    private String MessageTip;

    /**
     * Leaves ExcuteResult false, MessageType 0 and MessageTip null, which are the Java defaults,
     * until the setters fill them.
     */
    public ConfirmTeBean() {
    }
    
    /**
     * Always marks the result as successful; only the type and tip vary. For example, new
     * ConfirmTeBean(1, tip) gives ExcuteResult true.
     */
    public ConfirmTeBean(int messageType, String messageTip) {
        this.ExcuteResult = true;
        this.MessageType = messageType;
        this.MessageTip = messageTip;
    }
    
    public boolean isExcuteResult() {
        return ExcuteResult;
    }

    public void setExcuteResult(boolean ExcuteResult) {
        this.ExcuteResult = ExcuteResult;
    }

    public int getMessageType() {
        return MessageType;
    }

    public void setMessageType(int MessageType) {
        this.MessageType = MessageType;
    }

    public String getMessageTip() {
        return MessageTip;
    }

    public void setMessageTip(String MessageTip) {
        this.MessageTip = MessageTip;
    }

}
