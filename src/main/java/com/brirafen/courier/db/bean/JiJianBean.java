/*
 * A mutable record for one package or order: receiver and sender address parts, company and
 * package codes, sorting codes, status codes, times kept as text, fees, and photo references.
 * Values only go in and out through paired getters and setters that assign or return the field
 * with no checks, conversions or rules between fields. Every field starts at its Java default
 * (null, 0, 0.0 or false) except SenderCertStatus, which starts at -1. Nothing links the text name
 * fields to their numeric id fields or to the full address fields, so callers must keep each pair
 * in step themselves.
 */
package com.brirafen.courier.db.bean;

/**
 * There is no equals, hashCode or toString override, so two instances holding identical values are
 * still unequal under equals and print as class name plus hash. The implicit no-argument
 * constructor is the only way to build one.
 */
public class JiJianBean {

    /**
     * Reflection over fields sees these capitalised names such as ReceiverName, while
     * accessor-based introspection sees lower-camel names such as receiverName, so renaming a
     * field and renaming its accessors change different things.
     */
    private String ReceiverName;
    private String ReceiverMobile;
    private String ReceiverProvince;
    /**
     * Each region (province, city, area) comes as a text name plus an int id; an id that was never
     * set reads 0, which cannot be told apart from an explicit 0.
     */
    private int ReceiverProvinceId;
    private String ReceiverCity;
    private int ReceiverCityId;
    private String ReceiverArea;
    private int ReceiverAreaId;
    private String ReceiverAddress;
    /**
     * ReceiverFullAddress is a separate value: no method builds it from province, city, area and
     * address, so changing any part leaves it as it was unless it is set too.
     */
    private String ReceiverFullAddress;
    private String ExpressCompanyName;
    private String ExpressCompanyLogo;
    private String PackageCode;
    private String ReceiveCode;
    private String PackageText;
    private String ProductName;
    /**
     * ChargeWeight is an int, so a fractional weight must be rounded by the caller before setting;
     * for example 1.5 cannot be held and becomes 1 if the caller casts it.
     */
    private int ChargeWeight;
    /**
     * All time fields here are plain Strings: no format is parsed or enforced, so ordering or
     * comparing them is only text comparison and works only if every writer uses the same fixed
     * format.
     */
    private String ReturnTime;
    private String PutInTime;
    private String CreateTime;
    private String StationName;
    private String SubmitServerTime;
    private int WayBillType;
    /**
     * The accessors are named isNeedPostOrderImg and setNeedPostOrderImg, so accessor-based
     * introspection sees the property needPostOrderImg, while field reflection sees
     * IsNeedPostOrderImg.
     */
    private boolean IsNeedPostOrderImg;
    /**
     * TotalCount is only stored: nothing in this class counts anything or keeps it in step with
     * other fields.
     */
    private int TotalCount;
    private String SenderName;
    private String SenderMobile;
    private String SenderProvince;
    private int SenderProvinceId;
    private String SenderCity;
    private int SenderCityId;
    private String SenderArea;
    private int SenderAreaId;
    /**
     * SenderFullAddress, like its receiver counterpart, is not built from the sender parts; the
     * short SenderAddress field is declared further down.
     */
    private String SenderFullAddress;
    /**
     * Starting at -1 lets callers tell "never set" from any explicitly set status, including 0,
     * which no other int field here can do. Example: a new bean returns -1 from
     * getSenderCertStatus(); after setSenderCertStatus(0) it returns 0.
     */
    private int SenderCertStatus = -1;
    private String CertMobile;
    private String PostOrderId;
    private int PostOrderType;
    private int PostOrderStatus;
    private String OperatorName;
    private String StatusTime;
    private String ExpressNumber;
    private String OrgSortingCode;
    private String OrgSortingName;
    private String OrgExtra;
    private String DestinationCode;
    private String OriginCode;
    private String DestSortingCode;
    private String DestSortingName;
    private String MarkDestination;
    private String DestExtra;
    private String DestinatioName;
    private String DeviceAddress;
    /**
     * PaymentType is an int code with no constants defined here; unset it reads 0, the same as an
     * explicit 0.
     */
    private int PaymentType;
    private String OriginName;

    /**
     * PostOrderAmount and the other money fields are doubles, so decimal sums are inexact: 0.1 +
     * 0.2 gives 0.30000000000000004. Round before display or equality checks.
     */
    private double PostOrderAmount;

    /**
     * CellAmount is text while the other amounts are doubles, so arithmetic on it requires parsing
     * by the caller, and it is null rather than 0 when unset.
     */
    private String CellAmount;
    private String SenderAddress;
    /**
     * DiscountAmount is held apart from the other amounts; nothing here subtracts it from
     * PostOrderAmount or any fee.
     */
    private double DiscountAmount;

    // 箱包照片
    private String BoxPackagePhoto;
    // 查验照片
    private String CheckPackagePhotos;
    // 出库照片
    private String OutPackagePhotos;

    /**
     * PremiumFee, PackageFee and PostFee are independent doubles; the class keeps no total and
     * does not check that PostOrderAmount matches their sum.
     */
    private double PremiumFee;
    /**
     * PaymentStatus is a String while PaymentType is an int, so the two are compared and stored
     * differently by callers.
     */
    private String PaymentStatus;
    private double PackageFee;
    private double PostFee;

    private String CancelReason;

    private String CustomerSN;

    private String FinishTime;

    /**
     * Password is held and returned exactly as given, like every other field, with no
     * transformation in its setter or getter.
     */
    private String Password;
    private String UpdateTime;

    /**
     * Getters return the stored reference directly; since these are Strings or primitives, callers
     * cannot change the bean's state through a returned value.
     */
    public String getBoxPackagePhoto() {
        return BoxPackagePhoto;
    }

    public String getCancelReason() {
        return CancelReason;
    }

    public String getCellAmount() {
        return CellAmount;
    }

    public String getCertMobile() {
        return CertMobile;
    }

    public int getChargeWeight() {
        return ChargeWeight;
    }

    public String getCheckPackagePhotos() {
        return CheckPackagePhotos;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public String getCustomerSN() {
        return CustomerSN;
    }

    public String getDestExtra() {
        return DestExtra;
    }

    public String getDestSortingCode() {
        return DestSortingCode;
    }

    public String getDestSortingName() {
        return DestSortingName;
    }

    public String getDestinatioName() {
        return DestinatioName;
    }

    public String getDestinationCode() {
        return DestinationCode;
    }

    public String getDeviceAddress() {
        return DeviceAddress;
    }

    public double getDiscountAmount() {
        return DiscountAmount;
    }

    public String getExpressCompanyLogo() {
        return ExpressCompanyLogo;
    }

    public String getExpressCompanyName() {
        return ExpressCompanyName;
    }

    public String getExpressNumber() {
        return ExpressNumber;
    }

    public String getFinishTime() {
        return FinishTime;
    }

    public String getMarkDestination() {
        return MarkDestination;
    }

    public String getOperatorName() {
        return OperatorName;
    }

    public String getOrgExtra() {
        return OrgExtra;
    }

    public String getOrgSortingCode() {
        return OrgSortingCode;
    }

    public String getOrgSortingName() {
        return OrgSortingName;
    }

    public String getOriginCode() {
        return OriginCode;
    }

    public String getOriginName() {
        return OriginName;
    }

    public String getOutPackagePhotos() {
        return OutPackagePhotos;
    }

    public String getPackageCode() {
        return PackageCode;
    }

    public double getPackageFee() {
        return PackageFee;
    }

    public String getPackageText() {
        return PackageText;
    }

    public String getPassword() {
        return Password;
    }

    public String getPaymentStatus() {
        return PaymentStatus;
    }

    public int getPaymentType() {
        return PaymentType;
    }

    public double getPostFee() {
        return PostFee;
    }

    public double getPostOrderAmount() {
        return PostOrderAmount;
    }

    public String getPostOrderId() {
        return PostOrderId;
    }

    public int getPostOrderStatus() {
        return PostOrderStatus;
    }

    public int getPostOrderType() {
        return PostOrderType;
    }

    public double getPremiumFee() {
        return PremiumFee;
    }

    public String getProductName() {
        return ProductName;
    }

    public String getPutInTime() {
        return PutInTime;
    }

    public String getReceiveCode() {
        return ReceiveCode;
    }

    public String getReceiverAddress() {
        return ReceiverAddress;
    }

    public String getReceiverArea() {
        return ReceiverArea;
    }

    public int getReceiverAreaId() {
        return ReceiverAreaId;
    }

    public String getReceiverCity() {
        return ReceiverCity;
    }

    public int getReceiverCityId() {
        return ReceiverCityId;
    }

    public String getReceiverFullAddress() {
        return ReceiverFullAddress;
    }

    public String getReceiverMobile() {
        return ReceiverMobile;
    }

    public String getReceiverName() {
        return ReceiverName;
    }

    public String getReceiverProvince() {
        return ReceiverProvince;
    }

    public int getReceiverProvinceId() {
        return ReceiverProvinceId;
    }

    public String getReturnTime() {
        return ReturnTime;
    }

    public String getSenderAddress() {
        return SenderAddress;
    }

    public String getSenderArea() {
        return SenderArea;
    }

    public int getSenderAreaId() {
        return SenderAreaId;
    }

    /**
     * Returns -1 until setSenderCertStatus has been called, because of the field's initial value.
     */
    public int getSenderCertStatus() {
        return SenderCertStatus;
    }

    public String getSenderCity() {
        return SenderCity;
    }

    public int getSenderCityId() {
        return SenderCityId;
    }

    public String getSenderFullAddress() {
        return SenderFullAddress;
    }

    public String getSenderMobile() {
        return SenderMobile;
    }

    public String getSenderName() {
        return SenderName;
    }

    public String getSenderProvince() {
        return SenderProvince;
    }

    public int getSenderProvinceId() {
        return SenderProvinceId;
    }

    public String getStationName() {
        return StationName;
    }

    public String getStatusTime() {
        return StatusTime;
    }

    public String getSubmitServerTime() {
        return SubmitServerTime;
    }

    /**
     * Returns whatever was last set, or 0 if setTotalCount was never called.
     */
    public int getTotalCount() {
        return TotalCount;
    }

    public String getUpdateTime() {
        return UpdateTime;
    }

    public int getWayBillType() {
        return WayBillType;
    }

    /**
     * Returns false until setNeedPostOrderImg(true) is called.
     */
    public boolean isNeedPostOrderImg() {
        return IsNeedPostOrderImg;
    }

    /**
     * Setters assign without null checks, trimming or range checks, so passing null clears a text
     * field and any int or double is accepted as is.
     */
    public void setBoxPackagePhoto(String boxPackagePhoto) {
        BoxPackagePhoto = boxPackagePhoto;
    }

    public void setCancelReason(String cancelReason) {
        CancelReason = cancelReason;
    }

    public void setCellAmount(String cellAmount) {
        CellAmount = cellAmount;
    }

    public void setCertMobile(String certMobile) {
        CertMobile = certMobile;
    }

    public void setChargeWeight(int chargeWeight) {
        ChargeWeight = chargeWeight;
    }

    public void setCheckPackagePhotos(String checkPackagePhotos) {
        CheckPackagePhotos = checkPackagePhotos;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public void setCustomerSN(String customerSN) {
        CustomerSN = customerSN;
    }

    public void setDestExtra(String destExtra) {
        DestExtra = destExtra;
    }

    public void setDestSortingCode(String destSortingCode) {
        DestSortingCode = destSortingCode;
    }

    public void setDestSortingName(String destSortingName) {
        DestSortingName = destSortingName;
    }

    public void setDestinatioName(String destinatioName) {
        DestinatioName = destinatioName;
    }

    public void setDestinationCode(String destinationCode) {
        DestinationCode = destinationCode;
    }

    public void setDeviceAddress(String deviceAddress) {
        DeviceAddress = deviceAddress;
    }

    public void setDiscountAmount(double discountAmount) {
        DiscountAmount = discountAmount;
    }

    public void setExpressCompanyLogo(String expressCompanyLogo) {
        ExpressCompanyLogo = expressCompanyLogo;
    }

    public void setExpressCompanyName(String expressCompanyName) {
        ExpressCompanyName = expressCompanyName;
    }

    public void setExpressNumber(String expressNumber) {
        ExpressNumber = expressNumber;
    }

    public void setFinishTime(String finishTime) {
        FinishTime = finishTime;
    }

    public void setMarkDestination(String markDestination) {
        MarkDestination = markDestination;
    }

    /**
     * Paired with isNeedPostOrderImg; the "Is" prefix of the field is dropped from both accessor
     * names.
     */
    public void setNeedPostOrderImg(boolean needPostOrderImg) {
        IsNeedPostOrderImg = needPostOrderImg;
    }

    public void setOperatorName(String operatorName) {
        OperatorName = operatorName;
    }

    public void setOrgExtra(String orgExtra) {
        OrgExtra = orgExtra;
    }

    public void setOrgSortingCode(String orgSortingCode) {
        OrgSortingCode = orgSortingCode;
    }

    public void setOrgSortingName(String orgSortingName) {
        OrgSortingName = orgSortingName;
    }

    public void setOriginCode(String originCode) {
        OriginCode = originCode;
    }

    public void setOriginName(String originName) {
        OriginName = originName;
    }

    public void setOutPackagePhotos(String outPackagePhotos) {
        OutPackagePhotos = outPackagePhotos;
    }

    public void setPackageCode(String packageCode) {
        PackageCode = packageCode;
    }

    public void setPackageFee(double packageFee) {
        PackageFee = packageFee;
    }

    public void setPackageText(String packageText) {
        PackageText = packageText;
    }

    public void setPassword(String password) {
        Password = password;
    }

    public void setPaymentStatus(String paymentStatus) {
        PaymentStatus = paymentStatus;
    }

    public void setPaymentType(int paymentType) {
        PaymentType = paymentType;
    }

    public void setPostFee(double postFee) {
        PostFee = postFee;
    }

    /**
     * Stores the amount unchanged, with no rounding to cents; a value like 12.345 is kept as is.
     */
    public void setPostOrderAmount(double postOrderAmount) {
        PostOrderAmount = postOrderAmount;
    }

    public void setPostOrderId(String postOrderId) {
        PostOrderId = postOrderId;
    }

    public void setPostOrderStatus(int postOrderStatus) {
        PostOrderStatus = postOrderStatus;
    }

    public void setPostOrderType(int postOrderType) {
        PostOrderType = postOrderType;
    }

    public void setPremiumFee(double premiumFee) {
        PremiumFee = premiumFee;
    }

    public void setProductName(String productName) {
        ProductName = productName;
    }

    public void setPutInTime(String putInTime) {
        PutInTime = putInTime;
    }

    public void setReceiveCode(String receiveCode) {
        ReceiveCode = receiveCode;
    }

    public void setReceiverAddress(String receiverAddress) {
        ReceiverAddress = receiverAddress;
    }

    public void setReceiverArea(String receiverArea) {
        ReceiverArea = receiverArea;
    }

    public void setReceiverAreaId(int receiverAreaId) {
        ReceiverAreaId = receiverAreaId;
    }

    public void setReceiverCity(String receiverCity) {
        ReceiverCity = receiverCity;
    }

    public void setReceiverCityId(int receiverCityId) {
        ReceiverCityId = receiverCityId;
    }

    public void setReceiverFullAddress(String receiverFullAddress) {
        ReceiverFullAddress = receiverFullAddress;
    }

    public void setReceiverMobile(String receiverMobile) {
        ReceiverMobile = receiverMobile;
    }

    public void setReceiverName(String receiverName) {
        ReceiverName = receiverName;
    }

    public void setReceiverProvince(String receiverProvince) {
        ReceiverProvince = receiverProvince;
    }

    public void setReceiverProvinceId(int receiverProvinceId) {
        ReceiverProvinceId = receiverProvinceId;
    }

    public void setReturnTime(String returnTime) {
        ReturnTime = returnTime;
    }

    public void setSenderAddress(String senderAddress) {
        SenderAddress = senderAddress;
    }

    public void setSenderArea(String senderArea) {
        SenderArea = senderArea;
    }

    public void setSenderAreaId(int senderAreaId) {
        SenderAreaId = senderAreaId;
    }

    /**
     * Setting -1 brings back the "never set" marker, and nothing can tell it apart from a fresh
     * bean.
     */
    public void setSenderCertStatus(int senderCertStatus) {
        SenderCertStatus = senderCertStatus;
    }

    public void setSenderCity(String senderCity) {
        SenderCity = senderCity;
    }

    public void setSenderCityId(int senderCityId) {
        SenderCityId = senderCityId;
    }

    public void setSenderFullAddress(String senderFullAddress) {
        SenderFullAddress = senderFullAddress;
    }

    public void setSenderMobile(String senderMobile) {
        SenderMobile = senderMobile;
    }

    public void setSenderName(String senderName) {
        SenderName = senderName;
    }

    public void setSenderProvince(String senderProvince) {
        SenderProvince = senderProvince;
    }

    public void setSenderProvinceId(int senderProvinceId) {
        SenderProvinceId = senderProvinceId;
    }

    public void setStationName(String stationName) {
        StationName = stationName;
    }

    public void setStatusTime(String statusTime) {
        StatusTime = statusTime;
    }

    public void setSubmitServerTime(String submitServerTime) {
        SubmitServerTime = submitServerTime;
    }

    /**
     * Any int is accepted, including negatives; the class does not check it against any list size.
     */
    public void setTotalCount(int totalCount) {
        TotalCount = totalCount;
    }

    public void setUpdateTime(String updateTime) {
        UpdateTime = updateTime;
    }

    public void setWayBillType(int wayBillType) {
        WayBillType = wayBillType;
    }
}
