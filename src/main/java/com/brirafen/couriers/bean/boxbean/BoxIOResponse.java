package com.brirafen.couriers.bean.boxbean;

import org.json.JSONObject;

/**
 * The cell a locker assigned to a parcel (InputOrder / ReSelectBox reply Data): desk, box on the
 * desk and the box status (0 = opened, 1 = none free). A null object leaves every field 0.
 */
public class BoxIOResponse {
    private int BoxStatus;
    private int DeskNo;
    private int DeskBoxNo;

    public BoxIOResponse(JSONObject data) {
        if (data == null) {
            return;
        }
        BoxStatus = data.optInt("BoxStatus");
        DeskNo = data.optInt("DeskNo");
        DeskBoxNo = data.optInt("DeskBoxNo");
    }

    public int getBoxStatus() {
        return BoxStatus;
    }

    public int getDeskNo() {
        return DeskNo;
    }

    public int getDeskBoxNo() {
        return DeskBoxNo;
    }
}
