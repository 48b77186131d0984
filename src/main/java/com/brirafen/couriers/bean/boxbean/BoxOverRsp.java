package com.brirafen.couriers.bean.boxbean;

/**
 * Reply of the LAN locker after a batch finished: how many boxes were opened and whether the batch is finished (1).
 */
public class BoxOverRsp {
    private int OpenedBoxNum;
    private int FinishStatus;

    public int getOpenedBoxNum() {
        return OpenedBoxNum;
    }

    public void setOpenedBoxNum(int OpenedBoxNum) {
        this.OpenedBoxNum = OpenedBoxNum;
    }

    public int getFinishStatus() {
        return FinishStatus;
    }

    public void setFinishStatus(int FinishStatus) {
        this.FinishStatus = FinishStatus;
    }

}
