/*
 * Shows and hides the soft keyboard for a view, an activity or any context, and reports whether
 * the ringer is in normal mode. showKeyboard(View) keeps its view in a weak reference, and the
 * no-argument show, hide and clearFocus act on that view while it is still alive. The context
 * overloads find the hosting Activity and then its focused view, and every hide ends in
 * hideKeyboard(View). Many methods only forward to another overload.
 */
package com.brirafen.couriers.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.media.AudioManager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.brirafen.courier.MyApplication;

import java.lang.ref.WeakReference;

/**
 * 软键盘工具 (SoftInputUtils 也是这个类)。
 * 不带参数的方法作用于最近一次交给本类的输入框。
 */
public abstract class KeyboardUtils {

    /**
     * Weak so that a remembered field cannot keep a closed screen in memory; only
     * showKeyboard(View) sets it, so hiding through other overloads does not change it.
     */
    private static WeakReference<View> lastInput = new WeakReference<>(null);

    private static InputMethodManager imm(Context context) {
        // Falls back to the application context when none is given; if both are missing the result
        // is null and callers do nothing.
        Context ctx = context != null ? context : MyApplication.getInstance();
        return ctx == null ? null : (InputMethodManager) ctx.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    private static Activity activityOf(Context context) {
        // Walks the base contexts until an Activity appears; when the chain ends first, as it does
        // for the application context, the result is null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public static void hideKeyboard(Activity activity) {
        if (activity == null) {
            return;
        }
        // With nothing focused the decor view is used, because any attached view's window token
        // can close the keyboard.
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = activity.getWindow().peekDecorView();
        }
        hideKeyboard(view);
    }

    public static void hideKeyboard(View view) {
        if (view == null) {
            return;
        }
        InputMethodManager manager = imm(view.getContext());
        // A view that is not attached to a window has no token, so nothing is hidden.
        if (manager != null && view.getWindowToken() != null) {
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void hideKeyboard(Context context) {
        Activity activity = activityOf(context);
        if (activity != null) {
            hideKeyboard(activity);
        }
    }

    /** 收起最近使用的输入框的键盘 */
    public static void hideKeyboard() {
        // Does nothing if no view was remembered or the view has been garbage collected.
        hideKeyboard(lastInput.get());
    }

    public static void hideSoftInput(Activity activity) {
        hideKeyboard(activity);
    }

    public static void hideSoftInput(Context context) {
        hideKeyboard(context);
    }

    public static void showKeyboard(View view) {
        if (view == null) {
            return;
        }
        // Remembered before focusing, so later no-argument calls target this view.
        lastInput = new WeakReference<>(view);
        // The view is made focusable first because requestFocus has no effect on a view that is
        // not focusable, and then the keyboard would not open.
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        InputMethodManager manager = imm(view.getContext());
        if (manager != null) {
            manager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * The context is ignored; the view supplies everything needed.
     */
    public static void showKeyboard(Context context, View view) {
        showKeyboard(view);
    }

    /** 弹出最近使用的输入框的键盘 */
    public static void showKeyboard() {
        showKeyboard(lastInput.get());
    }

    public static void showSoftInput(Context context, View view) {
        showKeyboard(view);
    }

    public static void showSoftKeyboard(Context context, View view) {
        showKeyboard(view);
    }

    /** 最近使用的输入框失去焦点并收起键盘 */
    public static void clearFocus() {
        View view = lastInput.get();
        if (view != null) {
            view.clearFocus();
            hideKeyboard(view);
        }
    }

    /** 铃声模式为正常 (非静音/振动) */
    public static boolean isSoundModeOn() {
        Context context = MyApplication.getInstance();
        if (context == null) {
            // Without an application or an AudioManager the answer defaults to true, so callers
            // assume sound is on.
            return true;
        }
        AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        return audio == null || audio.getRingerMode() == AudioManager.RINGER_MODE_NORMAL;
    }
}
