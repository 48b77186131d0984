/*
 * Copies one OrderInfo2 into a flat upload record when built: blank pay amounts become "0" and the
 * order time is passed through TimeUtils.formatUnixSeconds and stored as text. After construction
 * the accessors can overwrite most fields, but SmsType, IsForce and PhoneSource have no accessors,
 * and ImageNotify is not set by the constructor.
 */
package com.brirafen.courier.db.bean;

import com.brirafen.couriers.utils.TimeUtils;
import com.brirafen.couriers.utils.InputValidator;

import orderinfo.OrderInfo2;

public class OrderComeDataUpBean {
    /**
     * These fields have no access modifier, so classes in com.brirafen.courier.db.bean can read and
     * write them directly, bypassing the setters.
     */
    String ExpressNo, ReceiverMobile, ExpressCompanyId, ArrivePayAmount, InsteadPayAmount, Time, PhotoUrl;
    /**
     * SmsType, IsForce and PhoneSource are set only by the constructor and have no getters or
     * setters, so only code in this package or reflection can read them.
     */
    int SmsType;
    /**
     * ImageNotify is not taken from OrderInfo2; it stays false until setImageNotify is called.
     */
    boolean IsForce, ImageNotify;
    String PhoneSource;

    /**
     * Calls methods on orderInfo2 straight away, so passing null throws NullPointerException
     * before any field is set.
     */
    public OrderComeDataUpBean(OrderInfo2 orderInfo2) {
        this.ExpressNo = orderInfo2.getExpressNo();
        ReceiverMobile = orderInfo2.getReceiverMobile();
        ExpressCompanyId = orderInfo2.getExpressCompanyId();
        // When InputValidator.isBlank reports the amount blank, the text "0" is stored; otherwise
        // the original string is kept as is, with no numeric parsing or formatting.
        ArrivePayAmount = InputValidator.isBlank(orderInfo2.getArrivePayAmount()) ? "0" : orderInfo2.getArrivePayAmount();
        InsteadPayAmount = InputValidator.isBlank(orderInfo2.getInsteadPayAmount()) ? "0" : orderInfo2.getInsteadPayAmount();
        // Time holds the String form of TimeUtils.formatUnixSeconds applied to the order time, not
        // the order time itself.
        Time = String.valueOf(TimeUtils.formatUnixSeconds(orderInfo2.getTime()));
        PhotoUrl = orderInfo2.getPhotoUrl();
        // Copies the value once; later changes to orderInfo2 are not seen by this bean.
        SmsType = orderInfo2.getSmsType();
        IsForce = orderInfo2.isForce();
        PhoneSource = orderInfo2.getPhoneSource();
    }

    public String getArrivePayAmount() {
        return ArrivePayAmount;
    }

    public String getExpressCompanyId() {
        return ExpressCompanyId;
    }

    public String getExpressNo() {
        return ExpressNo;
    }

    public String getInsteadPayAmount() {
        return InsteadPayAmount;
    }

    public String getPhotoUrl() {
        return PhotoUrl;
    }

    public String getReceiverMobile() {
        return ReceiverMobile;
    }

    public String getTime() {
        return Time;
    }

    public boolean isImageNotify() {
        return ImageNotify;
    }

    public void setArrivePayAmount(String arrivePayAmount) {
        ArrivePayAmount = arrivePayAmount;
    }

    public void setExpressCompanyId(String expressCompanyId) {
        ExpressCompanyId = expressCompanyId;
    }

    public void setExpressNo(String expressNo) {
        ExpressNo = expressNo;
    }

    public void setImageNotify(boolean imageNotify) {
        ImageNotify = imageNotify;
    }

    public void setInsteadPayAmount(String insteadPayAmount) {
        InsteadPayAmount = insteadPayAmount;
    }

    public void setPhotoUrl(String photoUrl) {
        PhotoUrl = photoUrl;
    }

    public void setReceiverMobile(String receiverMobile) {
        ReceiverMobile = receiverMobile;
    }

    /**
     * Stores the value as given, with no call to TimeUtils.formatUnixSeconds, so it replaces the
     * value the constructor formatted.
     */
    public void setTime(String time) {
        Time = time;
    }
}
