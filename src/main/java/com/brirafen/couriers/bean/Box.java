package com.brirafen.couriers.bean;

/**
 * State of one drawn cell of a desk: open, failure and occupied flags (1 = yes).
 */
public class Box {
    private int Open;
    private int Failure;
    private int Occupy;

    public int getOpen() {
        return Open;
    }

    public void setOpen(int Open) {
        this.Open = Open;
    }

    public int getFailure() {
        return Failure;
    }

    public void setFailure(int Failure) {
        this.Failure = Failure;
    }

    public int getOccupy() {
        return Occupy;
    }

    public void setOccupy(int Occupy) {
        this.Occupy = Occupy;
    }

}
