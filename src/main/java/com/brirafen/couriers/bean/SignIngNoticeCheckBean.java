/*
 * Serializable record for a signing notice: bank and certificate numbers, owner names, platform
 * details, content text, an int promise type, an int sign flag and a sign version string. Fields
 * use lower camel case, so field names and accessor property names match. Every accessor reads or
 * writes one field unchanged, with no validation.
 */
package com.brirafen.couriers.bean;

import java.io.Serializable;

public class SignIngNoticeCheckBean implements Serializable {
    /**
     * Identity and bank numbers are plain strings and are included when the object is serialized.
     */
    private String bankNumber;
    private String certNumber;
    private String certOwner;
    private String content;
    private String platformName;
    private String platformNumber;
    private String platformOwner;
    /**
     * Raw int codes; nothing here limits their values or links them to signVersion.
     */
    private int promiseType;
    private int signFlag;
    /**
     * A string, so any ordering or comparison of versions is left to the caller.
     */
    private String signVersion;

    public String getBankNumber() {
        return this.bankNumber;
    }

    public String getCertNumber() {
        return this.certNumber;
    }

    public String getCertOwner() {
        return this.certOwner;
    }

    public String getContent() {
        return this.content;
    }

    public String getPlatformName() {
        return this.platformName;
    }

    public String getPlatformNumber() {
        return this.platformNumber;
    }

    public String getPlatformOwner() {
        return this.platformOwner;
    }

    public int getPromiseType() {
        return this.promiseType;
    }

    public int getSignFlag() {
        return this.signFlag;
    }

    public String getSignVersion() {
        return this.signVersion;
    }

    public void setBankNumber(String bankNumber) {
        this.bankNumber = bankNumber;
    }

    public void setCertNumber(String certNumber) {
        this.certNumber = certNumber;
    }

    public void setCertOwner(String certOwner) {
        this.certOwner = certOwner;
    }

    /**
     * Content is stored whole, with no trimming or length limit.
     */
    public void setContent(String content) {
        this.content = content;
    }

    public void setPlatformName(String platformName) {
        this.platformName = platformName;
    }

    public void setPlatformNumber(String platformNumber) {
        this.platformNumber = platformNumber;
    }

    public void setPlatformOwner(String platformOwner) {
        this.platformOwner = platformOwner;
    }

    public void setPromiseType(int promiseType) {
        this.promiseType = promiseType;
    }

    public void setSignFlag(int signFlag) {
        this.signFlag = signFlag;
    }

    public void setSignVersion(String signVersion) {
        this.signVersion = signVersion;
    }
}
