package com.brirafen.couriers.bean;

/**
 * One day of the courier's send report (V2/CourierUser/CourierSendReport): date and count.
 */
public class CourierSendReportBean {
    private String DateTime;
    private int Count;

    public String getDateTime() {
        return DateTime;
    }

    public void setDateTime(String DateTime) {
        this.DateTime = DateTime;
    }

    public int getCount() {
        return Count;
    }

    public void setCount(int Count) {
        this.Count = Count;
    }

}
