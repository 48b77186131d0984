/*
 * Holds one account's profile, company, station, tenant and login-token values as a mutable object
 * with accessors per field and no logic of its own. Values enter either through the 26-argument
 * constructor or through setters called one at a time, and leave unchanged through getters.
 * StationFirst is a nested SiteInfo object while StationDetail is a plain string, and the two are
 * set independently. Several pairs of related values, such as Funds and FundRate or AccountType
 * and AccountTypeName, are stored side by side without any link between them.
 */
package com.brirafen.courier.db.entity;

public class UserInfo {
    /**
     * All identity and status strings, AccountStatus included, are plain String fields with no
     * parsing or checking; null is accepted for every one.
     */
    private String AccountId;
    private String AccountMobile;
    private String AccountName;
    private String IDCardRealName;
    private String AccountStatus;
    private String password;
    private String BelongCompanyName;
    private int BelongCompanyId;
    private String BelongDepartmentName;
    /**
     * Funds is kept as a String, while FundRate is a double; nothing here converts or links the
     * two.
     */
    private String Funds;
    private double FundRate;
    private String BelongLinkPhone;

    private String Email;
    private String Categoryview;
    private String MainUser;
    private String Gender;
    private String HeadImg;
    private String AccountTypeName;
    /**
     * AccountType as an int and AccountTypeName as a String are set separately, so they can
     * disagree.
     */
    private int AccountType;

    private String ExpressName;
    /**
     * ExpressId is an int here, whereas ExpressCompany keeps its ExpressId as a String, so
     * matching the two needs a conversion.
     */
    private int ExpressId;
    private String StationDetail;
    /**
     * StationFirst holds a SiteInfo reference; setStationFirst stores the object it is given, so
     * later changes to that object show through getStationFirst.
     */
    private SiteInfo StationFirst;
    private String Token;
    /**
     * TokenExpireTime is stored as a String; no method here parses it or compares it with the
     * current time.
     */
    private String TokenExpireTime;
    private String TenantId;
    private String MainLogo;
    private String TenantName;
    private boolean IsForceReset;
    private boolean IsOpenLetter;//信件开关

    /**
     * isOpenLetter and setOpenLetter are the only accessors for IsOpenLetter, which no constructor
     * sets, so it stays false until setOpenLetter(true) is called.
     */
    public boolean isOpenLetter() {
        return IsOpenLetter;
    }

    public void setOpenLetter(boolean openLetter) {
        IsOpenLetter = openLetter;
    }

    public boolean isForceReset() {
        return IsForceReset;
    }

    public void setForceReset(boolean forceReset) {
        IsForceReset = forceReset;
    }

    /**
     * Reads the same IsForceReset field as isForceReset above; calling either setForceReset or
     * setIsForceReset changes what both getters return.
     */
    public boolean getIsForceReset() {
        return this.IsForceReset;
    }

    public void setIsForceReset(boolean IsForceReset) {
        this.IsForceReset = IsForceReset;
    }

    public String getTenantName() {
        return this.TenantName;
    }

    public void setTenantName(String TenantName) {
        this.TenantName = TenantName;
    }

    public String getMainLogo() {
        return this.MainLogo;
    }

    public void setMainLogo(String MainLogo) {
        this.MainLogo = MainLogo;
    }

    public String getTenantId() {
        return this.TenantId;
    }

    public void setTenantId(String TenantId) {
        this.TenantId = TenantId;
    }

    public String getTokenExpireTime() {
        return this.TokenExpireTime;
    }

    public void setTokenExpireTime(String TokenExpireTime) {
        this.TokenExpireTime = TokenExpireTime;
    }

    public String getToken() {
        return this.Token;
    }

    public void setToken(String Token) {
        this.Token = Token;
    }

    public SiteInfo getStationFirst() {
        return this.StationFirst;
    }

    public void setStationFirst(SiteInfo StationFirst) {
        this.StationFirst = StationFirst;
    }

    public String getStationDetail() {
        return this.StationDetail;
    }

    public void setStationDetail(String StationDetail) {
        this.StationDetail = StationDetail;
    }

    public int getExpressId() {
        return this.ExpressId;
    }

    public void setExpressId(int ExpressId) {
        this.ExpressId = ExpressId;
    }

    public String getExpressName() {
        return this.ExpressName;
    }

    public void setExpressName(String ExpressName) {
        this.ExpressName = ExpressName;
    }

    public int getAccountType() {
        return this.AccountType;
    }

    public void setAccountType(int AccountType) {
        this.AccountType = AccountType;
    }

    public String getAccountTypeName() {
        return this.AccountTypeName;
    }

    public void setAccountTypeName(String AccountTypeName) {
        this.AccountTypeName = AccountTypeName;
    }

    public String getHeadImg() {
        return this.HeadImg;
    }

    public void setHeadImg(String HeadImg) {
        this.HeadImg = HeadImg;
    }

    public String getGender() {
        return this.Gender;
    }

    public void setGender(String Gender) {
        this.Gender = Gender;
    }

    public String getMainUser() {
        return this.MainUser;
    }

    public void setMainUser(String MainUser) {
        this.MainUser = MainUser;
    }

    public String getCategoryview() {
        return this.Categoryview;
    }

    public void setCategoryview(String Categoryview) {
        this.Categoryview = Categoryview;
    }

    public String getEmail() {
        return this.Email;
    }

    public void setEmail(String Email) {
        this.Email = Email;
    }

    /**
     * BelongLinkPhone can be filled only through this setter pair, since the long constructor has
     * no parameter for it.
     */
    public String getBelongLinkPhone() {
        return this.BelongLinkPhone;
    }

    public void setBelongLinkPhone(String BelongLinkPhone) {
        this.BelongLinkPhone = BelongLinkPhone;
    }

    /**
     * Returns 0.0 when no rate has been set, because FundRate is a primitive double.
     */
    public double getFundRate() {
        return this.FundRate;
    }

    public void setFundRate(double FundRate) {
        this.FundRate = FundRate;
    }

    public String getFunds() {
        return this.Funds;
    }

    public void setFunds(String Funds) {
        this.Funds = Funds;
    }

    public String getBelongDepartmentName() {
        return this.BelongDepartmentName;
    }

    public void setBelongDepartmentName(String BelongDepartmentName) {
        this.BelongDepartmentName = BelongDepartmentName;
    }

    public String getAccountId() {
        return this.AccountId;
    }

    public void setAccountId(String AccountId) {
        this.AccountId = AccountId;
    }

    public String getAccountMobile() {
        return this.AccountMobile;
    }

    public void setAccountMobile(String AccountMobile) {
        this.AccountMobile = AccountMobile;
    }

    public String getAccountName() {
        return this.AccountName;
    }

    public void setAccountName(String AccountName) {
        this.AccountName = AccountName;
    }

    public String getIDCardRealName() {
        return this.IDCardRealName;
    }

    public void setIDCardRealName(String IDCardRealName) {
        this.IDCardRealName = IDCardRealName;
    }

    public String getAccountStatus() {
        return this.AccountStatus;
    }

    public void setAccountStatus(String AccountStatus) {
        this.AccountStatus = AccountStatus;
    }

    /**
     * Returns the password exactly as the constructor or setPassword stored it; this class applies
     * no transformation.
     */
    public String getPassword() {
        return this.password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getBelongCompanyName() {
        return this.BelongCompanyName;
    }

    public void setBelongCompanyName(String BelongCompanyName) {
        this.BelongCompanyName = BelongCompanyName;
    }

    /**
     * BelongCompanyId is an int, so an unset id reads as 0 rather than null.
     */
    public int getBelongCompanyId() {
        return this.BelongCompanyId;
    }

    public void setBelongCompanyId(int BelongCompanyId) {
        this.BelongCompanyId = BelongCompanyId;
    }

    /**
     * Assigns 26 arguments to the fields of the same name. BelongLinkPhone, StationFirst,
     * IsForceReset and IsOpenLetter are not parameters and keep null or false, so callers must set
     * them afterwards if needed.
     */
    public UserInfo(String AccountId, String AccountMobile, String AccountName,
            String IDCardRealName, String AccountStatus, String password,
            String BelongCompanyName, int BelongCompanyId,
            String BelongDepartmentName, String Funds, double FundRate,
            String Email, String Categoryview,
            String MainUser, String Gender, String HeadImg, String AccountTypeName,
            int AccountType, String ExpressName, int ExpressId,
            String StationDetail, String Token, String TokenExpireTime,
            String TenantId, String MainLogo, String TenantName) {
        this.AccountId = AccountId;
        this.AccountMobile = AccountMobile;
        this.AccountName = AccountName;
        this.IDCardRealName = IDCardRealName;
        this.AccountStatus = AccountStatus;
        this.password = password;
        this.BelongCompanyName = BelongCompanyName;
        this.BelongCompanyId = BelongCompanyId;
        this.BelongDepartmentName = BelongDepartmentName;
        this.Funds = Funds;
        this.FundRate = FundRate;
        this.Email = Email;
        this.Categoryview = Categoryview;
        this.MainUser = MainUser;
        this.Gender = Gender;
        this.HeadImg = HeadImg;
        this.AccountTypeName = AccountTypeName;
        this.AccountType = AccountType;
        this.ExpressName = ExpressName;
        this.ExpressId = ExpressId;
        this.StationDetail = StationDetail;
        this.Token = Token;
        this.TokenExpireTime = TokenExpireTime;
        this.TenantId = TenantId;
        this.MainLogo = MainLogo;
        this.TenantName = TenantName;
    }

    /**
     * Leaves every field at its Java default: references null, ints 0, FundRate 0.0 and flags
     * false.
     */
    public UserInfo() {
    }
}
