/*
 * Same shape as UnLockCellToService but with a device id and a subsidiary code. The constructor
 * forwards URL parameters, a CellIdBean list, a device serial and a Gson instance to
 * UpdateServicsToList. Both string fields stay null until set.
 */
package com.brirafen.couriers.bean.mqttbean;

import com.brirafen.couriers.bean.UpdateServicsToList;
import com.google.gson.Gson;

import java.util.List;
import java.util.Map;

public class UnLockCelliDToService extends UpdateServicsToList<CellIdBean> {

    private String DeviceId;
    private String SubsidiaryCode;

    public UnLockCelliDToService(Map<String, String> urlParamsMap, List<CellIdBean> list, String deviceSn, Gson gson) {
        super(urlParamsMap, list, deviceSn, gson);
    }

    public String getDeviceId() {
        return DeviceId;
    }


    public String getSubsidiaryCode() {
        return SubsidiaryCode;
    }

    public void setDeviceId(String deviceId) {
        DeviceId = deviceId;
    }

    public void setSubsidiaryCode(String subsidiaryCode) {
        SubsidiaryCode = subsidiaryCode;
    }

}
