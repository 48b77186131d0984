/*
 * Describes one express company as a mutable record with a name, an id, a fee, a logo, a colour,
 * initial letters and several flags, all read and written through getters and setters. Some fields
 * have two accessor pairs touching the same field: getIsFaceSheet/isFaceSheet with
 * setIsFaceSheet/setFaceSheet, and getIsDocking/isDocking with setIsDocking/setDocking. Either
 * style therefore gives the same value. toString reports only the express name, which lets an
 * instance be shown directly wherever its string form is used.
 */
package com.brirafen.courier.db.entity;

public class ExpressCompany {
    /**
     * id is a boxed Long, so getId returns null until an id is set, unlike the primitive fields,
     * which start at 0 or false.
     */
    private Long id;
    //快递名称
    private String ExpressName;
    //快递公司Id
    private String ExpressId;
    //派件费用
    private float SendFee;
    //图标地址
    private String LogoUrl;
    //背景颜色
    private String BackgroudColor;
    //首字母
    private String letters;
    //是否是纸面单
    private boolean  isFaceSheet;
    //是否支持对接
    private boolean IsDocking;
    //类型
    private int Category;
    //是否是己方快递公司
    private boolean IsBelong;

    /**
     * isSelect and isEdit start false and neither constructor takes them, so only setSelect and
     * setEdit change them.
     */
    private boolean isSelect=false;

    private boolean isEdit=false;

    public boolean getIsDocking() {
        return this.IsDocking;
    }

    public void setIsDocking(boolean IsDocking) {
        this.IsDocking = IsDocking;
    }

    public int getCategory() {
        return this.Category;
    }

    public void setCategory(int Category) {
        this.Category = Category;
    }

    public String getLetters() {
        return this.letters;
    }

    public void setLetters(String letters) {
        this.letters = letters;
    }

    public String getBackgroudColor() {
        return this.BackgroudColor;
    }

    public void setBackgroudColor(String BackgroudColor) {
        this.BackgroudColor = BackgroudColor;
    }

    public String getLogoUrl() {
        return this.LogoUrl;
    }

    public void setLogoUrl(String LogoUrl) {
        this.LogoUrl = LogoUrl;
    }

    public float getSendFee() {
        return this.SendFee;
    }

    public void setSendFee(float SendFee) {
        this.SendFee = SendFee;
    }

    public String getExpressId() {
        return this.ExpressId;
    }

    public void setExpressId(String ExpressId) {
        this.ExpressId = ExpressId;
    }

    public String getExpressName() {
        return this.ExpressName;
    }

    public void setExpressName(String ExpressName) {
        this.ExpressName = ExpressName;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public boolean getIsFaceSheet() {
        return this.isFaceSheet;
    }

    public void setIsFaceSheet(boolean isFaceSheet) {
        this.isFaceSheet = isFaceSheet;
    }

    public boolean isFaceSheet() {
        return isFaceSheet;
    }

    public void setFaceSheet(boolean isFaceSheet) {
        this.isFaceSheet = isFaceSheet;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    @Override
    public String toString() {
        // String concatenation turns a null ExpressName into the text "null", so toString never
        // returns null; a name of "SF" gives "SF".
        return ""+this.getExpressName();
    }

    public boolean isBelong() {
        return IsBelong;
    }

    public void setBelong(boolean belong) {
        IsBelong = belong;
    }

    public boolean isDocking() {
        return IsDocking;
    }

    public void setDocking(boolean docking) {
        IsDocking = docking;
    }


    //是否启用
    private boolean IsEnable=false;

    /**
     * IsEnable, State and ApplyId start at false, 0 and 0, and no constructor sets them; only
     * their own setters change them.
     */
    public boolean isEnable() {
        return IsEnable;
    }

    public void setEnable(boolean enable) {
        IsEnable = enable;
    }

    //状态
    private int State=0;

    public int getState() {
        return State;
    }

    public void setState(int state) {
        State = state;
    }

    //最近一次申请Id
    private int ApplyId=0;

    public int getApplyId() {
        return ApplyId;
    }

    public void setApplyId(int applyId) {
        ApplyId = applyId;
    }

    public boolean isEdit() {
        return isEdit;
    }

    public void setEdit(boolean edit) {
        isEdit = edit;
    }
    /**
     * Sets ten fields from its arguments. IsBelong, IsEnable, State, ApplyId, isSelect and isEdit
     * keep their initial false or 0.
     */
    public ExpressCompany(Long id, String ExpressName, String ExpressId,
            float SendFee, String LogoUrl, String BackgroudColor, String letters,
            boolean isFaceSheet, boolean IsDocking, int Category) {
        this.id = id;
        this.ExpressName = ExpressName;
        this.ExpressId = ExpressId;
        this.SendFee = SendFee;
        this.LogoUrl = LogoUrl;
        this.BackgroudColor = BackgroudColor;
        this.letters = letters;
        this.isFaceSheet = isFaceSheet;
        this.IsDocking = IsDocking;
        this.Category = Category;
    }
    /**
     * Leaves every field at its initial value: id and all strings null, numbers 0, flags false.
     */
    public ExpressCompany() {
    }
}
