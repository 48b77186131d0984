/*
 * Holds one smart-cabinet snapshot in three levels: station-wide totals and identifiers, a list of
 * CellDetailBean units, and inside each unit four lists of BoxCell compartments. No constructors
 * or setters fill the station and unit fields, so they are populated by reflection or by code
 * inside the classes. Until then every reference field is null, every int is 0 and every boolean
 * is false. BoxCell has the only writable state, countDown and IsSelect, which callers may change
 * after loading.
 */
package com.brirafen.couriers.bean.smartInfoBean;

import java.util.ArrayList;

public final class SmartInfoBean
{


    /**
     * Every station-level total here is a String rather than a number, so callers must parse it
     * and handle null or non-numeric text before any arithmetic or comparison.
     */
    private String BadTotal;
    /**
     * Has no initializer, so it is null, not an empty list, until something assigns it; callers
     * iterating it must check for null first.
     */
    private ArrayList<CellDetailBean> CellDetail; // 分格集合
    private String CellTotal;
    private String CustomerSN;
    private String DepositTotal;
    private String DeviceType;
    private String EmptyTotal;
    private String EnableTotal;
    /**
     * Boxed Boolean, so it can be null; unboxing it in a condition such as if
     * (getIsOpenBatchCabinet()) throws NullPointerException when the value was never set.
     */
    private Boolean IsOpenBatchCabinet;
    private String LockTotal;
    private String MainDeviceId; //智能柜主设备ID
    private String PactTotal;
    private String PostTotal;
    private String PreLockTotal;
    private String RentTotal;
    private String SendTotal;
    private String StationId;

    public final String getBadTotal()
    {
        return BadTotal;
    }

    /**
     * Returns the stored list reference itself, so any add or remove by a caller changes this
     * bean's contents.
     */
    public final ArrayList<CellDetailBean> getCellDetail()
    {
        return CellDetail;
    }

    public final String getCellTotal()
    {
        return CellTotal;
    }

    public final String getCustomerSN()
    {
        return CustomerSN;
    }

    public final String getDepositTotal()
    {
        return DepositTotal;
    }

    public final String getDeviceType()
    {
        return DeviceType;
    }

    public final String getEmptyTotal()
    {
        return EmptyTotal;
    }

    public final String getEnableTotal()
    {
        return EnableTotal;
    }

    public final Boolean getIsOpenBatchCabinet()
    {
        return IsOpenBatchCabinet;
    }

    public final String getLockTotal()
    {
        return LockTotal;
    }

    public final String getMainDeviceId()
    {
        return MainDeviceId;
    }

    public final String getPactTotal()
    {
        return PactTotal;
    }

    public final String getPostTotal()
    {
        return PostTotal;
    }

    public final String getPreLockTotal()
    {
        return PreLockTotal;
    }

    public final String getRentTotal()
    {
        return RentTotal;
    }

    public final String getSendTotal()
    {
        return SendTotal;
    }

    public final String getStationId()
    {
        return StationId;
    }

    /**
     * One cabinet unit; its compartments are split across four separate BoxCell lists, and each
     * list may be null independently of the others.
     */
    public static final class CellDetailBean
    {
        private ArrayList<BoxCell> BoxCellFour;
        private ArrayList<BoxCell> BoxCellOne; // 分格集合1
        private ArrayList<BoxCell> BoxCellThree;
        private ArrayList<BoxCell> BoxCellTwo;
        private String DeskAB;
        private String DeviceId;
        private String Sort;// 分格序号
        /**
         * An int here but a String in BoxCell, so matching a cell to its unit needs a conversion;
         * a missing value reads as 0.
         */
        private int SubsidiaryCode;

        public final ArrayList<BoxCell> getBoxCellFour()
        {
            return BoxCellFour;
        }

        /**
         * Like the other three list getters, hands out the live list, not a copy, and returns null
         * when the list was never assigned.
         */
        public final ArrayList<BoxCell> getBoxCellOne()
        {
            return BoxCellOne;
        }

        public final ArrayList<BoxCell> getBoxCellThree()
        {
            return BoxCellThree;
        }

        public final ArrayList<BoxCell> getBoxCellTwo()
        {
            return BoxCellTwo;
        }

        public final String getDeskAB()
        {
            return DeskAB;
        }

        public final String getDeviceId()
        {
            return DeviceId;
        }

        public final String getSort()
        {
            return Sort;
        }

        public final int getSubsidiaryCode()
        {
            return SubsidiaryCode;
        }
    }

    //内部模型
    public static final class BoxCell
    {
        /**
         * Per-compartment state. The int status codes carry no defined meanings in this class; any
         * of them left unset reads 0 and any boolean reads false, so an absent value looks the
         * same as an explicit 0 or false.
         */
        private int BadStatus;
        private int CellHeightRate; // 格口占位
        private String CellId;
        private String CellPosition;
        private String CellSN; // 柜门编号
        private String CellTypeId; // 格口类型
        private String CellsSort; // 格口次序
        /**
         * One of only two fields with a setter, so it can change after loading; nothing here
         * counts it down, and callers must update it through setCountDown.
         */
        private long countDown;
        private String DeskAB;
        private String DeviceId;
        /**
         * A final field with a constant initializer, so Java inlines the value at each read.
         */
        private final int DeviceSubType = 2; // 设备子类型，固定为 2
        private boolean IsEmpty; // 是否空闲
        private boolean IsMyOrder; // 是否有当前用户订单的关联格口
        private boolean IsMyPact; // 是否有当前快递员对应的合约寄存格口
        private boolean IsMyRent; // 是否有当前用户租金关联快递的格口
        private boolean IsOverPay; // 是否超时格口
        private int IsScreen;
        /**
         * Selection flag changed through setIsSelect; it starts false.
         */
        private boolean IsSelect;
        private int LockStatus; // 锁状态
        private String NewCellName;
        private int PactStatus;
        private int PreLockStatus; // 预锁状态
        private String RelateOrderId;
        private int RelateOrderType; // 关联订单类型
        private int RentStatus; // 租金状态
        private String SubsidiaryBoxCode;
        /**
         * Stored as text, unlike the int SubsidiaryCode on CellDetailBean.
         */
        private String SubsidiaryCode;
        private int TakeOverStatus;

        public final int getBadStatus()
        {
            return BadStatus;
        }

        public final int getCellHeightRate()
        {
            return CellHeightRate;
        }

        public final String getCellId()
        {
            return CellId;
        }

        public final String getCellPosition()
        {
            return CellPosition;
        }

        public final String getCellSN()
        {
            return CellSN;
        }

        public final String getCellTypeId()
        {
            return CellTypeId;
        }

        public final String getCellsSort()
        {
            return CellsSort;
        }

        public final long getCountDown()
        {
            return countDown;
        }

        /**
         * Accepts any long, including zero or negative values, with no checks.
         */
        public final void setCountDown(final long countDown)
        {
            this.countDown = countDown;
        }

        public final String getDeskAB()
        {
            return DeskAB;
        }

        public final String getDeviceId()
        {
            return DeviceId;
        }

        /**
         * Always returns 2: the compiler replaces this read with the constant, so even a
         * reflective write to the field is not seen here.
         */
        public final int getDeviceSubType()
        {
            return DeviceSubType;
        }

        public final boolean getIsEmpty()
        {
            return IsEmpty;
        }

        public final boolean getIsMyOrder()
        {
            return IsMyOrder;
        }

        public final boolean getIsMyPact()
        {
            return IsMyPact;
        }

        public final boolean getIsMyRent()
        {
            return IsMyRent;
        }

        public final boolean getIsOverPay()
        {
            return IsOverPay;
        }

        public final int getIsScreen()
        {
            return IsScreen;
        }

        public final boolean getIsSelect()
        {
            return IsSelect;
        }

        /**
         * Overwrites the flag with no other side effect; it does not clear selection on other
         * cells.
         */
        public final void setIsSelect(final boolean z)
        {
            IsSelect = z;
        }

        public final int getLockStatus()
        {
            return LockStatus;
        }

        public final String getNewCellName()
        {
            return NewCellName;
        }

        public final int getPactStatus()
        {
            return PactStatus;
        }

        public final int getPreLockStatus()
        {
            return PreLockStatus;
        }

        public final String getRelateOrderId()
        {
            return RelateOrderId;
        }

        public final int getRelateOrderType()
        {
            return RelateOrderType;
        }

        public final int getRentStatus()
        {
            return RentStatus;
        }

        public final String getSubsidiaryBoxCode()
        {
            return SubsidiaryBoxCode;
        }

        public final String getSubsidiaryCode()
        {
            return SubsidiaryCode;
        }

        public final int getTakeOverStatus()
        {
            return TakeOverStatus;
        }
    }
}
