/*
 * Plain mutable holder for one parcel photo, with no logic except getOrderNo. Several fields can
 * be read under more than one name. expressNo is read by getExpressNo, getWaybillNo and barNo.
 * picPath is read by getPicPath, getFilePath and imagePath, and picUrl by getPicUrl, getQiniuUrl
 * and urlPath. upFailMsg is read by getUpFailMsg, getErrorMessage and errorMessage, and both
 * setUpFailMsg and setErrorMessage write it. A write under one name is seen under all of them. The
 * constructor fills the first thirteen fields; the rest keep Java defaults (null or 0) until their
 * setters run.
 */
package entity;

/**
 * A parcel photo waiting for upload (table picture_update): the parcel, the photo's remote URL and local path, when it was
 * taken (s), the upload states (upStatus 0 = waiting, 1 = uploaded), the photo type, the failure text and whether that
 * failure was seen. The fields after the constructor's are set later; the read accessors at the end are the other names
 * the upload code and the sign-out image list read the same values by.
 */
public class BoxRecord {
    /**
     * A Long object, so it can stay null until setId gives it a value.
     */
    private Long id;
    private String expressNo;
    private String expressCode;
    private String receiverMobile;
    private String picUrl;
    private String picPath;
    private long createTime;
    /**
     * Read as 0 by default, so a record built with other fields but no explicit status counts as
     * waiting.
     */
    private int upStatus;
    private int upServiceStatus;
    private int type;
    private String expressName;
    private String upFailMsg;
    /**
     * An int flag. The shown code only stores it and never sets or checks it.
     */
    private int uploadFailReadStatus;
    /**
     * Also reached through getSessionNo and setSessionNo, which read and write this same field.
     */
    private String userNo;
    private String originUrl;
    private String extraParams;
    private int otherUpStatus;
    private String sessionNo;
    private String remark;
    private String uploadKey;
    /**
     * Independent of upStatus and otherUpStatus: changing one leaves the others as they were.
     */
    private int uploadStatus;
    private String orderId;
    private String phone;
    private String phoneNo;
    private String boxId;
    /**
     * A primitive, so it reads 0 when never set, while boxId reads null.
     */
    private int boxNo;
    private String photoId;
    private String expressPhotoUrl;

    /**
     * The arguments are assigned in declaration order. createTime is a primitive long, so it
     * cannot be null.
     */
    public BoxRecord(Long id, String expressNo, String expressCode, String receiverMobile, String picUrl, String picPath,
                     long createTime, int upStatus, int upServiceStatus, int type, String expressName, String upFailMsg,
                     int uploadFailReadStatus) {
        this.id = id;
        this.expressNo = expressNo;
        this.expressCode = expressCode;
        this.receiverMobile = receiverMobile;
        this.picUrl = picUrl;
        this.picPath = picPath;
        this.createTime = createTime;
        this.upStatus = upStatus;
        this.upServiceStatus = upServiceStatus;
        this.type = type;
        this.expressName = expressName;
        this.upFailMsg = upFailMsg;
        this.uploadFailReadStatus = uploadFailReadStatus;
    }
    
    /** The waybill / order number is the express number. */
    public String getWaybillNo() {
        return expressNo;
    }
    
    /**
     * Returns the text after the last slash of picUrl. For "photos/2/abc.jpg", lastIndexOf gives
     * 8, so substring(9) is "abc.jpg". With no slash, -1 + 1 = 0 gives the whole string. A
     * trailing slash gives "", and a null picUrl gives null.
     */
    public String getOrderNo() {
        return picUrl == null ? null : picUrl.substring(picUrl.lastIndexOf('/') + 1); // the photo's name, which ends its address
    }
    
    /** The company id is kept in expressCode. */
    public String getExpressCompanyId() {
        return expressCode;
    }
    
    /** Local file of the photo. */
    public String getFilePath() {
        return picPath;
    }
    
    /** Remote (Qiniu/OSS) URL of the photo. */
    public String getQiniuUrl() {
        return picUrl;
    }
    
    /** When the photo was taken (s). */
    public long getTime() {
        return createTime;
    }
    
    /** The failure text of the last upload. */
    public String getErrorMessage() {
        return upFailMsg;
    }
    
    /**
     * Writes upFailMsg, the same field as setUpFailMsg, so getUpFailMsg and errorMessage() return
     * the new text too.
     */
    public void setErrorMessage(String errorMessage) {
        this.upFailMsg = errorMessage;
    }
    
    /**
     * barNo, expressName, imagePath, urlPath and errorMessage are getter-free names for the same
     * fields; they copy nothing and have no setters of their own.
     */
    public String barNo() {
        return expressNo;
    }
    
    public String expressName() {
        return expressName;
    }
    
    public String imagePath() {
        return picPath;
    }
    
    public String urlPath() {
        return picUrl;
    }
    
    public String errorMessage() {
        return upFailMsg;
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

    public String getExpressCode() {
        return expressCode;
    }

    public void setExpressCode(String expressCode) {
        this.expressCode = expressCode;
    }

    public String getReceiverMobile() {
        return receiverMobile;
    }

    public void setReceiverMobile(String receiverMobile) {
        this.receiverMobile = receiverMobile;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getPicPath() {
        return picPath;
    }

    public void setPicPath(String picPath) {
        this.picPath = picPath;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public int getUpStatus() {
        return upStatus;
    }

    public void setUpStatus(int upStatus) {
        this.upStatus = upStatus;
    }

    public int getUpServiceStatus() {
        return upServiceStatus;
    }

    public void setUpServiceStatus(int upServiceStatus) {
        this.upServiceStatus = upServiceStatus;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getExpressName() {
        return expressName;
    }

    public void setExpressName(String expressName) {
        this.expressName = expressName;
    }

    public String getUpFailMsg() {
        return upFailMsg;
    }

    public void setUpFailMsg(String upFailMsg) {
        this.upFailMsg = upFailMsg;
    }

    public int getUploadFailReadStatus() {
        return uploadFailReadStatus;
    }

    public void setUploadFailReadStatus(int uploadFailReadStatus) {
        this.uploadFailReadStatus = uploadFailReadStatus;
    }

    public String getUserNo() {
        return userNo;
    }

    public void setUserNo(String userNo) {
        this.userNo = userNo;
    }

    public String getOriginUrl() {
        return originUrl;
    }

    public void setOriginUrl(String originUrl) {
        this.originUrl = originUrl;
    }

    public String getExtraParams() {
        return extraParams;
    }

    public void setExtraParams(String extraParams) {
        this.extraParams = extraParams;
    }

    public int getOtherUpStatus() {
        return otherUpStatus;
    }

    public void setOtherUpStatus(int otherUpStatus) {
        this.otherUpStatus = otherUpStatus;
    }

    public String getSessionNo() {
        return userNo;
    }

    /**
     * Writes userNo, so getUserNo returns the value set here.
     */
    public void setSessionNo(String sessionNo) {
        this.userNo = sessionNo;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getUploadKey() {
        return uploadKey;
    }

    public void setUploadKey(String uploadKey) {
        this.uploadKey = uploadKey;
    }

    /**
     * Stored apart from upStatus, so the class doc's 0/1 meaning of upStatus does not carry over
     * to this field.
     */
    public int getUploadStatus() {
        return uploadStatus;
    }

    public void setUploadStatus(int uploadStatus) {
        this.uploadStatus = uploadStatus;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPhoneNo() {
        return phoneNo;
    }

    public void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
    }

    public String getBoxId() {
        return boxId;
    }

    public void setBoxId(String boxId) {
        this.boxId = boxId;
    }

    public int getBoxNo() {
        return boxNo;
    }

    public void setBoxNo(int boxNo) {
        this.boxNo = boxNo;
    }

    public String getPhotoId() {
        return photoId;
    }

    public void setPhotoId(String photoId) {
        this.photoId = photoId;
    }

    public String getExpressPhotoUrl() {
        return expressPhotoUrl;
    }

    public void setExpressPhotoUrl(String expressPhotoUrl) {
        this.expressPhotoUrl = expressPhotoUrl;
    }

}
