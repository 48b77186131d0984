/*
 * Request body for unlocking cells. The constructor passes URL parameters, a CellIdBean list, a
 * device serial and a Gson instance straight to UpdateServicsToList. This class adds three string
 * ids for main device, subsidiary code and selected station, each null until its setter runs.
 */
package com.brirafen.couriers.bean.mqttbean;

import com.brirafen.couriers.bean.UpdateServicsToList;
import com.google.gson.Gson;

import java.util.List;
import java.util.Map;

public class UnLockCellToService extends UpdateServicsToList<CellIdBean> {

    private String MainDeviceId;
    private String SubsidiaryCode;
    private String SelectStationId;

    public UnLockCellToService(Map<String, String> urlParamsMap, List<CellIdBean> list, String deviceSn, Gson gson) {
        super(urlParamsMap, list, deviceSn, gson);
    }

    public String getMainDeviceId() {
        return MainDeviceId;
    }

    public String getSelectStationId() {
        return SelectStationId;
    }

    public String getSubsidiaryCode() {
        return SubsidiaryCode;
    }

    public void setMainDeviceId(String mainDeviceId) {
        MainDeviceId = mainDeviceId;
    }

    public void setSelectStationId(String selectStationId) {
        SelectStationId = selectStationId;
    }

    public void setSubsidiaryCode(String subsidiaryCode) {
        SubsidiaryCode = subsidiaryCode;
    }
}
