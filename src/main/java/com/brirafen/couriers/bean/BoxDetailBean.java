/*
 * Holds the lease detail that getSingleSmartBox in OpenApiService returns inside its HttpResponse
 * wrapper. Besides the wrapper's own status, it carries ExcuteResult and ExcuteMsg, station text,
 * four counts of free cells from oversize down to small, and the list of BoxTimeBean slots. There
 * is no logic: each field has a plain getter and setter.
 */
package com.brirafen.couriers.bean;

import java.util.List;

/**
 * Lease detail of a smart box: station, free cells by size and the rentable time slots.
 */
public class BoxDetailBean {
    /**
     * An ExcuteResult that is never set stays false, so an absent flag reads as a failed result.
     */
    private boolean ExcuteResult;
    private String ExcuteMsg;
    private String StationName;
    private String StationArea;
    private int OversizeGrid;
    private int LargeGrid;
    private int MediumGrid;
    private int SmallGrid;
    /**
     * Data is null until set, and getData hands back the stored list itself, so edits by a caller
     * change this bean's list.
     */
    private List<BoxTimeBean> Data;

    public boolean isExcuteResult() {
        return ExcuteResult;
    }

    public void setExcuteResult(boolean ExcuteResult) {
        this.ExcuteResult = ExcuteResult;
    }

    public String getExcuteMsg() {
        return ExcuteMsg;
    }

    public void setExcuteMsg(String ExcuteMsg) {
        this.ExcuteMsg = ExcuteMsg;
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

    public List<BoxTimeBean> getData() {
        return Data;
    }

    public void setData(List<BoxTimeBean> Data) {
        this.Data = Data;
    }

}
