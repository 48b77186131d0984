/*
 * Tracks one image through upload: where it sits on the device, which parcel it belongs to, where
 * it was taken and how its upload has gone so far. All state lives in private fields behind plain
 * getters and setters. Callers update the status, count, times, success flag and error message
 * themselves; nothing here changes them on its own.
 */
package com.brirafen.couriers.bean;

public class DPUploadImageEntity {
    /**
     * 本地图片存储路径
     */
    private String LocalImagePath;

    //包裹号码
    private String ExpressId;
    private String ExpressNo;

    //照片名称
    private String FileName;

    //经纬度
    private String Latitude;
    private String Longitude;

    //扫描详细地址
    private String Address;

    //扫描类型
    private String ScanType = "DP";

    //上传状态
    private int UploadStatus;

    //上传次数
    private int UploadCount;

    //创建时间
    private long createTime;

    //最后更新状态时间
    private long updateTime;

    //是否成功
    private boolean isSuccess;

    //错误信息
    private String errorMessage;

    public String getAddress() {
        return Address;
    }

    /**
     * 获取创建时间
     */
    public long getCreateTime() {
        return createTime;
    }


    /**
     * 获取错误信息
     */
    public String getErrorMessage() {
        return errorMessage;
    }

    /**
     * 获取包裹Id
     */
    public String getExpressId() {
        return ExpressId;
    }

    /**
     * 获取快递单号
     */
    public String getExpressNo() {
        return ExpressNo;
    }

    public String getFileName() {
        return FileName;
    }

    public String getLatitude() {
        return Latitude;
    }

    public String getLocalImagePath() {
        return LocalImagePath;
    }

    public String getLongitude() {
        return Longitude;
    }

    /**
     * ScanType starts as "DP" rather than null, so this returns "DP" until setScanType stores
     * something else, null included.
     */
    public String getScanType() {
        return ScanType;
    }

    /**
     * Both time fields are plain longs that start at 0 and are never stamped automatically; their
     * unit is whatever the caller stores.
     */
    public long getUpdateTime() {
        return updateTime;
    }

    /**
     * UploadCount and UploadStatus are primitive ints starting at 0. No method here increments the
     * count or limits the status, so callers must update both.
     */
    public int getUploadCount() {
        return UploadCount;
    }

    public int getUploadStatus() {
        return UploadStatus;
    }

    /**
     * The flag starts false, and its setter is named setSuccess, so tools that pair is and set
     * accessors see a property called success.
     */
    public boolean isSuccess() {
        return isSuccess;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public void setExpressId(String expressId) {
        ExpressId = expressId;
    }

    public void setExpressNo(String expressNo) {
        ExpressNo = expressNo;
    }

    public void setFileName(String fileName) {
        FileName = fileName;
    }

    public void setLatitude(String latitude) {
        Latitude = latitude;
    }

    public void setLocalImagePath(String localImagePath) {
        LocalImagePath = localImagePath;
    }

    public void setLongitude(String longitude) {
        Longitude = longitude;
    }

    public void setScanType(String scanType) {
        ScanType = scanType;
    }

    public void setSuccess(boolean success) {
        isSuccess = success;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public void setUploadCount(int uploadCount) {
        UploadCount = uploadCount;
    }

    public void setUploadStatus(int uploadStatus) {
        UploadStatus = uploadStatus;
    }

}
