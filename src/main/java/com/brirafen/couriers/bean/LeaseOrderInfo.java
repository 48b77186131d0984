/*
 * Holds a submit-order reply as mutable state with no checks: ExcuteResult starts false, the
 * strings and Data start null, and TranType and Amount start at zero until their setters run.
 */
package com.brirafen.couriers.bean;

import com.brirafen.courier.db.bean.BoxOrderList;

import java.util.List;

/**
 * Answer of submitting a lease (or pact) order: result, order id, transaction type and per-size cell availability.
 */
public class LeaseOrderInfo {
    private boolean ExcuteResult;
    private String ExcuteMsg;
    private String OrderId;
    private int TranType;
    /**
     * Amount is a float, so a value like 0.1 is kept only approximately; it is returned unchanged,
     * and nothing here relates it to the cells listed in Data.
     */
    private float Amount;
    private List<BoxOrderList> Data;

    public boolean isExcuteResult() {
        return ExcuteResult;
    }

    public void setExcuteResult(boolean ExcuteResult) {
        this.ExcuteResult = ExcuteResult;
    }

    public String getExcuteMsg() {
        return ExcuteMsg;
    }

    public void setExcuteMsg(String ExcuteMsg) {
        this.ExcuteMsg = ExcuteMsg;
    }

    public String getOrderId() {
        return OrderId;
    }

    public void setOrderId(String OrderId) {
        this.OrderId = OrderId;
    }

    public int getTranType() {
        return TranType;
    }

    public void setTranType(int TranType) {
        this.TranType = TranType;
    }

    public float getAmount() {
        return Amount;
    }

    public void setAmount(float Amount) {
        this.Amount = Amount;
    }

    public List<BoxOrderList> getData() {
        return Data;
    }

    public void setData(List<BoxOrderList> Data) {
        this.Data = Data;
    }

}
