/*
 * Confirm/cancel dialog on the dialog_message layout. onCreate binds the views and routes their
 * clicks to onClick, which calls the MessageDialogListener and then dismisses. The fluent setters
 * need the views that onCreate binds, so call them after show(). The dialog also carries an int
 * result code that callers set and read; nothing inside the dialog uses it.
 */
package com.brirafen.couriers.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brirafen.courier.R;

public class MessageDialog extends Dialog implements View.OnClickListener {
    TextView titleText;
    ImageView closeIcon;

    TextView contentText;
    TextView cancelText;
    TextView enterText;
    /**
     * Starts at 0 and changes only through setResultCode.
     */
    int resultCode = 0;

    private MessageDialogListener listener;

    public MessageDialog(Context context) {
        this(context, R.style.Dialog);
    }

    public int getResultCode() {
        return resultCode;
    }

    public MessageDialog setContentText(String text) {
        contentText.setText(text);
        return this;
    }

    public MessageDialog setCancelText(String text) {
        cancelText.setText(text);
        return this;
    }

    public MessageDialog setCancelVisible(boolean visible) {
        if (visible) {
            cancelText.setVisibility(View.VISIBLE);
        } else {
            cancelText.setVisibility(View.GONE);
        }
        return this;
    }

    public MessageDialog setListener(MessageDialogListener listener) {
        this.listener = listener;
        return this;
    }

    public MessageDialog setEnterText(String text) {
        enterText.setText(text);
        return this;
    }

    public MessageDialog setTitleText(String text) {
        titleText.setText(text);
        return this;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    @Override
    public void onClick(View v) {
        // Cancel and close share one branch; with no listener set, a click neither notifies nor
        // dismisses.
        switch (v.getId()) {
            case R.id.dialog_msg_cancel:
            case R.id.dialog_msg_close:
                if (listener != null) {
                    // Here the callback runs before dismiss, so the dialog is still showing while
                    // the listener executes.
                    listener.onCancel();
                    dismiss();
                }
                break;
            case R.id.dialog_msg_enter:
                if (listener != null) {
                    listener.onConfirm();
                    dismiss();
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_message, null);
        setContentView(contentView);
        // Outside taps are ignored; a button or the back key closes the dialog.
        setCanceledOnTouchOutside(false);

        titleText = (TextView) contentView.findViewById(R.id.dialog_msg_title);
        closeIcon = (ImageView) contentView.findViewById(R.id.dialog_msg_close);
        contentText = (TextView) contentView.findViewById(R.id.dialog_msg_content);
        cancelText = (TextView) contentView.findViewById(R.id.dialog_msg_cancel);
        enterText = (TextView) contentView.findViewById(R.id.dialog_msg_enter);

        closeIcon.setOnClickListener(this);
        cancelText.setOnClickListener(this);
        enterText.setOnClickListener(this);
    }

    public MessageDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public interface MessageDialogListener {
        void onConfirm();

        void onCancel();
    }
}
