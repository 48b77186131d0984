// Stand-in for com.android.dahua.dhplaycomponent.windowcomponent.utils.UCImageView (Dahua play component SDK, not published in any registry).
// A toolbar image button with a normal and a focused image; it shows the image of its state.
package com.android.dahua.dhplaycomponent.windowcomponent.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.widget.ImageView;

public class UCImageView extends ImageView {
    private Bitmap normalSrc;
    private Bitmap focusSrc;
    private boolean focus;
    private boolean touchEnable = true;

    public UCImageView(Context context) {
        super(context);
    }

    public void setNormalSrc(Bitmap bitmap) {
        normalSrc = bitmap;
        if (!focus) {
            setImageBitmap(bitmap);
        }
    }

    public void setFocusSrc(Bitmap bitmap) {
        focusSrc = bitmap;
        if (focus) {
            setImageBitmap(bitmap);
        }
    }

    public void setNormalState() {
        focus = false;
        setImageBitmap(normalSrc);
    }

    public void setFocusState() {
        focus = true;
        setImageBitmap(focusSrc);
    }

    public boolean isFocus() {
        return focus;
    }

    public void setTouchEnable(boolean enable) {
        touchEnable = enable;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return touchEnable && super.onTouchEvent(event);
    }
}
