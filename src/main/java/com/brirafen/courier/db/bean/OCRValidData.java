package com.brirafen.courier.db.bean;

public final class OCRValidData {

    private String Address;
    /**
     * This is a boxed Boolean, so it can be null, and unboxing getIsOCR() into a boolean throws
     * NullPointerException when it is unset.
     */
    private Boolean IsOCR;
    private String Phone;
    private int Score;
    private String UserName;

    public final String getAddress() {
        return this.Address;
    }

    public final Boolean getIsOCR() {
        return this.IsOCR;
    }

    public final String getPhone() {
        return this.Phone;
    }

    public final int getScore() {
        return this.Score;
    }

    public final String getUserName() {
        return this.UserName;
    }

    public final void setAddress(String str) {
        this.Address = str;
    }

    public final void setIsOCR(Boolean bool) {
        this.IsOCR = bool;
    }

    public final void setPhone(String str) {
        this.Phone = str;
    }

    public final void setScore(int i) {
        this.Score = i;
    }

    public final void setUserName(String str) {
        this.UserName = str;
    }

    @Override
    public String toString() {
        // IsOCR is left out of this string, so two objects that differ only in it print the same.
        StringBuilder append = new StringBuilder().append("OCRValidData(UserName=").append(this.UserName).append(", Phone=").append(this.Phone).append(", Address=").append(this.Address).append(", Score=").append(this.Score);
        return append.append(')').toString();
    }
}
