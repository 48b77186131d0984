/*
 * Holds nine independent values in private fields, each read and written through its own plain
 * getter and setter. No method checks, converts or links any value to another, so the bean is only
 * a mutable carrier whose state is exactly what the last setter calls left.
 */
package com.brirafen.dynetlib.bean.mqtt;

public class IoTSmartBaseBean {
    /**
     * CellSN and CellSn are two distinct fields; writing one leaves the other unchanged, and
     * either reads 0 until set.
     */
    private int CellSN;
    private int CellSn;
    /**
     * The string fields start as null, and each getter returns whatever the matching setter last
     * stored, null included.
     */
    private String Cid;
    private String Dt;
    private String Mid;
    private String Sign;
    private String Sn;
    private String Ts;
    private String Version;


    public int getCellSN() {
        return CellSN;
    }

    public int getCellSn() {
        return CellSn;
    }

    public String getCid() {
        return Cid;
    }

    public String getDt() {
        return Dt;
    }

    public String getMid() {
        return Mid;
    }

    public String getSign() {
        return Sign;
    }

    public String getSn() {
        return Sn;
    }

    public String getTs() {
        return Ts;
    }

    public String getVersion() {
        return Version;
    }

    public void setCellSN(int CellSN) {
        this.CellSN = CellSN;
    }

    public void setCellSn(int CellSn) {
        this.CellSn = CellSn;
    }

    public void setCid(String Cid) {
        this.Cid = Cid;
    }

    public void setDt(String Dt) {
        this.Dt = Dt;
    }

    public void setMid(String Mid) {
        this.Mid = Mid;
    }

    /**
     * Sign is stored as given; nothing here computes it or checks it against the other fields.
     */
    public void setSign(String Sign) {
        this.Sign = Sign;
    }

    public void setSn(String Sn) {
        this.Sn = Sn;
    }

    public void setTs(String Ts) {
        this.Ts = Ts;
    }

    public void setVersion(String Version) {
        this.Version = Version;
    }
}
