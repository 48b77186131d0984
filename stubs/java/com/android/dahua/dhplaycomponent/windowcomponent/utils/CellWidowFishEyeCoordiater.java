// Stand-in for com.android.dahua.dhplaycomponent.windowcomponent.utils.CellWidowFishEyeCoordiater
// (Dahua play component SDK, not published in any registry). An overlay for fish-eye cameras; the stand-in keeps the coordinate data it is given and draws
// nothing (fish-eye dewarping is done by the vendor's native player, which is not here).
package com.android.dahua.dhplaycomponent.windowcomponent.utils;

import android.content.Context;
import android.view.View;

public class CellWidowFishEyeCoordiater extends View {
    private Object coordinateData;

    public CellWidowFishEyeCoordiater(Context context) {
        super(context);
    }

    public void setCoordinateData(Object data) {
        coordinateData = data;
    }

    public void reInit() {
        coordinateData = null;
    }
}
