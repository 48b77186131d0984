/*
 * Measures the soft keyboard's height for an activity by showing an invisible popup over its
 * content view. The popup resizes with the input method, and on each global layout the bottom of
 * its visible frame is subtracted from the screen height to give the keyboard height. A change is
 * passed to the registered KeyboardListener together with the current orientation. show() needs
 * the activity's window to be attached, close() only silences and hides the popup, and destroy()
 * also unregisters the layout listener and drops its references.
 */
package app.keyboard;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager.LayoutParams;
import android.widget.PopupWindow;

import com.brirafen.courier.R;

public class KeyboardPopupWindow extends PopupWindow {
    private Activity activity;
    private View popupView;
    private View anchorView;
    /**
     * Last reported height. It starts at 0, so layouts with the keyboard hidden report nothing
     * until the keyboard has opened once.
     */
    private int lastKeyboardHeight = 0;
    /**
     * Last non-zero height measured in each orientation, kept separately.
     */
    private int portraitKeyboardHeight;
    private int landscapeKeyboardHeight;

    private KeyboardListener listener;

    public void setListener(KeyboardListener listener) {
        this.listener = listener;
    }

    public KeyboardPopupWindow(Activity activity) {
        super(activity);
        this.activity = activity;
        LayoutInflater inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        popupView = inflater.inflate(R.layout.popupwindow, null, false);
        setContentView(popupView);
        setSoftInputMode(LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                | LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        anchorView = activity.findViewById(android.R.id.content);
        // Zero width keeps the popup from covering content. Full height combined with the resize
        // mode lets its visible frame shrink when the keyboard opens.
        setWidth(0);
        setHeight(LayoutParams.MATCH_PARENT);
        popupView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            // popupView is null after destroy(), so a layout pass arriving afterwards does
            // nothing.
            if (popupView != null) {
                calculateKeyboardHeight();
            }
        }
    };

    private int getOrientation() {
        return activity.getResources().getConfiguration().orientation;
    }

    private void calculateKeyboardHeight() {
        Point screenSize = new Point();
        activity.getWindowManager().getDefaultDisplay().getSize(screenSize);
        Rect rect = new Rect();
        popupView.getWindowVisibleDisplayFrame(rect);
        int orientation = getOrientation();
        // the keyboard covers everything below the visible frame
        int keyboardHeight = screenSize.y - rect.bottom;
        // Layout passes fire often, and an unchanged height returns here. Example: a screen height
        // of 1920 and a frame bottom of 1200 give 720, which is reported once until the value
        // changes.
        if (lastKeyboardHeight == keyboardHeight) {
            return;
        }
        lastKeyboardHeight = keyboardHeight;
        if (keyboardHeight == 0) {
            notifyKeyboardChanged(0, orientation);
        } else {
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                portraitKeyboardHeight = keyboardHeight;
                notifyKeyboardChanged(portraitKeyboardHeight, orientation);
            } else {
                landscapeKeyboardHeight = keyboardHeight;
                notifyKeyboardChanged(landscapeKeyboardHeight, orientation);
            }
        }
    }

    private void notifyKeyboardChanged(int height, int orientation) {
        if (listener != null) {
            listener.onKeyboardChanged(height, orientation);
        }
    }

    public void close() {
        listener = null;
        this.dismiss();
    }

    /**
     * Dismisses before removing the layout listener and clearing fields. show() must not be called
     * afterwards, because anchorView is then null.
     */
    public void destroy() {
        this.dismiss();
        popupView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        listener = null;
        activity = null;
        anchorView = null;
        popupView = null;
    }

    public void show() {
        // showAtLocation needs a window token, so nothing happens while the popup is already
        // visible or the anchor is not yet attached.
        if (isShowing() || anchorView.getWindowToken() == null) {
            return;
        }
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        showAtLocation(anchorView, Gravity.NO_GRAVITY, 0, 0);
    }
}
