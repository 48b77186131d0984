/*
 * Holds one time slot: a numeric Time, start and end as text, four fees that match the four
 * free-cell counts in BoxDetailBean by size, and a selection flag. No field is computed; every
 * value is stored exactly as given to its setter.
 */
package com.brirafen.couriers.bean;

/**
 * One rentable time slot of a smart box with the fee of each cell size; Select marks the chosen slot.
 */
public class BoxTimeBean {
    private int Time;
    private String StartTime;
    private String EndTime;
    private double OversizeFee;
    private double LargeFee;
    private double MediumFee;
    private double SmallFee;
    /**
     * Select starts false, so a new slot is unselected until setSelect(true) is called. Nothing
     * here clears the flag on other slots, so keeping a single chosen slot is the caller's job.
     */
    private boolean Select;

    public int getTime() {
        return Time;
    }

    public void setTime(int Time) {
        this.Time = Time;
    }

    public String getStartTime() {
        return StartTime;
    }

    public void setStartTime(String StartTime) {
        this.StartTime = StartTime;
    }

    public String getEndTime() {
        return EndTime;
    }

    public void setEndTime(String EndTime) {
        this.EndTime = EndTime;
    }

    public double getOversizeFee() {
        return OversizeFee;
    }

    public void setOversizeFee(double OversizeFee) {
        this.OversizeFee = OversizeFee;
    }

    public double getLargeFee() {
        return LargeFee;
    }

    public void setLargeFee(double LargeFee) {
        this.LargeFee = LargeFee;
    }

    public double getMediumFee() {
        return MediumFee;
    }

    public void setMediumFee(double MediumFee) {
        this.MediumFee = MediumFee;
    }

    public double getSmallFee() {
        return SmallFee;
    }

    public void setSmallFee(double SmallFee) {
        this.SmallFee = SmallFee;
    }

    public boolean isSelect() {
        return Select;
    }

    public void setSelect(boolean Select) {
        this.Select = Select;
    }

}
