/*
 * Every public method goes through one private method, post, passing its context, text, duration
 * and whether the new toast replaces the old one. post runs the toast at once when it is called on
 * the main looper and otherwise queues it on a static main-thread Handler. A replacing toast
 * cancels the toast held in the shared current field before it shows. showToastSequence never
 * reads or updates that field. A null context or empty text is dropped.
 */
package com.brirafen.couriers.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.brirafen.courier.MyApplication;

/**
 * Toast 工具: 带 Context 的方法用传入的 Context, 其余用 MyApplication。
 * 同一时间只显示一条 (新的替换旧的); showToastSequence 的依次排队显示。
 */
public abstract class ToastUtils {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    /**
     * Last replacing toast; it is read and written only inside the runnable, which always runs on
     * the main thread.
     */
    private static Toast current;

    private static Context appContext() {
        return MyApplication.getInstance();
    }

    private static void post(final Context context, final CharSequence text, final int duration, final boolean replace) {
        if (context == null || TextUtils.isEmpty(text)) {
            return;
        }
        // Uses the application context when there is one, so a runnable queued for later does not
        // keep an activity alive.
        final Context ctx = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        Runnable r = new Runnable() {
            @Override
            public void run() {
                Toast toast = Toast.makeText(ctx, text, duration);
                if (replace) {
                    if (current != null) {
                        current.cancel();
                    }
                    current = toast;
                }
                toast.show();
            }
        };
        // On the main thread the toast is shown synchronously, in order with the caller's code;
        // other threads must post, because Toast needs a Looper thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            MAIN.post(r);
        }
    }

    public static void showText(String text) {
        post(appContext(), text, Toast.LENGTH_SHORT, true);
    }

    public static void showToast(String text) {
        post(appContext(), text, Toast.LENGTH_SHORT, true);
    }

    public static void showToast(Context context, String text) {
        post(context, text, Toast.LENGTH_SHORT, true);
    }

    public static void show(String text) {
        post(appContext(), text, Toast.LENGTH_SHORT, true);
    }

    public static void show(Context context, String text) {
        post(context, text, Toast.LENGTH_SHORT, true);
    }

    public static void showShort(Context context, String text) {
        post(context, text, Toast.LENGTH_SHORT, true);
    }

    public static void showLong(Context context, String text) {
        post(context, text, Toast.LENGTH_LONG, true);
    }

    public static void displayToast(Context context, String text) {
        post(context, text, Toast.LENGTH_SHORT, true);
    }

    public static void showTextWithContext(Context context, String text) {
        post(context, text, Toast.LENGTH_SHORT, true);
    }

    public static void showToastWithContext(Context context, String text) {
        post(context, text, Toast.LENGTH_SHORT, true);
    }

    /** 不取消前一条, 依次排队显示 */
    public static void showToastSequence(String text) {
        post(appContext(), text, Toast.LENGTH_SHORT, false);
    }

    public static void showError(Context context, Object error) {
        // A null error becomes null text, which post drops. Any other object is shown through its
        // toString; for an exception, that is the class name followed by the message.
        post(context, error == null ? null : String.valueOf(error), Toast.LENGTH_LONG, true);
    }
}
