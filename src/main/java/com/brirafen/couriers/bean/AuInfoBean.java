package com.brirafen.couriers.bean;

/**
 * One row of the authorisation detail: what (State) and its value (Result).
 */
public class AuInfoBean {
    private String State;
    private String Result;

    public AuInfoBean(String state, String result) {
        this.State = state;
        this.Result = result;
    }
    
    public String getState() {
        return State;
    }

    public void setState(String State) {
        this.State = State;
    }

    public String getResult() {
        return Result;
    }

    public void setResult(String Result) {
        this.Result = Result;
    }

}
