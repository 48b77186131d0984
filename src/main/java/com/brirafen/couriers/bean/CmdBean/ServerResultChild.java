/*
 * Carries the Data part of a ServerResultContent reply: the order and token it concerns, the cell
 * and order status codes, and the sub-box number and cell code that locate the cell. It also holds
 * a count and two lists of DispatchOrderBean. All members are plain fields with getters and
 * setters.
 */
package com.brirafen.couriers.bean.CmdBean;

import com.brirafen.couriers.bean.DispatchOrderBean;
import java.util.List;

/**
 * Order data of a locker reply: the order, its cell (sub-box and cell code), cell/order status and the overdue/waiting lists.
 */
public class ServerResultChild {
    private String OrderId;
    private String Token;
    /**
     * CellStatus, OrderStatus and Count are ints, so leaving them unset yields 0, not an absent
     * value.
     */
    private int CellStatus;
    private int OrderStatus;
    private String SubBoxNo;
    private String BoxCode;
    private int Count;
    /**
     * OverdueList and WaitList stay null until set, and the getters return the stored lists
     * themselves, so readers must check for null before iterating.
     */
    private List<DispatchOrderBean> OverdueList;
    private List<DispatchOrderBean> WaitList;

    public String getOrderId() {
        return OrderId;
    }

    public void setOrderId(String OrderId) {
        this.OrderId = OrderId;
    }

    public String getToken() {
        return Token;
    }

    public void setToken(String Token) {
        this.Token = Token;
    }

    public int getCellStatus() {
        return CellStatus;
    }

    public void setCellStatus(int CellStatus) {
        this.CellStatus = CellStatus;
    }

    public int getOrderStatus() {
        return OrderStatus;
    }

    public void setOrderStatus(int OrderStatus) {
        this.OrderStatus = OrderStatus;
    }

    public String getSubBoxNo() {
        return SubBoxNo;
    }

    public void setSubBoxNo(String SubBoxNo) {
        this.SubBoxNo = SubBoxNo;
    }

    public String getBoxCode() {
        return BoxCode;
    }

    public void setBoxCode(String BoxCode) {
        this.BoxCode = BoxCode;
    }

    public int getCount() {
        return Count;
    }

    public void setCount(int Count) {
        this.Count = Count;
    }

    public List<DispatchOrderBean> getOverdueList() {
        return OverdueList;
    }

    public void setOverdueList(List<DispatchOrderBean> OverdueList) {
        this.OverdueList = OverdueList;
    }

    public List<DispatchOrderBean> getWaitList() {
        return WaitList;
    }

    public void setWaitList(List<DispatchOrderBean> WaitList) {
        this.WaitList = WaitList;
    }

}
