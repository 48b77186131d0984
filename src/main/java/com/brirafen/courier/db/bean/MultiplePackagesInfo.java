/*
 * A serializable record of one package's cell and box codes, ids, cell type, express logo and
 * serial numbers, read and written through final getters and setters. Every field starts as the
 * empty string except CellId, which starts null, so callers get "" rather than null from most
 * getters on a new object.
 */
package com.brirafen.courier.db.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape; adding, removing or
 * retyping fields changes it and stops older serialized instances from being read back.
 */
public final class MultiplePackagesInfo implements Serializable {
    private String BoxOrderId = "";
    private String CellCode = "";
    /**
     * CellId has no initializer, so getCellId() returns null on a new object while every other
     * getter returns "".
     */
    private String CellId;
    private String CellTypeName = "";
    private String CustomerSN = "";
    private String ExpressId = "";
    private String ExpressLogo = "";
    private String NewCellName = "";
    private String SmartBoxSn = "";
    private String SubsidiaryBoxCode = "";
    private String SubsidiaryCode = "";

    public final String getBoxOrderId() {
        return this.BoxOrderId;
    }

    public final String getCellCode() {
        return this.CellCode;
    }

    public final String getCellId() {
        return this.CellId;
    }

    public final String getCellTypeName() {
        return this.CellTypeName;
    }

    public final String getCustomerSN() {
        return this.CustomerSN;
    }

    public final String getExpressId() {
        return this.ExpressId;
    }

    public final String getExpressLogo() {
        return this.ExpressLogo;
    }

    public final String getNewCellName() {
        return this.NewCellName;
    }

    public final String getSmartBoxSn() {
        return this.SmartBoxSn;
    }

    public final String getSubsidiaryBoxCode() {
        return this.SubsidiaryBoxCode;
    }

    public final String getSubsidiaryCode() {
        return this.SubsidiaryCode;
    }

    /**
     * Setters accept null, so the empty-string default holds only until a caller passes null in.
     */
    public final void setBoxOrderId(String boxOrderId) {
        this.BoxOrderId = boxOrderId;
    }

    public final void setCellCode(String cellCode) {
        this.CellCode = cellCode;
    }

    public final void setCellId(String cellId) {
        this.CellId = cellId;
    }

    public final void setCellTypeName(String cellTypeName) {
        this.CellTypeName = cellTypeName;
    }

    public final void setCustomerSN(String customerSn) {
        this.CustomerSN = customerSn;
    }

    public final void setExpressId(String expressId) {
        this.ExpressId = expressId;
    }

    public final void setExpressLogo(String expressLogo) {
        this.ExpressLogo = expressLogo;
    }

    public final void setNewCellName(String newCellName) {
        this.NewCellName = newCellName;
    }

    public final void setSmartBoxSn(String smartBoxSn) {
        this.SmartBoxSn = smartBoxSn;
    }

    public final void setSubsidiaryBoxCode(String subsidiaryBoxCode) {
        this.SubsidiaryBoxCode = subsidiaryBoxCode;
    }

    public final void setSubsidiaryCode(String subsidiaryCode) {
        this.SubsidiaryCode = subsidiaryCode;
    }
}
