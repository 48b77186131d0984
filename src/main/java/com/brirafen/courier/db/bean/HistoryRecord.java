/*
 * Holds one wallet history line as text: the type name, the time, the amount and the balance after
 * it, plus the Income and Outcome totals. All values are Strings, so no sums or signs are computed
 * here, and each field has only a plain getter and setter.
 */
package com.brirafen.courier.db.bean;

/**
 * One wallet transaction of the pay-center history: type name, time, amount and balance after.
 */
public class HistoryRecord {
    private String TypeNm;
    private String Time;
    private String Amount;
    /**
     * Kept as text like Amount; the two are never checked against each other here.
     */
    private String SufAmount;
    // 首条记录带本期收入/支出合计
    private String Income;
    /**
     * Like Income, Outcome stays null whenever the data leaves it out.
     */
    private String Outcome;

    public String getIncome() {
        return Income;
    }

    public void setIncome(String Income) {
        this.Income = Income;
    }

    public String getOutcome() {
        return Outcome;
    }

    public void setOutcome(String Outcome) {
        this.Outcome = Outcome;
    }

    public String getTypeNm() {
        return TypeNm;
    }

    public void setTypeNm(String TypeNm) {
        this.TypeNm = TypeNm;
    }

    public String getTime() {
        return Time;
    }

    public void setTime(String Time) {
        this.Time = Time;
    }

    public String getAmount() {
        return Amount;
    }

    public void setAmount(String Amount) {
        this.Amount = Amount;
    }

    public String getSufAmount() {
        return SufAmount;
    }

    public void setSufAmount(String SufAmount) {
        this.SufAmount = SufAmount;
    }

}
