// Stand-in for com.android.dahua.dhplaycomponent.windowcomponent.utils.ZoomDealer (Dahua play component SDK, not published in any registry).
// Pinch-zoom handling of a play cell's video; the stand-in handles no zoom gesture (the video is
// drawn by the vendor's native player, which is not here), so every touch goes on to the cell.
package com.android.dahua.dhplaycomponent.windowcomponent.utils;

import android.view.MotionEvent;
import android.view.View;

public class ZoomDealer {
    public ZoomDealer(View cellWindow) {
    }

    public boolean handleZoom(MotionEvent event) {
        return false;
    }
}
