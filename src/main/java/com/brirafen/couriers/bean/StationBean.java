/*
 * Holds a station's id, name and address, plus a list of carrier entries from the database entity
 * package. toString returns only the station name, so anything that displays an instance as text
 * shows that name.
 */
package com.brirafen.couriers.bean;

import com.brirafen.courier.db.entity.ExpressCompany;

import java.util.List;

public class StationBean {
    private String Address;
    private String StationId;
    private String StationName;
      /**
       * Stored and returned by reference, and null until set.
       */
      private List<ExpressCompany> StationSendFeeApplyInfoList;

    public String getAddress() {
        return this.Address;
    }

    public String getStationId() {
        return this.StationId;
    }

    public String getStationName() {
        return this.StationName;
    }

    public List<ExpressCompany> getStationSendFeeApplyInfoList() {
          return this.StationSendFeeApplyInfoList;
       }

    public void setAddress(String address) {
        this.Address = address;
    }

    public void setStationId(String stationId) {
        this.StationId = stationId;
    }

    public void setStationName(String stationName) {
        this.StationName = stationName;
    }

      public void setStationSendFeeApplyInfoList(List<ExpressCompany> stationSendFeeApplyInfoList) {
            this.StationSendFeeApplyInfoList = stationSendFeeApplyInfoList;
         }

    @Override
    public String toString() {
        // String concatenation turns a null name into the text "null" rather than throwing.
        return "" + this.getStationName();
    }
}
