package com.brirafen.couriers.bean;

/**
 * An agreement page address (APP/GetAgreementUrl).
 */
public class MyRule {
    private String Url;

    public String getUrl() {
        return Url;
    }

    public void setUrl(String Url) {
        this.Url = Url;
    }

}
