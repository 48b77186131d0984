/*
 * Describes one box in an MQTT message by box, desk and desk-box numbers and open status, with
 * cell id, box type and a usage flag. The four-argument constructor leaves cellId and boxType at
 * 0.
 */
package com.brirafen.couriers.bean.mqttbean;

public class MQTTBox {

    private int BoxNo;
    private int DeskNo;
    private int DeskBoxNo;
    private int OpenStatus;
    private int cellId;
    /**
     * Starts at 0 and no constructor sets it; only setIsUsed changes it.
     */
    private int isUsed=0;
    private int boxType;

    public MQTTBox(){
    }

    public MQTTBox(int boxNo, int deskNo, int deskBoxNo, int openStatus){
        BoxNo=boxNo;
        DeskNo=deskNo;
        DeskBoxNo=deskBoxNo;
        OpenStatus=openStatus;
    }

    /**
     * Even this full constructor leaves isUsed at 0.
     */
    public MQTTBox(int boxNo, int deskNo, int deskBoxNo, int openStatus, int cellId, int boxType){
        BoxNo=boxNo;
        DeskNo=deskNo;
        DeskBoxNo=deskBoxNo;
        OpenStatus=openStatus;
        this.cellId=cellId;
        this.boxType=boxType;
    }

    public int getBoxNo() {
        return BoxNo;
    }

    public int getBoxType() {
        return boxType;
    }

    public int getCellId() {
        return cellId;
    }

    public int getDeskBoxNo() {
        return DeskBoxNo;
    }

    public int getDeskNo() {
        return DeskNo;
    }

    public int getIsUsed() {
        return isUsed;
    }

    public int getOpenStatus() {
        return OpenStatus;
    }

    public void setBoxNo(int boxNo) {
        BoxNo = boxNo;
    }

    public void setBoxType(int boxType) {
        this.boxType = boxType;
    }

    public void setCellId(int cellId) {
        this.cellId = cellId;
    }

    public void setDeskBoxNo(int deskBoxNo) {
        DeskBoxNo = deskBoxNo;
    }

    public void setDeskNo(int deskNo) {
        DeskNo = deskNo;
    }

    public void setIsUsed(int isUsed) {
        this.isUsed = isUsed;
    }

    public void setOpenStatus(int openStatus) {
        OpenStatus = openStatus;
    }
}
