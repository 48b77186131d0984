/*
 * Builds a confirmation dialog from the close_open_dialog2 layout, with a title, a message, a
 * close icon and cancel and confirm buttons. The views are looked up in onCreate, which Dialog
 * runs on the first show() or create(), so the chained setters must be called after that. Each of
 * the three buttons dismisses the dialog and then notifies the OnConfirmClickListener: close and
 * cancel call onCancel, and confirm calls onConfirm.
 */
package com.brirafen.couriers.weight.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brirafen.courier.R;

public class ConfirmDialog extends Dialog implements View.OnClickListener {
    TextView titleView;
    ImageView closeView;
    TextView contentView;
    TextView cancelView;
    TextView enterView;
    private OnConfirmClickListener callback;

    public ConfirmDialog(Context context) {
        this(context, R.style.Dialog);
    }


    public ConfirmDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * GONE rather than INVISIBLE, so a hidden close icon takes no layout space.
     */
    public ConfirmDialog setCloseVisible(boolean visible) {
        if (visible) {
            closeView.setVisibility(View.VISIBLE);
        } else {
            closeView.setVisibility(View.GONE);
        }
        return this;
    }

    public ConfirmDialog setContentText(String text) {
        contentView.setText(text);
        return this;
    }

    public ConfirmDialog setCancelText(String text) {
        cancelView.setText(text);
        return this;
    }

    /**
     * GONE removes the cancel button from the layout, leaving confirm as the only button.
     */
    public ConfirmDialog setCancelVisible(boolean visible) {
        if (visible) {
            cancelView.setVisibility(View.VISIBLE);
        } else {
            cancelView.setVisibility(View.GONE);
        }
        return this;
    }


    public ConfirmDialog setCallback(OnConfirmClickListener callback) {
        this.callback = callback;
        return this;
    }

    public ConfirmDialog setEnterText(String text) {
        enterView.setText(text);
        return this;
    }

    public ConfirmDialog setTitleText(String text) {
        titleView.setText(text);
        return this;
    }

    @Override
    public void onClick(View v) {
        // Every branch dismisses before calling back, so the callback runs with this dialog
        // already closed.
        switch (v.getId()) {
            case R.id.dialog_msg_close:
                dismiss();
                // Any exception raised while making the callback is caught and printed, so it does
                // not escape the click event.
                try {
                    callback.onCancel();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.dialog_msg_cancel:
                dismiss();
                try {
                    callback.onCancel();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.dialog_msg_enter:
                dismiss();
                // Only the confirm branch tests callback for null before calling it.
                if (callback != null) {
                    try {
                        callback.onConfirm();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View mainView = LayoutInflater.from(getContext()).inflate(R.layout.close_open_dialog2, null);

        setContentView(mainView);
        // Neither an outside touch nor the back key closes this dialog, so the three buttons or a
        // direct dismiss() are the only ways to close it.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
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
     * Both methods run after dismiss(); onCancel serves both the close icon and the cancel button.
     */
    public interface OnConfirmClickListener {
        void onConfirm();

        void onCancel();
    }
}
