/*
 * Holds the pact-box detail that getSinglePactSmartBox in OpenApiService returns: station text,
 * four free-cell counts by size, and a list of BookTimeBean entries. Each entry gives a bookable
 * time and a fee per size. The outer fields have getters and setters; the nested entries have
 * getters only.
 */
package com.brirafen.couriers.bean;

import java.util.List;

/**
 * Pact (follow) detail of a smart box: station, free cells by size and the bookable times with fees.
 */
public class FollowDetailBean {
    private String StationName;
    private String StationArea;
    private int OversizeGrid;
    private int LargeGrid;
    private int MediumGrid;
    private int SmallGrid;
    /**
     * Data is null until set, and getData returns the stored list itself rather than a copy.
     */
    private List<FollowDetailBean.BookTimeBean> Data;

    /** One bookable time with the fee of each cell size. */
    public static class BookTimeBean {
        /**
         * BookTimeBean has only getters; its fields are private and no method here sets them, so
         * an entry not filled from outside stays at 0, 0.0 and null.
         */
        private long BookTime;
        /**
         * BookTime is a long and BookTimeStr a separate text form; nothing here derives one from
         * the other, so both must be supplied.
         */
        private String BookTimeStr;
        private double OversizeFee;
        private double LargeFee;
        private double MediumFee;
        private double SmallFee;
    
        public long getBookTime() {
            return BookTime;
        }
    
        public String getBookTimeStr() {
            return BookTimeStr;
        }
    
        public double getOversizeFee() {
            return OversizeFee;
        }
    
        public double getLargeFee() {
            return LargeFee;
        }
    
        public double getMediumFee() {
            return MediumFee;
        }
    
        public double getSmallFee() {
            return SmallFee;
        }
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

    public List<FollowDetailBean.BookTimeBean> getData() {
        return Data;
    }

    public void setData(List<FollowDetailBean.BookTimeBean> Data) {
        this.Data = Data;
    }

}
