/*
 * Holds one parcel record as plain fields with getters and setters. Several accessor pairs share
 * one field rather than their own: ExpressId with ExpressCompanyId, PhoneNo with ReceiverMobile,
 * CreateTime with Time, and UploadStatus with UpStatus. setOperateType also writes Type. So a
 * value set through either name of a pair is read back through both, and the last write wins.
 */
package model;

/**
 * A parcel the courier registered as incoming (greenDAO CourierOrder table; Type 100 = entry, UpStatus 0 = waiting, 1 = uploaded) and the scan list entry built from it.
 */
public class CourierOrder {
    private Long Id;
    private String ExpressNo;
    private String ExpressCompanyId;
    private String ExpressCompanyName;
    private String ExpressName;
    private String ExpressId;
    private String CompanyCode;
    private String CompanyName;
    private String ReceiverMobile;
    private String PhoneNo;
    private int OperateType;
    private long CreateTime;
    private String OperatorId;
    private String AccountId;
    private int Status;
    private int UploadStatus;
    private String UserAccount;
    private int UpStatus;
    private int Type;
    private long Time;
    private int State;

    public Long getId() {
        return Id;
    }

    public void setId(Long Id) {
        this.Id = Id;
    }

    public String getExpressNo() {
        return ExpressNo;
    }

    public void setExpressNo(String ExpressNo) {
        this.ExpressNo = ExpressNo;
    }

    public String getExpressCompanyId() {
        return ExpressCompanyId;
    }

    public void setExpressCompanyId(String ExpressCompanyId) {
        this.ExpressCompanyId = ExpressCompanyId;
    }

    public String getExpressCompanyName() {
        return ExpressCompanyName;
    }

    public void setExpressCompanyName(String ExpressCompanyName) {
        this.ExpressCompanyName = ExpressCompanyName;
    }

    public String getExpressName() {
        return ExpressName;
    }

    public void setExpressName(String ExpressName) {
        this.ExpressName = ExpressName;
    }

    /**
     * Reads ExpressCompanyId, so getExpressId and getExpressCompanyId return the same value: after
     * setExpressId("3"), getExpressCompanyId() also gives "3".
     */
    public String getExpressId() {
        return ExpressCompanyId;
    }

    public void setExpressId(String ExpressId) {
        this.ExpressCompanyId = ExpressId; // the company id the upload sends
    }

    public String getCompanyCode() {
        return CompanyCode;
    }

    public void setCompanyCode(String CompanyCode) {
        this.CompanyCode = CompanyCode;
    }

    public String getCompanyName() {
        return CompanyName;
    }

    public void setCompanyName(String CompanyName) {
        this.CompanyName = CompanyName;
    }

    public String getReceiverMobile() {
        return ReceiverMobile;
    }

    public void setReceiverMobile(String ReceiverMobile) {
        this.ReceiverMobile = ReceiverMobile;
    }

    /**
     * Reads ReceiverMobile, so a number set with setReceiverMobile is returned here, and
     * setPhoneNo overwrites what getReceiverMobile returns.
     */
    public String getPhoneNo() {
        return ReceiverMobile;
    }

    public void setPhoneNo(String PhoneNo) {
        this.ReceiverMobile = PhoneNo; // the receiver's phone the upload sends
    }

    public int getOperateType() {
        return OperateType;
    }

    /**
     * Type is written here and by setType, but OperateType only here: after setOperateType(100)
     * then setType(5), getOperateType() gives 100 and getType() gives 5.
     */
    public void setOperateType(int OperateType) {
        this.OperateType = OperateType;
        this.Type = OperateType; // the operate type is the Type column the lists and the upload read (100 = entry)
    }

    /**
     * Returns Time, so setTime and setCreateTime overwrite each other: setCreateTime(1000) then
     * setTime(2000) makes this return 2000.
     */
    public long getCreateTime() {
        return Time;
    }

    public void setCreateTime(long CreateTime) {
        this.Time = CreateTime; // the entry time is the Time column the lists sort by
    }

    public String getOperatorId() {
        return OperatorId;
    }

    public void setOperatorId(String OperatorId) {
        this.OperatorId = OperatorId;
    }

    public String getAccountId() {
        return AccountId;
    }

    public void setAccountId(String AccountId) {
        this.AccountId = AccountId;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int Status) {
        this.Status = Status;
    }

    /**
     * Reads UpStatus, the same field as getUpStatus, so setUploadStatus(1) and setUpStatus(1) have
     * the same effect on both getters.
     */
    public int getUploadStatus() {
        return UpStatus;
    }

    public void setUploadStatus(int UploadStatus) {
        this.UpStatus = UploadStatus; // the UpStatus column (0 = waiting)
    }

    public String getUserAccount() {
        return UserAccount;
    }

    public void setUserAccount(String UserAccount) {
        this.UserAccount = UserAccount;
    }

    public int getUpStatus() {
        return UpStatus;
    }

    /**
     * Writes the field that setUploadStatus also writes, so whichever of the two setters is called
     * last decides the status.
     */
    public void setUpStatus(int UpStatus) {
        this.UpStatus = UpStatus;
    }

    public int getType() {
        return Type;
    }

    public void setType(int Type) {
        this.Type = Type;
    }

    public long getTime() {
        return Time;
    }

    public void setTime(long Time) {
        this.Time = Time;
    }

    public int getState() {
        return State;
    }

    public void setState(int State) {
        this.State = State;
    }
}
