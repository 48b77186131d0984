/*
 * Parcelable cell record with an id, a serial, two subsidiary codes and a type, so Android can
 * pass it between components in a Parcel. writeToParcel and the Parcel constructor handle the five
 * fields in one fixed order: int, three strings, int. CREATOR rebuilds instances through that
 * constructor.
 */
package com.brirafen.couriers.bean.mqttbean;

import android.os.Parcel;
import android.os.Parcelable;

public class MQTTServiceBox implements Parcelable{

    /**
     * Android looks up this static field by the name CREATOR when unparcelling, so it must stay
     * public, static and named this way.
     */
    public static final Creator<MQTTServiceBox> CREATOR = new Creator<MQTTServiceBox>() {
        @Override
        public MQTTServiceBox createFromParcel(Parcel in) {
            return new MQTTServiceBox(in);
        }

        @Override
        public MQTTServiceBox[] newArray(int size) {
            return new MQTTServiceBox[size];
        }
    };

    private int CellId;
    private String CellSn;
    private String SubsidiaryCode;
    private String SubsidiaryBoxCode;
    private int CellType;

    /**
     * Reads in exactly the order writeToParcel writes. Adding or reordering a field in one method
     * but not the other shifts every later read.
     */
    protected MQTTServiceBox(Parcel in) {
        CellId = in.readInt();
        CellSn = in.readString();
        SubsidiaryCode = in.readString();
        SubsidiaryBoxCode= in.readString();
        CellType= in.readInt();
    }

    /**
     * Leaves every field at its default; only same-package code and subclasses can call it.
     */
    protected MQTTServiceBox(){

    }

    public int getCellId() {
        return CellId;
    }


    public String getCellSn() {
        return CellSn;
    }

    public int getCellType() {
        return CellType;
    }

    public String getSubsidiaryBoxCode() {
        return SubsidiaryBoxCode;
    }

    public String getSubsidiaryCode() {
        return SubsidiaryCode;
    }

    public void setCellId(int cellId) {
        CellId = cellId;
    }

    public void setCellSn(String cellSn) {
        CellSn = cellSn;
    }

    public void setCellType(int cellType) {
        CellType = cellType;
    }

    public void setSubsidiaryBoxCode(String subsidiaryBoxCode) {
        SubsidiaryBoxCode = subsidiaryBoxCode;
    }

    public void setSubsidiaryCode(String subsidiaryCode) {
        SubsidiaryCode = subsidiaryCode;
    }

    @Override
    public String toString() {
        // Output includes only id, serial and subsidiary code, leaving out the box code and cell
        // type.
        return "CellId : "+CellId+"\"CellSn : "+CellSn+"\"SubsidiaryCode"+ SubsidiaryCode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(CellId);
        dest.writeString(CellSn);
        dest.writeString(SubsidiaryCode);
        dest.writeString(SubsidiaryBoxCode);
        dest.writeInt(CellType);
    }
}
