/*
 * Wraps a single integer cell id, set at construction and replaceable through its setter.
 */
package com.brirafen.couriers.bean.mqttbean;

public class CellIdBean {
    private int CellId;

    public CellIdBean(int cellId) {
        CellId = cellId;
    }

    public int getCellId() {
        return CellId;
    }

    public void setCellId(int id) {
        this.CellId = id;
    }
}
