/*
 * Builds the request body for a lease order in two stages: the constructor copies nine header
 * values from a map, then the caller fills in the station, cell counts and fees, Time, Amount,
 * Data and Signature through setters. Signature is not computed here and stays null until
 * setSignature runs.
 */
package com.brirafen.couriers.bean;

import java.util.List;
import java.util.Map;

/**
 * Body of a lease order: the common request fields from the header map, the station, the picked cells by size with fees, time, amount and signature.
 */
public class UploadLeaseBoxInfoBean {
    /**
     * The first nine fields match the header map keys one to one; Signature, though listed with
     * them, is not taken from the map.
     */
    private String ReqTime;
    private String AppID;
    private String TenantID;
    private String TerminalType;
    private String TerminalVersion;
    private String Nonce;
    private String AccountID;
    private String ApiVersion;
    private String DeviceModel;
    private String Signature;
    private String StationId;
    private String StationName;
    private String StationArea;
    private String DeviceGroupId;
    private String DeviceGroupSN;
    /**
     * LeaseMode and Time are plain ints with no range or unit check here, and both stay 0 unless
     * set.
     */
    private int LeaseMode;
    private int Time;
    /**
     * Counts are int while the fees below are double, unlike the float fees in LeaseOrderBean;
     * copying a fee across widens it exactly but shows extra digits, so 0.1f becomes
     * 0.10000000149011612.
     */
    private int OversizeGrid;
    private int LargeGrid;
    private int MediumGrid;
    private int SmallGrid;
    private double OversizeGridFee;
    private double LargeGridFee;
    private double MediumGridFee;
    private double SmallGridFee;
    /**
     * Amount is a String and is not derived from counts and fees: 2 large cells at 1.5 plus 1
     * small at 0.5 sum to 3.5, but the body carries whatever text setAmount received, such as
     * "3.50" or "3.5".
     */
    private String Amount;
    /**
     * Data holds BoxInfoBean entries, is null until setData runs, and is stored and returned as
     * the same list reference.
     */
    private List<BoxInfoBean> Data;

    /**
     * Takes the common request fields from the header map; keys missing from the map leave their field null.
     */
    public UploadLeaseBoxInfoBean(Map<String, String> map) {
        // The map is read only here and no reference to it is kept, so later changes to the map do
        // not reach this bean; a null map throws NullPointerException on this first get.
        this.ReqTime = map.get("ReqTime");
        this.AppID = map.get("AppID");
        this.TenantID = map.get("TenantID");
        this.TerminalType = map.get("TerminalType");
        this.TerminalVersion = map.get("TerminalVersion");
        this.Nonce = map.get("Nonce");
        this.AccountID = map.get("AccountID");
        this.ApiVersion = map.get("ApiVersion");
        // With a HashMap, keys match exactly, case included, so a map holding "deviceModel" leaves
        // DeviceModel null.
        this.DeviceModel = map.get("DeviceModel");
    }
    
    public String getReqTime() {
        return ReqTime;
    }

    /**
     * Setters can replace header values taken from the map, such as a new ReqTime after
     * construction, because nothing reads the map again.
     */
    public void setReqTime(String ReqTime) {
        this.ReqTime = ReqTime;
    }

    public String getAppID() {
        return AppID;
    }

    public void setAppID(String AppID) {
        this.AppID = AppID;
    }

    public String getTenantID() {
        return TenantID;
    }

    public void setTenantID(String TenantID) {
        this.TenantID = TenantID;
    }

    public String getTerminalType() {
        return TerminalType;
    }

    public void setTerminalType(String TerminalType) {
        this.TerminalType = TerminalType;
    }

    public String getTerminalVersion() {
        return TerminalVersion;
    }

    public void setTerminalVersion(String TerminalVersion) {
        this.TerminalVersion = TerminalVersion;
    }

    public String getNonce() {
        return Nonce;
    }

    public void setNonce(String Nonce) {
        this.Nonce = Nonce;
    }

    public String getAccountID() {
        return AccountID;
    }

    public void setAccountID(String AccountID) {
        this.AccountID = AccountID;
    }

    public String getApiVersion() {
        return ApiVersion;
    }

    public void setApiVersion(String ApiVersion) {
        this.ApiVersion = ApiVersion;
    }

    public String getDeviceModel() {
        return DeviceModel;
    }

    public void setDeviceModel(String DeviceModel) {
        this.DeviceModel = DeviceModel;
    }

    public String getSignature() {
        return Signature;
    }

    public void setSignature(String Signature) {
        this.Signature = Signature;
    }

    public String getStationId() {
        return StationId;
    }

    public void setStationId(String StationId) {
        this.StationId = StationId;
    }

    public String getStationName() {
        return StationName;
    }

    public void setStationName(String StationName) {
        this.StationName = StationName;
    }

    public String getStationArea() {
        return StationArea;
    }

    public void setStationArea(String StationArea) {
        this.StationArea = StationArea;
    }

    public String getDeviceGroupId() {
        return DeviceGroupId;
    }

    public void setDeviceGroupId(String DeviceGroupId) {
        this.DeviceGroupId = DeviceGroupId;
    }

    public String getDeviceGroupSN() {
        return DeviceGroupSN;
    }

    public void setDeviceGroupSN(String DeviceGroupSN) {
        this.DeviceGroupSN = DeviceGroupSN;
    }

    public int getLeaseMode() {
        return LeaseMode;
    }

    public void setLeaseMode(int LeaseMode) {
        this.LeaseMode = LeaseMode;
    }

    public int getTime() {
        return Time;
    }

    public void setTime(int Time) {
        this.Time = Time;
    }

    public int getOversizeGrid() {
        return OversizeGrid;
    }

    public void setOversizeGrid(int OversizeGrid) {
        this.OversizeGrid = OversizeGrid;
    }

    public int getLargeGrid() {
        return LargeGrid;
    }

    public void setLargeGrid(int LargeGrid) {
        this.LargeGrid = LargeGrid;
    }

    public int getMediumGrid() {
        return MediumGrid;
    }

    public void setMediumGrid(int MediumGrid) {
        this.MediumGrid = MediumGrid;
    }

    public int getSmallGrid() {
        return SmallGrid;
    }

    public void setSmallGrid(int SmallGrid) {
        this.SmallGrid = SmallGrid;
    }

    public double getOversizeGridFee() {
        return OversizeGridFee;
    }

    public void setOversizeGridFee(double OversizeGridFee) {
        this.OversizeGridFee = OversizeGridFee;
    }

    public double getLargeGridFee() {
        return LargeGridFee;
    }

    public void setLargeGridFee(double LargeGridFee) {
        this.LargeGridFee = LargeGridFee;
    }

    public double getMediumGridFee() {
        return MediumGridFee;
    }

    public void setMediumGridFee(double MediumGridFee) {
        this.MediumGridFee = MediumGridFee;
    }

    public double getSmallGridFee() {
        return SmallGridFee;
    }

    public void setSmallGridFee(double SmallGridFee) {
        this.SmallGridFee = SmallGridFee;
    }

    public String getAmount() {
        return Amount;
    }

    public void setAmount(String Amount) {
        this.Amount = Amount;
    }

    public List<BoxInfoBean> getData() {
        return Data;
    }

    public void setData(List<BoxInfoBean> Data) {
        this.Data = Data;
    }

}
