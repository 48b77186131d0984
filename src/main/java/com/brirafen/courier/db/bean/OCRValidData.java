/*
 * Holds an OCR result: user name, phone, address, a boxed IsOCR flag and an int Score, with plain
 * accessors and a toString that prints all but the flag. New objects hold null text, null IsOCR
 * and Score 0.
 */
package com.brirafen.courier.db.bean;

public final class OCRValidData {

    private String Address;
    /**
     * IsOCR is a boxed Boolean, so it has three states: null, true and false. Using getIsOCR()
     * directly in an if throws NullPointerException while it is still null.
     */
    private Boolean IsOCR;
    private String Phone;
    /**
     * Score is an int and reads 0 until set; nothing here checks its range.
     */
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

    public final void setAddress(String address) {
        this.Address = address;
    }

    public final void setIsOCR(Boolean isOcr) {
        this.IsOCR = isOcr;
    }

    public final void setPhone(String phone) {
        this.Phone = phone;
    }

    public final void setScore(int score) {
        this.Score = score;
    }

    public final void setUserName(String userName) {
        this.UserName = userName;
    }

    /**
     * IsOCR is left out of the text. A new object prints "OCRValidData(UserName=null, Phone=null,
     * Address=null, Score=0)".
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder().append("OCRValidData(UserName=").append(this.UserName).append(", Phone=").append(this.Phone).append(", Address=").append(this.Address).append(", Score=").append(this.Score);
        return builder.append(')').toString();
    }
}
