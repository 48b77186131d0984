/*
 * Holds unfinished orders plus a token as plain state; Count is stored apart from the lists and is
 * not computed from their sizes.
 */
package com.brirafen.couriers.bean;

import java.util.List;

/**
 * Unfinished orders of a locker (WechatPostOrder/GetNoFinsihOrder): overdue and waiting lists and the session token.
 */
public class NoFinsihOrderBean {
    /**
     * Token is kept as a string and returned unchanged, and it is null until setToken runs.
     */
    private String Token;
    private int Count;
    /**
     * Both lists are returned as the same references that were set, not copies, and are null until
     * set.
     */
    private List<DispatchOrderBean> OverdueList;
    private List<DispatchOrderBean> WaitList;

    public String getToken() {
        return Token;
    }

    public void setToken(String Token) {
        this.Token = Token;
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
