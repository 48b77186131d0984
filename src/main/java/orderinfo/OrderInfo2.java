/*
 * A mutable bean for one parcel order: private fields behind getters and setters with no checks,
 * so any value, null included, passes straight through. Several accessor pairs share one field, so
 * a write under one name is read back under all of them and the last write wins. Primitive fields
 * read 0 or false until set, while String and Long fields read null. Nothing in this class reads
 * or writes the table itself.
 */
package orderinfo;

/**
 * A parcel order of the local order_info table (shelf entry and sign-out, kept until uploaded; upStatus 0 = waiting, 1 = uploaded).
 * Stored columns: id, ExpressNo, ExpressCompanyId, ExpressCompanyLogo, ExpressCompanyName, ExpressName, ReceiverMobile,
 * ArrivePayAmount, InsteadPayAmount, huoHao, Time, operateUser, Type, ExpressOutType, upStatus, signDirection, signPicUrl,
 * deliveryUser, ExpressOutRemark, ReasonType, PaymentType, SendOrderId, upFailMsg, upFailCount, fixedCoding, naturalCoding,
 * codeType, SpecialOrder, customerName, uploadFailReadStatus, deliveryAddressCode, deliveryAddressName, smsType, orderId,
 * interceptCode, phoneSource, extraParams. The fields after those are the shelf screen's working values and are not stored.
 * One value under several names shares one field: huoHao and cellCode are shelfNo, phone is receiverMobile, expressId is
 * expressCompanyId.
 */
public class OrderInfo2 {
    /**
     * A boxed Long, unlike the primitive fields, so it can hold null until a value is set, and
     * getId returns that null as is.
     */
    private Long id;
    private String expressNo;
    /**
     * Read and written both as expressCompanyId and as expressId; companyCode is a separate field
     * and does not follow it.
     */
    private String expressCompanyId;
    private String expressCompanyLogo;
    private String expressCompanyName;
    private String expressName;
    /**
     * Shared by getReceiverMobile and getPhone; the mobile field below is separate, so setPhone
     * leaves getMobile unchanged.
     */
    private String receiverMobile;
    private String arrivePayAmount;
    private String insteadPayAmount;
    /**
     * Independent of inTime; setting one of the two leaves the other as it was.
     */
    private long time;
    private String operateUser;
    private int type;
    private int expressOutType;
    /**
     * A plain int, so values other than the 0 and 1 named above are stored without complaint;
     * status is a different field.
     */
    private int upStatus;
    private String signDirection;
    private String signPicUrl;
    private String deliveryUser;
    private String expressOutRemark;
    private String reasonType;
    private int paymentType;
    private String sendOrderId;
    private String upFailMsg;
    /**
     * Changed only through setUpFailCount; nothing here increments it, so a caller reads it, adds
     * one and writes it back.
     */
    private int upFailCount;
    private String fixedCoding;
    private String naturalCoding;
    private String codeType;
    private boolean specialOrder;
    private String customerName;
    private int uploadFailReadStatus;
    private String deliveryAddressCode;
    private String deliveryAddressName;
    private int smsType;
    private String orderId;
    private int interceptCode;
    private String phoneSource;
    private String extraParams;
    private String userName;
    /**
     * Its own field; setting it changes neither expressNo nor what getOrderNo returns.
     */
    private String waybillNo;
    /**
     * Holds the value of getHuoHao, getCellCode and getShelfNo alike; for example,
     * setHuoHao("A-12") followed by setCellCode("B-3") leaves all three getters returning "B-3".
     */
    private String shelfNo;
    /**
     * shelfNumber, shelfArea and shelfPosition are separate fields, not derived from shelfNo or
     * from each other.
     */
    private String shelfNumber;
    private String shelfArea;
    private String shelfPosition;
    /**
     * Independent of receiverMobile; mobileStatus (an int) and mobileStatusCode (a String) are two
     * further fields, each set on its own.
     */
    private String mobile;
    private int mobileStatus;
    private String mobileStatusCode;
    /**
     * Has no link to expressCompanyId or expressCompanyName; each is set separately.
     */
    private String companyCode;
    /**
     * photoUrl and signPicUrl are two fields; setting one leaves the other unchanged.
     */
    private String photoUrl;
    /**
     * Reached only through isForce and setForce; it reads false until set.
     */
    private boolean IsForce;
    private String outName;
    private String statusCode;
    /**
     * address, deliveryAddress, deliveryAddressName and deliveryAddressCode are four independent
     * Strings, and deliveryAddressId is separate from deliveryAddressCode as well.
     */
    private String address;
    private String deliveryAddress;
    private String deliveryAddressId;
    private String receiverName;
    /**
     * orderType and type are two different ints; both start at 0 and neither setter touches the
     * other.
     */
    private int orderType;
    // 入库 (货架) 订单: 格口类型、账号、入库类型、状态、入库时间 (秒)、货号、合并的箱单号
    private String cellTypeName;
    private String accountId;
    /**
     * Stored apart from accountId; neither setter changes the other field.
     */
    private String accountIdAlt;
    private int warehouseType;
    private int status;
    /**
     * A long independent of time; setting either leaves the other as it was.
     */
    private long inTime;
    /**
     * Has no link to orderId or sendOrderId.
     */
    private String boxOrderId;

    /** The order number the photo records are keyed by: the express number. */
    public String getOrderNo() {
        // Has no setter of its own: it follows every setExpressNo call and returns null until the
        // first one.
        return expressNo;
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
        // Also changes what getOrderNo returns, since both read expressNo.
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

    public String getExpressName() {
        return expressName;
    }

    public void setExpressName(String expressName) {
        this.expressName = expressName;
    }

    public String getReceiverMobile() {
        return receiverMobile;
    }

    public void setReceiverMobile(String receiverMobile) {
        this.receiverMobile = receiverMobile;
    }

    public String getArrivePayAmount() {
        return arrivePayAmount;
    }

    public void setArrivePayAmount(String arrivePayAmount) {
        this.arrivePayAmount = arrivePayAmount;
    }

    public String getInsteadPayAmount() {
        return insteadPayAmount;
    }

    public void setInsteadPayAmount(String insteadPayAmount) {
        this.insteadPayAmount = insteadPayAmount;
    }

    /**
     * Reads shelfNo; no separate huoHao field exists, although the stored column is named huoHao.
     */
    public String getHuoHao() {
        return shelfNo;
    }

    /**
     * Overwrites shelfNo, so a value set earlier through setCellCode or setShelfNo is replaced.
     */
    public void setHuoHao(String huoHao) {
        this.shelfNo = huoHao;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getOperateUser() {
        return operateUser;
    }

    public void setOperateUser(String operateUser) {
        this.operateUser = operateUser;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getExpressOutType() {
        return expressOutType;
    }

    public void setExpressOutType(int expressOutType) {
        this.expressOutType = expressOutType;
    }

    public int getUpStatus() {
        return upStatus;
    }

    public void setUpStatus(int upStatus) {
        this.upStatus = upStatus;
    }

    public String getSignDirection() {
        return signDirection;
    }

    public void setSignDirection(String signDirection) {
        this.signDirection = signDirection;
    }

    public String getSignPicUrl() {
        return signPicUrl;
    }

    public void setSignPicUrl(String signPicUrl) {
        this.signPicUrl = signPicUrl;
    }

    public String getDeliveryUser() {
        return deliveryUser;
    }

    public void setDeliveryUser(String deliveryUser) {
        this.deliveryUser = deliveryUser;
    }

    public String getExpressOutRemark() {
        return expressOutRemark;
    }

    public void setExpressOutRemark(String expressOutRemark) {
        this.expressOutRemark = expressOutRemark;
    }

    public String getReasonType() {
        return reasonType;
    }

    public void setReasonType(String reasonType) {
        this.reasonType = reasonType;
    }

    public int getPaymentType() {
        return paymentType;
    }

    public void setPaymentType(int paymentType) {
        this.paymentType = paymentType;
    }

    public String getSendOrderId() {
        return sendOrderId;
    }

    public void setSendOrderId(String sendOrderId) {
        this.sendOrderId = sendOrderId;
    }

    public String getUpFailMsg() {
        return upFailMsg;
    }

    public void setUpFailMsg(String upFailMsg) {
        this.upFailMsg = upFailMsg;
    }

    public int getUpFailCount() {
        return upFailCount;
    }

    public void setUpFailCount(int upFailCount) {
        this.upFailCount = upFailCount;
    }

    public String getFixedCoding() {
        return fixedCoding;
    }

    public void setFixedCoding(String fixedCoding) {
        this.fixedCoding = fixedCoding;
    }

    public String getNaturalCoding() {
        return naturalCoding;
    }

    public void setNaturalCoding(String naturalCoding) {
        this.naturalCoding = naturalCoding;
    }

    public String getCodeType() {
        return codeType;
    }

    public void setCodeType(String codeType) {
        this.codeType = codeType;
    }

    public boolean isSpecialOrder() {
        return specialOrder;
    }

    public void setSpecialOrder(boolean specialOrder) {
        this.specialOrder = specialOrder;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public int getUploadFailReadStatus() {
        return uploadFailReadStatus;
    }

    public void setUploadFailReadStatus(int uploadFailReadStatus) {
        this.uploadFailReadStatus = uploadFailReadStatus;
    }

    public String getDeliveryAddressCode() {
        return deliveryAddressCode;
    }

    public void setDeliveryAddressCode(String deliveryAddressCode) {
        this.deliveryAddressCode = deliveryAddressCode;
    }

    public String getDeliveryAddressName() {
        return deliveryAddressName;
    }

    public void setDeliveryAddressName(String deliveryAddressName) {
        this.deliveryAddressName = deliveryAddressName;
    }

    public int getSmsType() {
        return smsType;
    }

    public void setSmsType(int smsType) {
        this.smsType = smsType;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public int getInterceptCode() {
        return interceptCode;
    }

    public void setInterceptCode(int interceptCode) {
        this.interceptCode = interceptCode;
    }

    public String getPhoneSource() {
        return phoneSource;
    }

    public void setPhoneSource(String phoneSource) {
        this.phoneSource = phoneSource;
    }

    public String getExtraParams() {
        return extraParams;
    }

    public void setExtraParams(String extraParams) {
        this.extraParams = extraParams;
    }

    /**
     * Returns expressCompanyId, the same value as getExpressCompanyId.
     */
    public String getExpressId() {
        return expressCompanyId;
    }

    /**
     * Overwrites expressCompanyId, so getExpressCompanyId returns this value too.
     */
    public void setExpressId(String expressId) {
        this.expressCompanyId = expressId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getWaybillNo() {
        return waybillNo;
    }

    public void setWaybillNo(String waybillNo) {
        this.waybillNo = waybillNo;
    }

    public String getShelfNo() {
        return shelfNo;
    }

    /**
     * Writes the same field as setHuoHao and setCellCode.
     */
    public void setShelfNo(String shelfNo) {
        this.shelfNo = shelfNo;
    }

    public String getShelfNumber() {
        return shelfNumber;
    }

    public void setShelfNumber(String shelfNumber) {
        this.shelfNumber = shelfNumber;
    }

    public String getShelfArea() {
        return shelfArea;
    }

    public void setShelfArea(String shelfArea) {
        this.shelfArea = shelfArea;
    }

    public String getShelfPosition() {
        return shelfPosition;
    }

    public void setShelfPosition(String shelfPosition) {
        this.shelfPosition = shelfPosition;
    }

    /**
     * Same value as getReceiverMobile; getMobile reads a different field.
     */
    public String getPhone() {
        return receiverMobile;
    }

    /**
     * Overwrites receiverMobile, one of the stored columns, while setMobile changes only a working
     * field.
     */
    public void setPhone(String phone) {
        this.receiverMobile = phone;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public int getMobileStatus() {
        return mobileStatus;
    }

    public void setMobileStatus(int mobileStatus) {
        this.mobileStatus = mobileStatus;
    }

    public String getMobileStatusCode() {
        return mobileStatusCode;
    }

    public void setMobileStatusCode(String mobileStatusCode) {
        this.mobileStatusCode = mobileStatusCode;
    }

    public String getCompanyCode() {
        return companyCode;
    }

    public void setCompanyCode(String companyCode) {
        this.companyCode = companyCode;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    /**
     * Returns IsForce, which stays false until setForce(true) is called.
     */
    public boolean isForce() {
        return IsForce;
    }

    public void setForce(boolean IsForce) {
        this.IsForce = IsForce;
    }

    public String getOutName() {
        return outName;
    }

    public void setOutName(String outName) {
        this.outName = outName;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getDeliveryAddress() {
        return deliveryAddress;
    }

    public void setDeliveryAddress(String deliveryAddress) {
        this.deliveryAddress = deliveryAddress;
    }

    public String getDeliveryAddressId() {
        return deliveryAddressId;
    }

    public void setDeliveryAddressId(String deliveryAddressId) {
        this.deliveryAddressId = deliveryAddressId;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public void setReceiverName(String receiverName) {
        this.receiverName = receiverName;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public String getCellTypeName() {
        return cellTypeName;
    }

    public void setCellTypeName(String cellTypeName) {
        this.cellTypeName = cellTypeName;
    }

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getAccountIdAlt() {
        return accountIdAlt;
    }

    public void setAccountIdAlt(String accountIdAlt) {
        this.accountIdAlt = accountIdAlt;
    }

    public int getWarehouseType() {
        return warehouseType;
    }

    public void setWarehouseType(int warehouseType) {
        this.warehouseType = warehouseType;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getInTime() {
        return inTime;
    }

    public void setInTime(long inTime) {
        this.inTime = inTime;
    }

    /**
     * A third name for shelfNo, alongside getHuoHao and getShelfNo.
     */
    public String getCellCode() {
        return shelfNo;
    }

    /**
     * Overwrites shelfNo; after setShelfNo("C-1") and then setCellCode("C-2"), getHuoHao returns
     * "C-2".
     */
    public void setCellCode(String cellCode) {
        this.shelfNo = cellCode;
    }

    public String getBoxOrderId() {
        return boxOrderId;
    }

    public void setBoxOrderId(String boxOrderId) {
        this.boxOrderId = boxOrderId;
    }
}
