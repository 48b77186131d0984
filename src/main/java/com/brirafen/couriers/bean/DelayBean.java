/*
 * Holds an account mobile, a remark, a show-video flag and a server submit time kept as a string,
 * with plain accessors and no checks.
 */
package com.brirafen.couriers.bean;

public class DelayBean {

    private String AccountMobile;
    private String Remark;
    private boolean ShowVideo;
    private String SubmitServerTime;

    public String getAccountMobile() {
        return AccountMobile;
    }

    public String getRemark() {
        return Remark;
    }

    /**
     * ShowVideo is a primitive boolean read through isShowVideo, so it is false until set.
     */
    public boolean isShowVideo() {
        return ShowVideo;
    }

    public String getSubmitServerTime() {
        return SubmitServerTime;
    }

    public void setAccountMobile(String AccountMobile) {
        this.AccountMobile = AccountMobile;
    }

    public void setRemark(String Remark) {
        this.Remark = Remark;
    }

    public void setShowVideo(boolean ShowVideo) {
        this.ShowVideo = ShowVideo;
    }

    public void setSubmitServerTime(String SubmitServerTime) {
        this.SubmitServerTime = SubmitServerTime;
    }
}
