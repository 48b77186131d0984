/*
 * Value object for one connection entry. It holds an IP with name, box and device serial numbers,
 * a new-entry flag, a message, a desk count and a version. Fields are filled by the full
 * constructor or by setters.
 */
package com.brirafen.couriers.bean.boxbean;

public class IPConnectVO {

    private String name;
    private String ip;
    private String boxno;
    private String pdasn;
    /**
     * Starts true, so the no-argument and IP-only constructors both give an entry flagged new
     * until setNew(false) runs.
     */
    private boolean isNew = true;
    private String Msg;
    private int DeskNum;
    private int Version;

    public IPConnectVO(){
    }

    public IPConnectVO(String name,String ip,String boxno,String pdasn,boolean isNew,String msg,int deskNum,int version){
        this.name = name;
        this.ip = ip;
        this.boxno = boxno;
        this.pdasn = pdasn;
        this.isNew = isNew;
        Msg = msg;
        DeskNum = deskNum;
        Version = version;
    }
    /**
     * Only the IP is set here; the other strings stay null and both ints stay 0.
     */
    public IPConnectVO(String ip){
        this.ip = ip;
    }

    public String getBoxno() {
        return boxno;
    }

    public int getDeskNum() {
        return DeskNum;
    }

    public String getIp() {
        return ip;
    }

    public String getMsg() {
        return Msg;
    }

    public String getName() {
        return name;
    }

    public String getPdasn() {
        return pdasn;
    }

    public int getVersion() {
        return Version;
    }

    public boolean isNew() {
        return isNew;
    }

    public void setBoxno(String boxno) {
        this.boxno = boxno;
    }

    public void setDeskNum(int deskNum) {
        DeskNum = deskNum;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setMsg(String msg) {
        Msg = msg;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Named setNew so that, with the isNew() getter, the bean property reads as "new".
     */
    public void setNew(boolean aNew) {
        isNew = aNew;
    }

    public void setPdasn(String pdasn) {
        this.pdasn = pdasn;
    }

    public void setVersion(int version) {
        Version = version;
    }
}
