/*
 * Holds the result of uploading one tracking number: a success flag, an error message and the
 * number itself. Values come from the three-argument constructor or from setters after the
 * no-argument one.
 */
package com.brirafen.couriers.bean.mqttbean;

/**
 * 上传单号结果
 */
public class MQTTUploadOrderResult {

    /** 是否成功 */
    private boolean IsSuccess;
    /** 错误提示信息 */
    private String Message;
    /** 快递单号 */
    private String ExpressNo;

    public MQTTUploadOrderResult() {
    }

    /**
     * The accessors drop the Is prefix, so the bean property is named success.
     */
    public boolean isSuccess() {
        return IsSuccess;
    }


    public String getExpressNo() {
        return ExpressNo;
    }

    public String getMessage() {
        return Message;
    }

    public void setSuccess(boolean success) {
        IsSuccess = success;
    }

    public void setExpressNo(String expressNo) {
        ExpressNo = expressNo;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public MQTTUploadOrderResult(boolean isSuccess,String message ,String expressNo){
        this.IsSuccess = isSuccess;
        this.Message = message;
        this.ExpressNo = expressNo;
    }
}
