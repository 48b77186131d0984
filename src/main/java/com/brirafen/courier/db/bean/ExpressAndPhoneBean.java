/*
 * Pairs a parcel's tracking number with a receiver phone and carries the data attached to it:
 * carrier ids and names, an intercept code with its message and reason, OCR readings and several
 * flags. Most members only store and return values. A few derive them: the first-carrier lookups
 * fall back to 0 or null, an unset phone reads as empty text, the OCR list is created on first
 * read, a string flag is compared to "true", and the intercept code maps to a forced yes or no.
 */
package com.brirafen.courier.db.bean;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 快递单号和手机号实体
 */
public class ExpressAndPhoneBean {

    private String OutName;

    private int IsReport;

    /**
     * Starts at 0 but is a boxed Integer, so after setPhoneSource(null) getPhoneSource returns
     * null, and unboxing that result to an int throws.
     */
    private Integer PhoneSource = 0;

    private int jdPackageTotalCount;
    /**
     * Stays null until getOCRValidDatas first runs, which then stores a new list here.
     */
    private List<OCRValidData> OCRValidDatas;
    private boolean IsPushLogistics = false;
    private List<Integer> ExpressCompanyIds;
    private List<String> ExpressCompanyNames;
    private int ExpressCompanyOrigin;
    private String ReceiverMobile;
    /**
     * Stored as text rather than as a boolean; orderExpressIn turns it into a flag.
     */
    private String IsExpressIn;
    private String ExpressNo;
    private String SmsType;
    private int IsInterceptCode;
    private int IsJdReport;
    private String Msg;
    private String InterceptReason;
    private boolean IsOverReInCounts;
    private boolean ShouldIntercept;
    private boolean IsSecretWayBill;

    public Integer getPhoneSource() {
        return PhoneSource;
    }

    public void setPhoneSource(Integer phoneSource) {
        PhoneSource = phoneSource;
    }


    public List<Integer> getExpressCompanyIds() {
        return ExpressCompanyIds;
    }

    public void setExpressCompanyIds(List<Integer> expressCompanyIds) {
        this.ExpressCompanyIds = expressCompanyIds;
    }

    public List<String> getExpressCompanyNames() {
        return ExpressCompanyNames;
    }

    public void setExpressCompanyNames(List<String> expressCompanyNames) {
        this.ExpressCompanyNames = expressCompanyNames;
    }

    public int getFirstExpressCompanyId() {
        // Gives the first id, or 0 when the list is null or empty; ids [12, 7] give 12 and null
        // gives 0, so a 0 can also mean that no carrier is known.
        if (ExpressCompanyIds != null && !ExpressCompanyIds.isEmpty()) {
            return ExpressCompanyIds.get(0);
        }
        return 0;
    }

    public String getFirstExpressCompanyName() {
        // Same lookup on the names, but a null or empty list yields null, so callers must check
        // for null.
        if (ExpressCompanyNames != null && !ExpressCompanyNames.isEmpty()) {
            return ExpressCompanyNames.get(0);
        }
        return null;
    }

    public int getExpressCompanyOrigin() {
        return ExpressCompanyOrigin;
    }

    public void setExpressCompanyOrigin(int expressCompanyOrigin) {
        this.ExpressCompanyOrigin = expressCompanyOrigin;
    }

    public String getOutName() {
        return OutName;
    }

    public void setOutName(String outName) {
        OutName = outName;
    }

    public int getIsReport() {
        return IsReport;
    }

    public void setIsReport(int isReport) {
        IsReport = isReport;
    }

    public int getJdPackageTotalCount() {
        return jdPackageTotalCount;
    }

    public void setJdPackageTotalCount(int jdPackageTotalCount) {
        this.jdPackageTotalCount = jdPackageTotalCount;
    }

    public int getIsJdReport() {
        return IsJdReport;
    }

    public void setIsJdReport(int isJdReport) {
        this.IsJdReport = isJdReport;
    }

    public String getIsExpressIn() {
        return IsExpressIn;
    }

    public void setIsExpressIn(String expressIn) {
        IsExpressIn = expressIn;
    }

    public boolean orderExpressIn() {
        // TextUtils.equals accepts null and compares exactly, so only the lowercase text "true"
        // counts; "True", "1" or null all give false.
        return TextUtils.equals("true", IsExpressIn);
    }

    public String getExpressNo() {
        return ExpressNo;
    }

    public void setExpressNo(String expressNo) {
        ExpressNo = expressNo;
    }

    public String getSmsType() {
        return SmsType;
    }

    public void setSmsType(String smsType) {
        SmsType = smsType;
    }

    public String getReceiverMobile() {
        // An unset phone is read as the empty string, so callers never get null here; toString
        // below still prints the raw field, showing null.
        return ReceiverMobile == null ? "" : ReceiverMobile;
    }

    public void setReceiverMobile(String receiverMobile) {
        ReceiverMobile = receiverMobile;
    }

    public List<OCRValidData> getOCRValidDatas() {
        // Creating and keeping the list on first read hands the caller the bean's own list, so
        // items added to it stay; a later setOCRValidDatas(null) brings this lazy path back.
        if (OCRValidDatas == null) {
            OCRValidDatas = new ArrayList<>();
        }
        return OCRValidDatas;
    }

    public void setOCRValidDatas(List<OCRValidData> ocrValidDatas) {
        OCRValidDatas = ocrValidDatas;
    }

    public int getIsInterceptCode() {
        return IsInterceptCode;
    }

    public void setIsInterceptCode(int isInterceptCode) {
        IsInterceptCode = isInterceptCode;
    }

    public boolean isForce() {
        // True for every code except 0 and 4: 1, 2 and 3 give true, and so would 5 or -1; 4 equals
        // the value of InterceptOrderCode.SOFT.
        return IsInterceptCode != 0 && IsInterceptCode != 4;
    }

    public String getMsg() {
        return Msg;
    }

    public void setInterceptReason(String interceptReason) {
        InterceptReason = interceptReason;
    }

    public String getInterceptReason() {
        return InterceptReason;
    }

    public void setMsg(String msg) {
        Msg = msg;
    }

    public boolean isOverReInCounts() {
        return IsOverReInCounts;
    }

    public void setOverReInCounts(boolean overReInCounts) {
        IsOverReInCounts = overReInCounts;
    }

    public boolean isPushLogistics() {
        return IsPushLogistics;
    }

    public void setPushLogistics(boolean pushLogistics) {
        IsPushLogistics = pushLogistics;
    }

    public boolean isShouldIntercept() {
        return ShouldIntercept;
    }

    public void setShouldIntercept(boolean shouldIntercept) {
        ShouldIntercept = shouldIntercept;
    }

    public boolean isSecretWayBill() {
        return IsSecretWayBill;
    }

    public void setSecretWayBill(boolean secretWayBill) {
        IsSecretWayBill = secretWayBill;
    }

    @Override
    public String toString() {
        // Prints only some fields; OutName, PhoneSource, InterceptReason and the boolean flags are
        // left out, and the OCR list is printed through its own toString.
        return "ExpressAndPhoneBean{" +
                "ExpressCompanyIds=" + ExpressCompanyIds +
                ", ExpressCompanyNames=" + ExpressCompanyNames +
                ", ReceiverMobile='" + ReceiverMobile + '\'' +
                ", ExpressNo='" + ExpressNo + '\'' +
                ", SmsType='" + SmsType + '\'' +
                ", OCRValidDatas=" + OCRValidDatas +
                ", IsInterceptCode=" + IsInterceptCode +
                ", Msg='" + Msg + '\'' +
                '}';
    }
}
