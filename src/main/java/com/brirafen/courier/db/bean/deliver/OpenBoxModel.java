/*
 * Carries a set of box, cell, contact, location and timing values as a plain mutable object:
 * constructors and setters write fields, getters read them back, and no method validates, converts
 * or derives a value. The seven-argument constructor fills only string values, while the
 * no-argument one leaves everything at its initial value. Numeric fields then read as 0 and flags
 * as false. Other strings read as null, except phoneSource and outName, which start as empty
 * strings. Nothing here keeps related fields, such as createTime and time or the separate flags,
 * consistent with each other.
 */
package com.brirafen.courier.db.bean.deliver;

public class OpenBoxModel {


    /**
     * isForce is one of three independent booleans, with IsForcedInDelivery and isCancel; each
     * setter changes only its own field, so two of them can disagree.
     */
    private boolean isForce;

    /**
     * boxNo and cellId are ints, while parentBoxNo and childBoxNo are Strings, so box numbers
     * arrive in two forms and are never converted between them here.
     */
    private int boxNo;

    private int  cellId;

    private String parentBoxNo;

    private int BoxType;

    private String childBoxNo;
    private String company;
    private String phone;
    private String nubmer;
    private String location;
    private String customerSN;
    private String ipAddress;

    /**
     * createTime as a long and time as a String are stored separately; setting one does not update
     * the other.
     */
    private long createTime;
    private String time;
    private String signPicUrl;
    private int smsType;
    /**
     * This field is package-private and starts explicitly false, so code in the same package can
     * read or write it directly without going through isCancel() and setCancel().
     */
    boolean isCancel=false;

    //是否强制入库
    private boolean IsForcedInDelivery;
    public boolean isForcedInDelivery() {
        return IsForcedInDelivery;
    }

    public void setForcedInDelivery(boolean forcedInDelivery) {
        IsForcedInDelivery = forcedInDelivery;
    }

    public boolean isForce() {
        return isForce;
    }
    public void setForce(boolean force) {
        isForce = force;
    }

    public boolean isCancel() {
        return isCancel;
    }

    public void setCancel(boolean cancel) {
        isCancel = cancel;
    }
    public int getSmsType() {
        return smsType;
    }
    public void setSmsType(int smsType) {
        this.smsType = smsType;
    }
    public int getBoxNo() {
        return boxNo;
    }
    public void setBoxNo(int boxNo) {
        this.boxNo = boxNo;
    }
    public int getCellId() {
        return cellId;
    }
    public void setCellId(int cellId) {
        this.cellId = cellId;
    }
    public String getParentBoxNo() {
        return parentBoxNo;
    }
    public void setParentBoxNo(String parentBoxNo) {
        this.parentBoxNo = parentBoxNo;
    }
    public int getBoxType() {
        return BoxType;
    }
    public void setBoxType(int boxType) {
        BoxType = boxType;
    }
    public String getChildBoxNo() {
        return childBoxNo;
    }
    public void setChildBoxNo(String childBoxNo) {
        this.childBoxNo = childBoxNo;
    }
    public String getCompany() {
        return company;
    }
    public void setCompany(String company) {
        this.company = company;
    }
    public String getPhone() {
        return phone;
    }
    public void setPhone(String phone) {
        this.phone = phone;
    }
    public String getNubmer() {
        return nubmer;
    }
    public void setNubmer(String nubmer) {
        this.nubmer = nubmer;
    }
    public String getLocation() {
        return location;
    }
    public void setLocation(String location) {
        this.location = location;
    }
    public String getCustomerSN() {
        return customerSN;
    }
    public void setCustomerSN(String customerSN) {
        this.customerSN = customerSN;
    }
    public String getIpAddress() {
        return ipAddress;
    }
    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }
    public long getCreateTime() {
        return createTime;
    }
    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }
    public String getTime() {
        return time;
    }
    public void setTime(String time) {
        this.time = time;
    }
    public String getSignPicUrl() {
        return signPicUrl;
    }
    public void setSignPicUrl(String signPicUrl) {
        this.signPicUrl = signPicUrl;
    }

    /**
     * Fills only the seven string values passed in. boxNo, cellId, BoxType, smsType and createTime
     * stay 0, the flags stay false, and time and signPicUrl stay null.
     */
    public OpenBoxModel(String ipAddress, String parentBoxNo, String childBoxNo, String company, String phone, String nubmer, String location) {
        this.ipAddress = ipAddress;
        this.parentBoxNo = parentBoxNo;
        this.childBoxNo = childBoxNo;
        this.company = company;
        this.phone = phone;
        this.nubmer = nubmer;
        this.location = location;
    }

    public OpenBoxModel() {
    }

    /**
     * Starts as an empty string, so getPhoneSource returns non-null unless setPhoneSource is given
     * null; outName below follows the same rule.
     */
    private String phoneSource = "";

    public String getPhoneSource() {
        return phoneSource;
    }

    public void setPhoneSource(String phoneSource) {
        this.phoneSource = phoneSource;
    }

    private String outName = "";

    public String getOutName() {
        return outName;
    }

    public void setOutName(String outName) {
        this.outName = outName;
    }
}
