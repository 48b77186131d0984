package com.brirafen.couriers.bean;

/**
 * One photo slot of a complaint/suggestion.
 */
public class SuggestBean {
    private String PhotoUrl;

    public String getPhotoUrl() {
        return PhotoUrl;
    }

    public void setPhotoUrl(String PhotoUrl) {
        this.PhotoUrl = PhotoUrl;
    }

}
