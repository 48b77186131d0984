/*
 * Holds a user's authentication details: an account status number, identity card number, real name
 * and a remark, each read and written directly with no checks.
 */
package com.brirafen.courier.db.bean;

public class UserIsAuthenticationBean {
    
    /**
     * AccountStatus : int
     * IdCard : 身份证号码
     * RealName : 真实名字
     * Remark : 备注
     */

    private int AccountStatus;
    private String IdCard;
    private String RealName;
    private String Remark;

    /**
     * AccountStatus is a primitive int, so an unset status reads as 0; this class defines no
     * meaning for its values.
     */
    public int getAccountStatus() {
        return AccountStatus;
    }

    public void setAccountStatus(int AccountStatus) {
        this.AccountStatus = AccountStatus;
    }

    public String getIdCard() {
        return IdCard;
    }

    public void setIdCard(String IdCard) {
        this.IdCard = IdCard;
    }

    public String getRealName() {
        return RealName;
    }

    public void setRealName(String RealName) {
        this.RealName = RealName;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String Remark) {
        this.Remark = Remark;
    }
}
