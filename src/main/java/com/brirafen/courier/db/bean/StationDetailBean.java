/*
 * Holds four pieces of station text (address, contact mobile, contact name and station name), each
 * with a plain getter and setter. Nothing is checked or defaulted, so every getter returns null
 * until its setter runs.
 */
package com.brirafen.courier.db.bean;

public class StationDetailBean {
    private String Address;
    private String ContactMobile;
    private String ContactName;
    private String StationName;

    public String getAddress() {
        return Address;
    }

    public String getContactMobile() {
        return ContactMobile;
    }

    public String getContactName() {
        return ContactName;
    }

    public String getStationName() {
        return StationName;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public void setContactMobile(String contactMobile) {
        ContactMobile = contactMobile;
    }

    public void setContactName(String contactName) {
        ContactName = contactName;
    }

    public void setStationName(String stationName) {
        StationName = stationName;
    }
}
