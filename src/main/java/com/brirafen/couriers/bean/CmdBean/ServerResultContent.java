package com.brirafen.couriers.bean.CmdBean;

/**
 * Content of a locker reply: status code (200 = ok), message, message id and the order data.
 */
public class ServerResultContent {
    private int Code;
    private String Msg;
    private String Mid;
    private ServerResultChild Data;

    public int getCode() {
        return Code;
    }

    public void setCode(int Code) {
        this.Code = Code;
    }

    public String getMsg() {
        return Msg;
    }

    public void setMsg(String Msg) {
        this.Msg = Msg;
    }

    public String getMid() {
        return Mid;
    }

    public void setMid(String Mid) {
        this.Mid = Mid;
    }

    public ServerResultChild getData() {
        return Data;
    }

    public void setData(ServerResultChild Data) {
        this.Data = Data;
    }

}
