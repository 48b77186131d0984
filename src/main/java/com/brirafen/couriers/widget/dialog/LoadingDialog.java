/*
 * Shows a full-screen loading indicator: a spinning image, a message and a dot trail that cycles
 * from one to three dots every 300 ms while the dialog is showing. show() starts the spin and the
 * first dot tick, makes the status bar transparent with content laid out beneath it, and records
 * the dialog in a static weak reference. The static dismiss(View) uses that reference to close the
 * dialog only when it is over the same activity as the given view. dismiss() stops the spin before
 * closing and then runs the optional callback, and tapping the content closes the dialog while it
 * is cancelable.
 */
package com.brirafen.couriers.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.brirafen.courier.R;

public class LoadingDialog extends Dialog {

    private RotateAnimation rotateAnimation;
    private ImageView routeImage;
    private TextView messageText;
    private TextView dotsText;
    private boolean cancelable = true;

    //关闭后进行的动作
    private Runnable dismissCallback = null;
    // The dialog shown last, so a screen can close it by one of its views (dismiss(View)).
    private static java.lang.ref.WeakReference<LoadingDialog> lastShown;

    public LoadingDialog(Context context) {
        super(context, R.style.Dialog_bocop);
        // Recorded so that dismiss(View) can tell the screen the dialog shows over.
        if (context instanceof Activity) {
            setOwnerActivity((Activity) context);
        }
        initView();
    }

    /**
     * Each tick redraws the dots and reschedules itself 300 ms later until the dialog is no longer
     * showing, so the loop ends on its own after dismissal.
     */
    private Handler dotsHandler = new Handler() {

        private int dotCount = 0;

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    StringBuilder builder = new StringBuilder();
                    // Counts run 1, 2, 3 and wrap: from 3 it resets to 0 and then increments, so
                    // the text goes ".", "..", "...", "." and so on.
                    if (dotCount >= 3) {
                        dotCount = 0;
                    }
                    dotCount++;
                    for (int i = 0; i < dotCount; i++) {
                        builder.append('.');
                    }
                    dotsText.setText(builder.toString());
                    if (isShowing()) {
                        dotsHandler.sendEmptyMessageDelayed(1, 300);
                    } else {
                        // Resetting here makes the next show() start again from one dot.
                        dotCount = 0;
                    }
                    break;
            }
        }
    };

    private void initView() {
        View view = View.inflate(getContext(), R.layout.activity_custom_loding_dialog_layout, null);
        setContentView(view);
        // A tap anywhere on the content view closes the dialog only while cancelable is true,
        // which mirrors the last setCancelable call.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cancelable) {
                    dismiss();
                }
            }
        });
        routeImage = findViewById(R.id.iv_route);
        messageText = findViewById(R.id.tv);
        dotsText = findViewById(R.id.tv_point);
        initAnimation();
    }

    private void initAnimation() {
        // Rotating from 360 to 0 degrees about the image center spins it counter-clockwise, one
        // turn every 500 ms, repeating until cancel() in dismiss().
        rotateAnimation = new RotateAnimation(360f, 0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(500);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setRepeatMode(Animation.RESTART);
        rotateAnimation.setStartTime(Animation.START_ON_FIRST_FRAME);

    }

    @Override
    public void dismiss() {
        // Stops the endless rotation started in show() before the window closes.
        rotateAnimation.cancel();
        super.dismiss();
        //执行动作
        if (dismissCallback != null) {
            dismissCallback.run();
        }
    }

    /** Dismisses the last shown dialog if it is showing over the screen that holds the view. */
    public static void dismiss(View view) {
        LoadingDialog dialog = lastShown != null ? lastShown.get() : null;
        // Nothing happens for a null view, a dialog already collected or closed, or one shown over
        // another activity; a dialog built from a non-Activity context has no owner and never
        // matches.
        if (view != null && dialog != null && dialog.isShowing() && dialog.getOwnerActivity() == view.getContext()) {
            dialog.dismiss();
        }
    }

    public void setLoadingText(String loadingText) {
        try {
            // Null or empty text falls back to a fixed default message.
            if (TextUtils.isEmpty(loadingText)) {
                messageText.setText("正在加载");
            } else {
                messageText.setText(loadingText);
            }
        } catch (Exception e) {
        }
    }


    @Override
    public void setCancelable(boolean flag) {
        // Kept in a field because the content click listener checks it, while super applies the
        // same flag to the back key.
        cancelable = flag;
        super.setCancelable(flag);
    }

    @Override
    public void setTitle(int titleId) {
        // Resolves the string and delegates, so titles go into the message text view rather than a
        // window title.
        setTitle(getContext().getString(titleId));
    }

    @Override
    public void setTitle(CharSequence title) {
        messageText.setText(title);
    }

    @Override
    public void show() {
        // Only the first dot tick is scheduled here; later ticks are scheduled by dotsHandler
        // itself.
        routeImage.startAnimation(rotateAnimation);
        dotsHandler.sendEmptyMessageDelayed(1, 300);
        Window window = getWindow();
        if (window != null) {
            // The status bar is made transparent and the layout flags let the content draw under
            // it, so the overlay covers the whole screen.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            //设置状态栏为透明颜色
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            View decorView = window.getDecorView();
            int flagFullscreen = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | flagFullscreen);
        }
        super.show();
        // Set after super.show(), so dismiss(View) only finds a dialog that has been shown, and
        // the weak reference does not keep the dialog or its activity reachable.
        lastShown = new java.lang.ref.WeakReference<>(this);
    }
}
