/*
 * Builds an upload request that carries a list of courier orders along with shared request values
 * such as time, app and tenant ids, nonce and signature. The constructor takes the shared values
 * from a string map, plus the courier mobile and station account. Orders are then added with
 * setDataToString, which turns each CourierOrder into a small inner bean holding its express
 * number, receiver mobile and express company id. getDataToString turns that list into a JSON
 * array string through a hand-written Gson adapter, so only those three keys appear. Signature is
 * not set by the constructor and stays null until setSignature is called.
 */
package com.brirafen.couriers.bean;

import com.brirafen.couriers.utils.InputValidator;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import model.CourierOrder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CourierComeDataUpBean {
    private String Signature;
    private List<CourierOrderComeBean> data;
    private String ReqTime;
    private String AppID;
    private String TenantID;
    private String TerminalType;
    private String TerminalVersion;
    private String ApiVersion;
    private String Nonce;
    private String AccountID;
    private String StationId;//站点ID
    private String DeviceModel;//手机型号

    public String getAccountID() {
        return AccountID;
    }

    public String getApiVersion() {
        return ApiVersion;
    }

    public String getAppID() {
        return AppID;
    }

    public List<CourierOrderComeBean> getData() {
        return data;
    }

    /**
     * Writes each order as a JSON object containing ExpressNo, then ReceiverMobile only when
     * InputValidator.isNotBlank accepts it, then ExpressCompanyId. For example, an order with
     * express number A1, company id 5 and a blank mobile comes out as
     * {"ExpressNo":"A1","ExpressCompanyId":"5"}. Only toJson is called on this Gson, so the
     * adapter is used for writing alone. If data was never set, Gson writes the text null.
     */
    public String getDataToString() {
        return new GsonBuilder()
                .registerTypeAdapter(CourierOrderComeBean.class, new TypeAdapter<CourierOrderComeBean>() {
                    @Override
                    public CourierOrderComeBean read(JsonReader in) throws IOException {
                        return null;
                    }
                    @Override
                    public void write(JsonWriter out, CourierOrderComeBean value) throws IOException {
                        out.beginObject()
                                .name("ExpressNo").value(value.ExpressNo);
                        if (InputValidator.isNotBlank(value.ReceiverMobile)){
                            out.name("ReceiverMobile").value(value.ReceiverMobile);
                        }
                        out.name("ExpressCompanyId").value(value.ExpressCompanyId)
                                .endObject();
                    }
                }).create().toJson(getData());
    }

    public String getDeviceModel() {
        return DeviceModel;
    }

    public String getNonce() {
        return Nonce;
    }

    /**
     * Makes a new list with one inner bean per order, keeping the input order. An empty input
     * gives an empty list, and a null input throws NullPointerException from the loop. This has to
     * be an instance method because CourierOrderComeBean is a non-static inner class and needs
     * this bean as its enclosing instance.
     */
    public List<CourierOrderComeBean> getOrderData(List<CourierOrder> data) {
        List<CourierOrderComeBean> list = new ArrayList<>();
        for (CourierOrder bean : data) {
            list.add(new CourierOrderComeBean(bean));
        }

        return list;
    }

    public String getReqTime() {
        return ReqTime;
    }

    public String getSignature() {
        return Signature;
    }

    /**
     * The station account passed to the constructor is stored in StationId, so this getter and
     * setStationAccount read and write that field under a different name.
     */
    public String getStationAccount() {
        return StationId;
    }

    public String getTenantID() {
        return TenantID;
    }

    public String getTerminalType() {
        return TerminalType;
    }

    public String getTerminalVersion() {
        return TerminalVersion;
    }

    public void setAccountID(String AccountID) {
        this.AccountID = AccountID;
    }

    public void setApiVersion(String ApiVersion) {
        this.ApiVersion = ApiVersion;
    }

    public void setAppID(String AppID) {
        this.AppID = AppID;
    }

    public void setData(List<CourierOrderComeBean> data) {
        this.data = data;
    }

    /**
     * Replaces any earlier list rather than appending to it.
     */
    public void setDataToString(List<CourierOrder> data) {
        this.data = getOrderData(data);
    }

    public void setDeviceModel(String DeviceModel) {
        this.DeviceModel = DeviceModel;
    }

    public void setNonce(String Nonce) {
        this.Nonce = Nonce;
    }

    public void setReqTime(String ReqTime) {
        this.ReqTime = ReqTime;
    }

    public void setSignature(String Signature) {
        this.Signature = Signature;
    }

    public void setStationAccount(String StationId) {
        this.StationId = StationId;
    }

    public void setTenantID(String TenantID) {
        this.TenantID = TenantID;
    }

    public void setTerminalType(String TerminalType) {
        this.TerminalType = TerminalType;
    }

    public void setTerminalVersion(String TerminalVersion) {
        this.TerminalVersion = TerminalVersion;
    }

    public CourierComeDataUpBean(Map<String, String> params, String courierMobile, String stationAccount) {
        ReqTime = params.get("ReqTime");
        AppID = params.get("AppID");
        TenantID = params.get("TenantID");
        TerminalType = params.get("TerminalType");
        TerminalVersion = params.get("TerminalVersion");
        ApiVersion = params.get("ApiVersion");
        Nonce = params.get("Nonce");
        AccountID = courierMobile;
        StationId = stationAccount;
        DeviceModel = params.get("DeviceModel");
    }


    class CourierOrderComeBean {
        String ExpressNo;
        String ReceiverMobile;
        String ExpressCompanyId;

        public CourierOrderComeBean(CourierOrder courierOrder) {
            this.ExpressNo = courierOrder.getExpressNo();
            this.ReceiverMobile = courierOrder.getReceiverMobile();
            this.ExpressCompanyId = courierOrder.getExpressCompanyId();
        }
    }

}
