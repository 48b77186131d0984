/*
 * Holds a call's success flag and message, plus an optional cancel message, a file path, an
 * untyped payload and an open-box code. @SerializedName ties each field to its JSON key. The
 * constructors chain: the two-argument one sets the flag and message, and the three- and
 * four-argument ones call it first, then add Data, or CancelMsg and FilePath.
 */
package com.brirafen.courier.db.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 只返回执行结果的接口数据: {"ExcuteResult":true, "ExcuteMsg":"..."}; 也作为请求结果事件传递
 */
public class ResponseBooleanBean {
    @SerializedName("ExcuteResult")
    private boolean ExcuteResult;
    @SerializedName("ExcuteMsg")
    private String ExcuteMsg;
    @SerializedName("CancelMsg")
    private String CancelMsg;
    @SerializedName("FilePath")
    private String FilePath;
    /**
     * Data is declared as Object, so Gson fills it with a generic form such as a map or a list,
     * and callers must cast or convert it.
     */
    @SerializedName("Data")
    private Object Data;
    /**
     * This field has no setter. It gets a value only from deserialisation, and stays 0 when the
     * key is absent.
     */
    @SerializedName("IotOpenBoxCode")
    private int IotOpenBoxCode;

    public ResponseBooleanBean() {
    }

    public ResponseBooleanBean(boolean excuteResult, String excuteMsg) {
        this.ExcuteResult = excuteResult;
        this.ExcuteMsg = excuteMsg;
    }

    public ResponseBooleanBean(boolean excuteResult, String excuteMsg, Object data) {
        this(excuteResult, excuteMsg);
        this.Data = data;
    }

    public ResponseBooleanBean(boolean excuteResult, String excuteMsg, String cancelMsg, String filePath) {
        this(excuteResult, excuteMsg);
        this.CancelMsg = cancelMsg;
        this.FilePath = filePath;
    }

    public boolean isExcuteResult() {
        return ExcuteResult;
    }

    /**
     * Returns the same value as isExcuteResult; both accessor spellings are kept.
     */
    public boolean getExcuteResult() {
        return ExcuteResult;
    }

    public void setExcuteResult(boolean excuteResult) {
        ExcuteResult = excuteResult;
    }

    public String getExcuteMsg() {
        return ExcuteMsg;
    }

    public void setExcuteMsg(String excuteMsg) {
        ExcuteMsg = excuteMsg;
    }

    public String getCancelMsg() {
        return CancelMsg;
    }

    public void setCancelMsg(String cancelMsg) {
        CancelMsg = cancelMsg;
    }

    public String getFilePath() {
        return FilePath;
    }

    public void setFilePath(String filePath) {
        FilePath = filePath;
    }

    public Object getData() {
        return Data;
    }

    public void setData(Object data) {
        Data = data;
    }

    public int getIotOpenBoxCode() {
        return IotOpenBoxCode;
    }
}
