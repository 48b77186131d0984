/*
 * Describes one lease cell with several kinds of fields. The box id, serial, size and subsidiary
 * codes are Strings; type, desk side, position and status are ints; and the single fee is a
 * double. Each field has a plain getter and setter with no checks.
 */
package com.brirafen.couriers.bean;

/**
 * One cell of a smart box offered for lease (CourierUser/GetBoxInfoList); CellStatus 1 = occupied, 2 = selected, 0 = free.
 */
public class BoxInfoBean {
    private String SmartBoxId;
    private String CellSN;
    private String CellSize;
    private int CellType;
    private String SubsidiaryCode;
    private String SubsidiaryBoxCode;
    private int DeskAB;
    private int CellPosition;
    /**
     * Because CellStatus is an int, an unset value is 0, which the class comment counts as free; a
     * cell with no status set therefore shows as free.
     */
    private int CellStatus;
    /**
     * SingleFee is a double, so sums of fees can carry binary rounding error: 0.1 + 0.2 gives
     * 0.30000000000000004.
     */
    private double SingleFee;

    public String getSmartBoxId() {
        return SmartBoxId;
    }

    public void setSmartBoxId(String SmartBoxId) {
        this.SmartBoxId = SmartBoxId;
    }

    public String getCellSN() {
        return CellSN;
    }

    public void setCellSN(String CellSN) {
        this.CellSN = CellSN;
    }

    public String getCellSize() {
        return CellSize;
    }

    public void setCellSize(String CellSize) {
        this.CellSize = CellSize;
    }

    public int getCellType() {
        return CellType;
    }

    public void setCellType(int CellType) {
        this.CellType = CellType;
    }

    public String getSubsidiaryCode() {
        return SubsidiaryCode;
    }

    public void setSubsidiaryCode(String SubsidiaryCode) {
        this.SubsidiaryCode = SubsidiaryCode;
    }

    public String getSubsidiaryBoxCode() {
        return SubsidiaryBoxCode;
    }

    public void setSubsidiaryBoxCode(String SubsidiaryBoxCode) {
        this.SubsidiaryBoxCode = SubsidiaryBoxCode;
    }

    public int getDeskAB() {
        return DeskAB;
    }

    public void setDeskAB(int DeskAB) {
        this.DeskAB = DeskAB;
    }

    public int getCellPosition() {
        return CellPosition;
    }

    public void setCellPosition(int CellPosition) {
        this.CellPosition = CellPosition;
    }

    public int getCellStatus() {
        return CellStatus;
    }

    public void setCellStatus(int CellStatus) {
        this.CellStatus = CellStatus;
    }

    public double getSingleFee() {
        return SingleFee;
    }

    public void setSingleFee(double SingleFee) {
        this.SingleFee = SingleFee;
    }

}
