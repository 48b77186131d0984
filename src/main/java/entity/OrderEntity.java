/*
 * Plain mutable holder with only the default constructor, so every field starts at null or 0 until
 * set. Many accessors share one field. expressNo is used by getExpressNo, getWaybillNo, getOrderNo
 * and setWaybillNo. expressCompanyId is also used by getCompanyId, getExpressId and setCompanyId,
 * and expressCompanyLogo by getLogoUrl, getCompanyLogo and setLogoUrl. createTime is reached
 * through getSignTime and setSignTime, ext through getUserNo, getSessionNo and setSessionNo,
 * upFailCount through getFailCount and getPendingCount, and syncStatus through getUploadStatus and
 * getSignStatus. A write under any one name changes what all its aliases return.
 */
package entity;

/**
 * A signed-out parcel waiting for sync (table order_sign_out): the parcel and its company, the receiver, the sign photos
 * (remote and local), who signed it, sync state (syncStatus, upFailCount, otherUpStatus), when (ms), extras, sign type,
 * the last error and where it was signed. The accessors at the end are other names the screens use for the same values.
 */
public class OrderEntity {
    /**
     * A Long object, so it reads null until setId assigns it.
     */
    private Long id;
    private String expressNo;
    private String expressCompanyId;
    private String expressCompanyLogo;
    private String expressCompanyName;
    private String receiverMobile;
    private String receiverName;
    private String signPicUrls;
    private String localPicUrls;
    private String operatorId;
    /**
     * Starts at 0 on a new entity and is read also under the names uploadStatus and signStatus.
     */
    private int syncStatus;
    /**
     * Its only writer here is setUpFailCount; the class does not count failures by itself.
     */
    private int upFailCount;
    private long createTime;
    private String ext;
    private String signType;
    private String other;
    private String errorMessage;
    private int otherUpStatus;
    /**
     * Coordinates are kept as text and are never parsed here, so any format passed in is stored as
     * given.
     */
    private String longitude;
    private String latitude;
    private String address;
    private String sessionNo;
    /**
     * Stored apart from upFailCount, so setting one leaves the other unchanged.
     */
    private int unreadCount;

    public String getWaybillNo() {
        return expressNo;
    }
    
    public void setWaybillNo(String waybillNo) {
        this.expressNo = waybillNo;
    }
    
    /**
     * Returns expressNo, the same value as getWaybillNo, unlike BoxRecord, where the order number
     * comes from the photo URL.
     */
    public String getOrderNo() {
        return expressNo;
    }
    
    public String getCompanyId() {
        return expressCompanyId;
    }
    
    /**
     * Writes expressCompanyId, so getExpressCompanyId and getExpressId return the new value as
     * well.
     */
    public void setCompanyId(String companyId) {
        this.expressCompanyId = companyId;
    }
    
    public String getExpressId() {
        return expressCompanyId;
    }
    
    public String getCompanyName() {
        return expressCompanyName;
    }
    
    public void setCompanyName(String companyName) {
        this.expressCompanyName = companyName;
    }
    
    public String getLogoUrl() {
        return expressCompanyLogo;
    }
    
    /**
     * Writes expressCompanyLogo, read back by getLogoUrl, getCompanyLogo and
     * getExpressCompanyLogo.
     */
    public void setLogoUrl(String logoUrl) {
        this.expressCompanyLogo = logoUrl;
    }
    
    public String getCompanyLogo() {
        return expressCompanyLogo;
    }
    
    /**
     * getReceiver and getPhone have no setters under these names; set the values through
     * setReceiverName and setReceiverMobile.
     */
    public String getReceiver() {
        return receiverName;
    }
    
    public String getPhone() {
        return receiverMobile;
    }
    
    public String getSignUrl() {
        return signPicUrls;
    }
    
    public long getSignTime() {
        return createTime;
    }
    
    /**
     * Overwrites createTime, so getCreateTime returns the sign time too.
     */
    public void setSignTime(long signTime) {
        this.createTime = signTime;
    }
    
    /** The user number the photos are filed under: the sign-off session (the ext column). */
    public String getUserNo() {
        return ext;
    }
    
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getExpressNo() {
        return expressNo;
    }

    public void setExpressNo(String expressNo) {
        this.expressNo = expressNo;
    }

    public String getExpressCompanyId() {
        return expressCompanyId;
    }

    public void setExpressCompanyId(String expressCompanyId) {
        this.expressCompanyId = expressCompanyId;
    }

    public String getExpressCompanyLogo() {
        return expressCompanyLogo;
    }

    public void setExpressCompanyLogo(String expressCompanyLogo) {
        this.expressCompanyLogo = expressCompanyLogo;
    }

    public String getExpressCompanyName() {
        return expressCompanyName;
    }

    public void setExpressCompanyName(String expressCompanyName) {
        this.expressCompanyName = expressCompanyName;
    }

    public String getReceiverMobile() {
        return receiverMobile;
    }

    public void setReceiverMobile(String receiverMobile) {
        this.receiverMobile = receiverMobile;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public void setReceiverName(String receiverName) {
        this.receiverName = receiverName;
    }

    public String getSignPicUrls() {
        return signPicUrls;
    }

    public void setSignPicUrls(String signPicUrls) {
        this.signPicUrls = signPicUrls;
    }

    public String getLocalPicUrls() {
        return localPicUrls;
    }

    public void setLocalPicUrls(String localPicUrls) {
        this.localPicUrls = localPicUrls;
    }

    public String getOperatorId() {
        return operatorId;
    }

    public void setOperatorId(String operatorId) {
        this.operatorId = operatorId;
    }

    public int getSyncStatus() {
        return syncStatus;
    }

    public void setSyncStatus(int syncStatus) {
        this.syncStatus = syncStatus;
    }

    public int getUpFailCount() {
        return upFailCount;
    }

    public void setUpFailCount(int upFailCount) {
        this.upFailCount = upFailCount;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getExt() {
        return ext;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    public String getSignType() {
        return signType;
    }

    public void setSignType(String signType) {
        this.signType = signType;
    }

    public String getOther() {
        return other;
    }

    public void setOther(String other) {
        this.other = other;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public int getOtherUpStatus() {
        return otherUpStatus;
    }

    public void setOtherUpStatus(int otherUpStatus) {
        this.otherUpStatus = otherUpStatus;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getSessionNo() {
        return ext;
    }

    /**
     * Writes ext, so getExt, getUserNo and getSessionNo all return the value set here.
     */
    public void setSessionNo(String sessionNo) {
        this.ext = sessionNo;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    /** Upload failures; the screens read it as failCount / pendingCount. */
    public int getFailCount() {
        return upFailCount;
    }

    /**
     * Not a separate count: after setUpFailCount(3), getFailCount and getPendingCount both return
     * 3.
     */
    public int getPendingCount() {
        return upFailCount;
    }

    /** Sync state; the screens read it as uploadStatus / signStatus. */
    public int getUploadStatus() {
        return syncStatus;
    }

    /**
     * Returns syncStatus, so getSyncStatus, getUploadStatus and getSignStatus always agree.
     */
    public int getSignStatus() {
        return syncStatus;
    }
}
