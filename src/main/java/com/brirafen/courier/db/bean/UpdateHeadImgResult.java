/*
 * Carries the outcome of a head image update: a message, a success flag and the new image URL,
 * each with a plain getter and setter.
 */
package com.brirafen.courier.db.bean;

public class UpdateHeadImgResult {
    private String ExcuteMsg;
    /**
     * Defaults to false, so an object whose flag was never set reports false.
     */
    private boolean ExcuteResult;
    private String HeadImgUrl;
    /**
     * ExcuteMsg : string
     * ExcuteResult : true
     * HeadImgUrl : string
     */


    public String getExcuteMsg() {
        return ExcuteMsg;
    }

    public void setExcuteMsg(String ExcuteMsg) {
        this.ExcuteMsg = ExcuteMsg;
    }

    public boolean isExcuteResult() {
        return ExcuteResult;
    }

    public void setExcuteResult(boolean ExcuteResult) {
        this.ExcuteResult = ExcuteResult;
    }

    public String getHeadImgUrl() {
        return HeadImgUrl;
    }

    public void setHeadImgUrl(String HeadImgUrl) {
        this.HeadImgUrl = HeadImgUrl;
    }
}
