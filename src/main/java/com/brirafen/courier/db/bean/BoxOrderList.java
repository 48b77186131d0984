/*
 * Holds one cell size's entry in a lease order: the size as an int code, a box count and a boolean
 * flag, each with plain accessors.
 */
package com.brirafen.courier.db.bean;

/**
 * Availability of one cell size in a lease order.
 */
public class BoxOrderList {
    private int CellType;
    private int BoxNumber;
    private boolean Status;

    public int getCellType() {
        return CellType;
    }

    public void setCellType(int CellType) {
        this.CellType = CellType;
    }

    public int getBoxNumber() {
        return BoxNumber;
    }

    public void setBoxNumber(int BoxNumber) {
        this.BoxNumber = BoxNumber;
    }

    /**
     * Status is false unless it is set, since a Java boolean defaults to false.
     */
    public boolean isStatus() {
        return Status;
    }

    public void setStatus(boolean Status) {
        this.Status = Status;
    }

}
