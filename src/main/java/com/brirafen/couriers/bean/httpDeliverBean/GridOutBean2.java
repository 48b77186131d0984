/*
 * Carries cell figures for five sizes: super small, small, middle, large and extra large. Each
 * size has an integer count plus a price and a rent surplus count kept as strings. It also holds
 * flags for whether extra-large and super-small cells exist, a linger order count and a sort type.
 * Every accessor only reads or writes its own field, and nothing is computed or validated here.
 */
package com.brirafen.couriers.bean.httpDeliverBean;

public class GridOutBean2 {
    /**
     * Counts default to 0 when never set, which a reader cannot tell apart from a real zero.
     */
    private int MiddleNum;
    private int LargeNum;
    private int SmallNum;
    private int SuperSmallNum;
    private int XLargeNum;
    private boolean HasXLargeCell;
    /**
     * Prices and surplus counts are strings, stored exactly as given and never parsed here; each
     * is null until its setter runs.
     */
    private String LargeCellPrice;
    private String LargeCellRentSurplusCount;
    private String MiddleCellPrice;
    private String MiddleCellRentSurplusCount;
    private String SmallCellPrice;
    private String SmallCellRentSurplusCount;
    private String SuperSmallCellPrice;
    private String SuperSmallCellRentSurplusCount;
    private String XLargeCellPrice;
    private String XLargeCellRentSurplusCount;
    /**
     * A boxed Boolean starting at false, unlike the primitive HasXLargeCell. setHasSuperSmallCell
     * accepts null, and auto-unboxing the getter's result would then throw NullPointerException.
     */
    private Boolean HasSuperSmallCell = Boolean.valueOf(false);
    /**
     * Defaults to 0; only its getter and setter touch it.
     */
    private int LingerOrderCount;
    private int RejectCount;
    /**
     * Starts at 0; the class gives no meaning to its values and accepts any int.
     */
    private int SortType = 0;

    public GridOutBean2() {
    }

    /**
     * Returns the boxed value, so callers can receive null if null was set.
     */
    public Boolean getHasSuperSmallCell() {
        return this.HasSuperSmallCell;
    }

    public String getLargeCellPrice() {
        return this.LargeCellPrice;
    }

    public String getLargeCellRentSurplusCount() {
        return this.LargeCellRentSurplusCount;
    }

    public int getLargeNum() {
        return this.LargeNum;
    }

    public int getLingerOrderCount() {
        return this.LingerOrderCount;
    }

    public String getMiddleCellPrice() {
        return this.MiddleCellPrice;
    }

    public String getMiddleCellRentSurplusCount() {
        return this.MiddleCellRentSurplusCount;
    }

    public int getMiddleNum() {
        return this.MiddleNum;
    }

    public String getSmallCellPrice() {
        return this.SmallCellPrice;
    }

    public String getSmallCellRentSurplusCount() {
        return this.SmallCellRentSurplusCount;
    }

    public int getSmallNum() {
        return this.SmallNum;
    }

    public int getSortType() {
        return this.SortType;
    }

    public String getSuperSmallCellPrice() {
        return this.SuperSmallCellPrice;
    }

    public String getSuperSmallCellRentSurplusCount() {
        return this.SuperSmallCellRentSurplusCount;
    }

    public int getSuperSmallNum() {
        return this.SuperSmallNum;
    }

    public String getXLargeCellPrice() {
        return this.XLargeCellPrice;
    }

    public String getXLargeCellRentSurplusCount() {
        return this.XLargeCellRentSurplusCount;
    }

    public int getXLargeNum() {
        return this.XLargeNum;
    }

    /**
     * The getter name isHasXLargeCell keeps the bean property name hasXLargeCell for this
     * primitive boolean.
     */
    public boolean isHasXLargeCell() {
        return this.HasXLargeCell;
    }

    /**
     * A null argument replaces the false default with null.
     */
    public void setHasSuperSmallCell(Boolean hasSuperSmallCell) {
        this.HasSuperSmallCell = hasSuperSmallCell;
    }

    public void setHasXLargeCell(boolean hasXLargeCell) {
        this.HasXLargeCell = hasXLargeCell;
    }

    public void setLargeCellPrice(String largeCellPrice) {
        this.LargeCellPrice = largeCellPrice;
    }

    public void setLargeCellRentSurplusCount(String largeCellRentSurplusCount) {
        this.LargeCellRentSurplusCount = largeCellRentSurplusCount;
    }

    public void setLargeNum(int largeNum) {
        this.LargeNum = largeNum;
    }

    public void setLingerOrderCount(int lingerOrderCount) {
        this.LingerOrderCount = lingerOrderCount;
    }

    public void setMiddleCellPrice(String middleCellPrice) {
        this.MiddleCellPrice = middleCellPrice;
    }

    public void setMiddleCellRentSurplusCount(String middleCellRentSurplusCount) {
        this.MiddleCellRentSurplusCount = middleCellRentSurplusCount;
    }

    public void setMiddleNum(int middleNum) {
        this.MiddleNum = middleNum;
    }

    public void setSmallCellPrice(String smallCellPrice) {
        this.SmallCellPrice = smallCellPrice;
    }

    public void setSmallCellRentSurplusCount(String smallCellRentSurplusCount) {
        this.SmallCellRentSurplusCount = smallCellRentSurplusCount;
    }

    public void setSmallNum(int smallNum) {
        this.SmallNum = smallNum;
    }

    public void setSortType(int sortType) {
        this.SortType = sortType;
    }

    public void setSuperSmallCellPrice(String superSmallCellPrice) {
        this.SuperSmallCellPrice = superSmallCellPrice;
    }

    public void setSuperSmallCellRentSurplusCount(String superSmallCellRentSurplusCount) {
        this.SuperSmallCellRentSurplusCount = superSmallCellRentSurplusCount;
    }

    public void setSuperSmallNum(int superSmallNum) {
        this.SuperSmallNum = superSmallNum;
    }

    public void setXLargeCellPrice(String xLargeCellPrice) {
        this.XLargeCellPrice = xLargeCellPrice;
    }

    public void setXLargeCellRentSurplusCount(String xLargeCellRentSurplusCount) {
        this.XLargeCellRentSurplusCount = xLargeCellRentSurplusCount;
    }

    public void setXLargeNum(int xLargeNum) {
        this.XLargeNum = xLargeNum;
    }
}
