/*
 * Assembles a request body for sending messages again. The constructor copies common request
 * values from a map, and Data is filled by converting a list of MessageBean items into the nested
 * MessageBean2 form. getDataToString then turns Data into a JSON array through a custom writer
 * that fixes each element's key names and order. Signature is not taken from the map and stays
 * null until setSignature is called; Data stays null until setData or setDataToString runs.
 */
package com.brirafen.courier.db.bean;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SmsSendAgainUpBean {

    private String ReqTime;
    private String AppID;
    private String TenantID;
    private String TerminalType;
    private String TerminalVersion;
    private String Nonce;
    private String AccountID;
    private String StationId;
    private String ApiVersion;
    private String Signature;
    private String DeviceModel;
    private List<MessageBean2> Data;
    /**
     * Each value is looked up by its exact key; a key missing from the map leaves that field null,
     * and a null map throws NullPointerException.
     */
    public SmsSendAgainUpBean(Map<String, String> map) {
        this.ReqTime=map.get("ReqTime");
        this.AppID=map.get("AppID");
        this.TenantID=map.get("TenantID");
        this.TerminalType=map.get("TerminalType");
        this.TerminalVersion=map.get("TerminalVersion");
        this.Nonce=map.get("Nonce");
        this.AccountID=map.get("AccountID");
        this.StationId=map.get("StationId");
        this.ApiVersion=map.get("ApiVersion");
        this.DeviceModel = map.get("DeviceModel");

    }
    public String getAccountID() {
        return AccountID;
    }

    public void setAccountID(String accountID) {
        AccountID = accountID;
    }

    public String getApiVersion() {
        return ApiVersion;
    }

    public void setApiVersion(String apiVersion) {
        ApiVersion = apiVersion;
    }

    public String getAppID() {
        return AppID;
    }

    public void setAppID(String appID) {
        AppID = appID;
    }

    public List<MessageBean2> getData() {
        return Data;
    }
    /**
     * Builds a new Gson on every call, with a custom writer for MessageBean2 only; other types use
     * Gson's defaults. A null Data gives the text null, and an empty list gives []. For example,
     * two items converted with isEditMobile true come out as
     * [{"IsEditMobile":true,"ExpressNo":...,"OrderId":...},{...}], in list order.
     */
    public String getDataToString() {

        Gson gson = new GsonBuilder()
                .registerTypeAdapter(MessageBean2.class, new TypeAdapter<MessageBean2>() {
                    @Override
                    public void write(JsonWriter jsonWriter, MessageBean2 value) {
                        try
                        {
                            jsonWriter.beginObject();
                            // Keys are written in this fixed order with capitalized names. A null
                            // string field goes through value(null), and since serializeNulls is
                            // off by default, the writer drops that name and value from the
                            // object.
                            jsonWriter.name("IsEditMobile").value(value.IsEditMobile);

                            jsonWriter.name("ExpressNo").value(value.ExpressNo);
                            jsonWriter.name("ReceiverMobile").value(value.ReceiverMobile);
                            jsonWriter.name("ExpressCompanyId").value(value.ExpressCompanyId);
                            jsonWriter.name("StationId").value(value.StationId);
                            jsonWriter.name("OrderId").value(value.OrderId);
                            jsonWriter.endObject();
                        } catch (IOException e)
                        {
                            e.printStackTrace();
                        }
                    }
                    @Override
                    public MessageBean2 read(JsonReader jsonReader) throws IOException {
                        // Reading is not provided: any MessageBean2 parsed with this Gson comes
                        // back as null, so the adapter serves only for output.
                        return null;
                    }


                })
                .create();
        return gson.toJson(getData());
    }
    /**
     * A non-static inner class, so each instance needs an enclosing SmsSendAgainUpBean;
     * getMessageData supplies one because it builds them from an instance method.
     */
    class MessageBean2{
        String ExpressNo;
        String ReceiverMobile;
        String ExpressCompanyId;
        String StationId;
        String OrderId;
        boolean IsEditMobile;

        public MessageBean2(boolean isEditMobile,String expressNo, String receiverMobile, String expressCompanyId, String stationId, String orderId) {
            ExpressNo = expressNo;
            ReceiverMobile = receiverMobile;
            ExpressCompanyId = expressCompanyId;
            StationId = stationId;
            OrderId = orderId;
            IsEditMobile = isEditMobile;
        }
    }
    /**
     * Builds one element per item, in the same order, and gives every element the same
     * isEditMobile flag. OrderId is taken from the item's send order id. An empty list gives an
     * empty result, and a null list throws NullPointerException.
     */
    public List<MessageBean2> getMessageData(List<MessageBean> list, boolean isEditMobile){
        List<MessageBean2> mBeans=new ArrayList<>();
        for (MessageBean item:list) {
            MessageBean2 bean=new MessageBean2(isEditMobile,item.getExpressNo(),item.getReceiverMobile(),item.getExpressCompanyId(),item.getStationId(),item.getSendOrderId());
            mBeans.add(bean);

        }
        return mBeans;
    }

    public void setData(List<MessageBean2> data) {
        Data = data;
    }

    /**
     * Despite its name this stores a list, not a string: it replaces Data with the converted
     * items, and getDataToString later produces the JSON text.
     */
    public void setDataToString(List<MessageBean> list, boolean isEditMobile) {
        Data = getMessageData(list,isEditMobile);
    }

    public String getDeviceModel() {
        return DeviceModel;
    }

    public void setDeviceModel(String deviceModel) {
        DeviceModel = deviceModel;
    }

    public String getNonce() {
        return Nonce;
    }

    public void setNonce(String nonce) {
        Nonce = nonce;
    }

    public String getReqTime() {
        return ReqTime;
    }

    public void setReqTime(String reqTime) {
        ReqTime = reqTime;
    }

    public String getSignature() {
        return Signature;
    }

    public void setSignature(String signature) {
        Signature = signature;
    }

    public String getStationId() {
        return StationId;
    }

    public void setStationId(String stationId) {
        StationId = stationId;
    }

    public String getTenantID() {
        return TenantID;
    }

    public void setTenantID(String tenantID) {
        TenantID = tenantID;
    }

    public String getTerminalType() {
        return TerminalType;
    }

    public void setTerminalType(String terminalType) {
        TerminalType = terminalType;
    }

    public String getTerminalVersion() {
        return TerminalVersion;
    }

    public void setTerminalVersion(String terminalVersion) {
        TerminalVersion = terminalVersion;
    }
}
