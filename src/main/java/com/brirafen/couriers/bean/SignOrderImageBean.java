/*
 * Describes one signing image entry: barcode, carrier name, user number, an int type, a title view
 * type string, an error message, a remote url and local image paths. The single local path and the
 * list of local paths are separate fields that no accessor keeps in sync.
 */
package com.brirafen.couriers.bean;

import java.util.List;

public class SignOrderImageBean {
    private String barNo;
    private String errorMessage;
    private String expressName;
    /**
     * Independent of imageLocalPaths; setting one does not update the other.
     */
    private String imageLocalPath;
    /**
     * Stored and returned by reference and null until set, so callers must check before use and
     * see each other's changes.
     */
    private List<String> imageLocalPaths;
    private String titleViewType;
    /**
     * An int, while titleViewType is a String; the two are not checked against each other.
     */
    private int type;
    private String urlPath;
    private String userNo;

    public String getBarNo() {
        return this.barNo;
    }

    public String getErrorMessage() {
        return this.errorMessage;
    }

    public String getExpressName() {
        return this.expressName;
    }

    public String getImageLocalPath() {
        return this.imageLocalPath;
    }

    public List<String> getImageLocalPaths() {
        return this.imageLocalPaths;
    }

    public String getTitleViewType() {
        return this.titleViewType;
    }

    public int getType() {
        return this.type;
    }

    public String getUrlPath() {
        return this.urlPath;
    }

    public String getUserNo() {
        return this.userNo;
    }

    public void setBarNo(String barNo) {
        this.barNo = barNo;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public void setExpressName(String expressName) {
        this.expressName = expressName;
    }

    public void setImageLocalPath(String imageLocalPath) {
        this.imageLocalPath = imageLocalPath;
    }

    /**
     * Keeps the caller's list rather than a copy.
     */
    public void setImageLocalPaths(List<String> imageLocalPaths) {
        this.imageLocalPaths = imageLocalPaths;
    }

    public void setTitleViewType(String titleViewType) {
        this.titleViewType = titleViewType;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUrlPath(String urlPath) {
        this.urlPath = urlPath;
    }

    public void setUserNo(String userNo) {
        this.userNo = userNo;
    }
}
