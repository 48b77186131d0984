/*
 * Request body for signing out a parcel, with all nine fields held as strings: carrier id,
 * tracking number, coordinates, photo url, receiver mobile and name, time and type. Each accessor
 * reads or writes one field unchanged, so formatting is up to the caller.
 */
package com.brirafen.couriers.bean;

public class SignOutRequest {
    private String ExpressCompanyId;
    private String ExpressNo;
    /**
     * Latitude and Longitude are strings, so no numeric range check happens here and the caller
     * chooses the number format.
     */
    private String Latitude;
    private String Longitude;
    private String PhotoUrl;
    private String ReceiverMobile;
    private String ReceiverName;
    /**
     * Not parsed or checked here.
     */
    private String Time;
    /**
     * A string, so any allowed set of values is not enforced by this class.
     */
    private String Type;

    public String getExpressCompanyId() {
        return this.ExpressCompanyId;
    }

    public String getExpressNo() {
        return this.ExpressNo;
    }

    public String getLatitude() {
        return this.Latitude;
    }

    public String getLongitude() {
        return this.Longitude;
    }

    public String getPhotoUrl() {
        return this.PhotoUrl;
    }

    public String getReceiverMobile() {
        return this.ReceiverMobile;
    }

    public String getReceiverName() {
        return this.ReceiverName;
    }

    public String getTime() {
        return this.Time;
    }

    public String getType() {
        return this.Type;
    }

    public void setExpressCompanyId(String expressCompanyId) {
        this.ExpressCompanyId = expressCompanyId;
    }

    public void setExpressNo(String expressNo) {
        this.ExpressNo = expressNo;
    }

    public void setLatitude(String latitude) {
        this.Latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.Longitude = longitude;
    }

    public void setPhotoUrl(String photoUrl) {
        this.PhotoUrl = photoUrl;
    }

    public void setReceiverMobile(String receiverMobile) {
        this.ReceiverMobile = receiverMobile;
    }

    public void setReceiverName(String receiverName) {
        this.ReceiverName = receiverName;
    }

    public void setTime(String time) {
        this.Time = time;
    }

    public void setType(String type) {
        this.Type = type;
    }
}
