/*
 * Shows a message dialog from the back_click_dialog layout, with a title, content text, a close
 * icon and cancel and confirm buttons. It is set up through chained setters, which need the views
 * bound in onCreate, so they must be called after the first show() or create(). Cancel and confirm
 * call the OnMsgClickListener first and then dismiss. The close icon only dismisses. A gamepad A
 * key press is handled like the confirm button.
 */
package com.brirafen.couriers.weight.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brirafen.courier.R;

public class MsgDialog extends Dialog implements View.OnClickListener {
    TextView titleView;
    ImageView closeView;
    TextView contentView;
    TextView cancelView;
    TextView enterView;
    private OnMsgClickListener listener;

    public MsgDialog(Context context) {
        this(context, R.style.Dialog);
    }


    public MsgDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public MsgDialog setContentText(String text) {
        contentView.setText(text);
        return this;
    }

    public MsgDialog setCancelText(String text) {
        cancelView.setText(text);
        return this;
    }

    public MsgDialog setCallback(OnMsgClickListener callback) {
        this.listener = callback;
        return this;
    }

    public MsgDialog setEnterText(String text) {
        enterView.setText(text);
        return this;
    }

    public MsgDialog setTitleText(String text) {
        titleView.setText(text);
        return this;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_msg_close:
                dismiss();
                break;
            case R.id.dialog_msg_cancel:
                // The listener runs while the dialog is still showing. It is optional and is
                // skipped when null.
                if (listener != null) {
                    listener.onCancel();
                }
                dismiss();
                break;
            case R.id.dialog_msg_enter:
                if (listener != null) {
                    listener.onConfirm();
                }
                dismiss();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View mainView = LayoutInflater.from(getContext()).inflate(R.layout.back_click_dialog, null);

        setContentView(mainView);
        // Only outside touches are blocked; cancelable keeps its default.
        setCanceledOnTouchOutside(false);
        titleView = mainView.findViewById(R.id.dialog_msg_title);
        closeView = mainView.findViewById(R.id.dialog_msg_close);
        contentView = mainView.findViewById(R.id.dialog_msg_content);
        cancelView = mainView.findViewById(R.id.dialog_msg_cancel);
        enterView = mainView.findViewById(R.id.dialog_msg_enter);
        closeView.setOnClickListener(this);
        cancelView.setOnClickListener(this);
        enterView.setOnClickListener(this);
    }



    /**
     * onCancel fires for the cancel button only; closing by the icon calls neither method.
     */
    public interface OnMsgClickListener {
        void onConfirm();

        void onCancel();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // KEYCODE_BUTTON_A confirms and dismisses, the same as tapping the enter button.
            case KeyEvent.KEYCODE_BUTTON_A:
                if (listener != null) {
                    listener.onConfirm();
                }
                dismiss();

                break;
        }

        // Returns false for every key, A included, and never calls super.onKeyDown, so the base
        // Dialog key handling in this method is bypassed.
        return false;
    }
}
