/*
 * Modal confirm/cancel dialog built from the dialog_message layout. onCreate inflates the layout,
 * binds the title, content, cancel, confirm and close views, and routes their clicks to onClick,
 * which dismisses and then calls the ConfirmMessageListener. The fluent setters write straight
 * into those views, so they only work after show() has run onCreate; called earlier, they hit a
 * null field. A back press cancels the dialog as usual and reports onCancel only when
 * setCallbackOnBack(true) has been set.
 */
package com.brirafen.couriers.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.brirafen.courier.R;

public class ConfirmMessageDialog extends Dialog implements View.OnClickListener {
    TextView titleText;
    ImageView closeIcon;
    TextView contentText;
    TextView cancelText;
    TextView enterText;
    private ConfirmMessageListener listener;

    /**
     * Off by default, so a back press closes the dialog without telling the listener.
     */
    private boolean callbackOnBack = false;

    public ConfirmMessageDialog(Context context) {
        this(context, R.style.Dialog);
    }

    public ConfirmMessageDialog setContentText(String text) {
        contentText.setText(text);
        return this;
    }

    public ConfirmMessageDialog setCancelText(String text) {
        cancelText.setText(text);
        return this;
    }

    /**
     * Only the disabling branch changes the text colour; passing true re-enables clicks but leaves
     * whatever colour is currently set.
     */
    public ConfirmMessageDialog setCancelEnabled(boolean enable) {
        cancelText.setEnabled(enable);
        if (!enable) {
            cancelText.setTextColor(ContextCompat.getColor(getContext(), R.color.function_color));
        }
        return this;
    }

    public ConfirmMessageDialog setCancelVisible(boolean visible) {
        if (visible) {
            cancelText.setVisibility(View.VISIBLE);
        } else {
            cancelText.setVisibility(View.GONE);
        }
        return this;
    }

    public ConfirmMessageDialog setCallbackOnBack(boolean callbackOnBack) {
        this.callbackOnBack = callbackOnBack;
        return this;
    }

    public ConfirmMessageDialog setListener(ConfirmMessageListener listener) {
        this.listener = listener;
        return this;
    }

    public ConfirmMessageDialog setEnterText(String text) {
        enterText.setText(text);
        return this;
    }

    public ConfirmMessageDialog setTitleText(String text) {
        titleText.setText(text);
        return this;
    }

    @Override
    public void onBackPressed() {
        // The superclass call closes the dialog first; the listener hears about it afterwards, and
        // only when callbackOnBack is on and a listener is set.
        super.onBackPressed();
        if (callbackOnBack) {
            if (listener != null) {
                listener.onCancel();
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The cancel label and the close icon share one branch, so both report onCancel. With no
        // listener set, neither button dismisses the dialog.
        switch (v.getId()) {
            case R.id.dialog_msg_cancel:
            case R.id.dialog_msg_close:
                if (listener != null) {
                    // The dialog is asked to close before the callback runs, so the listener acts
                    // after this dialog has been dismissed.
                    dismiss();
                    listener.onCancel();
                }
                break;
            case R.id.dialog_msg_enter:
                if (listener != null) {
                    dismiss();
                    listener.onConfirm();
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_message, null);
        setContentView(contentView);
        // Outside taps are ignored, so the user has to choose a button or press back.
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

    public ConfirmMessageDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public interface ConfirmMessageListener {
        void onConfirm();

        void onCancel();
    }
}
