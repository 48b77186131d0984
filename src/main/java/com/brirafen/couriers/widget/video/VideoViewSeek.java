/*
 * A final VideoView subclass built only through the three-argument constructor; its seekTo
 * override passes the position straight to VideoView.
 */
package com.brirafen.couriers.widget.video;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

public final class VideoViewSeek extends VideoView {
    public VideoViewSeek(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void seekTo(int paramInt) {
        super.seekTo(paramInt);
    }
}
