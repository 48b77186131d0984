/*
 * Holds one app version record: a text version, an integer version code, update and download
 * addresses, an update description, an update mode, and creation and update times. Every field has
 * a plain getter and setter with no checks.
 */
package com.brirafen.courier.db.bean;

/**
 * An app version record from APP/GetCourierVersion / GetCourierAppVersionList. UpdateMode 2 = forced update.
 */
public class VersionBean {
    private String Version;
    /**
     * Because VersionCode is an int, versions can be ordered numerically, which the text Version
     * cannot do. For example, "1.10" sorts before "1.9" when compared as strings.
     */
    private int VersionCode;
    private String UpdateUrl;
    private String UpdateDetail;
    /**
     * Stays 0 when the data omits it, and 0 is not the forced mode.
     */
    private int UpdateMode;
    private String CreateTime;
    private String UpdateTime;
    /**
     * Kept separate from UpdateUrl; this code does not decide which of the two addresses is used.
     */
    private String DownloadUrl;

    public String getVersion() {
        return Version;
    }

    public void setVersion(String Version) {
        this.Version = Version;
    }

    public int getVersionCode() {
        return VersionCode;
    }

    public void setVersionCode(int VersionCode) {
        this.VersionCode = VersionCode;
    }

    public String getUpdateUrl() {
        return UpdateUrl;
    }

    public void setUpdateUrl(String UpdateUrl) {
        this.UpdateUrl = UpdateUrl;
    }

    public String getUpdateDetail() {
        return UpdateDetail;
    }

    public void setUpdateDetail(String UpdateDetail) {
        this.UpdateDetail = UpdateDetail;
    }

    public int getUpdateMode() {
        return UpdateMode;
    }

    public void setUpdateMode(int UpdateMode) {
        this.UpdateMode = UpdateMode;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }

    public String getUpdateTime() {
        return UpdateTime;
    }

    public void setUpdateTime(String UpdateTime) {
        this.UpdateTime = UpdateTime;
    }

    public String getDownloadUrl() {
        return DownloadUrl;
    }

    public void setDownloadUrl(String DownloadUrl) {
        this.DownloadUrl = DownloadUrl;
    }
}
