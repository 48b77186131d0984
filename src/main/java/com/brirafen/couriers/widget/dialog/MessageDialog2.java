/*
 * Builds a modal message dialog with a title, content, a cancel button, an enter button and a
 * close icon, whose views are looked up only in onCreate. Because of that, the chained setters
 * need the dialog to have been created, for example by show(), before they are called. Enter calls
 * the ConfirmListener and then dismisses, while cancel and close just dismiss.
 */
package com.brirafen.couriers.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brirafen.courier.R;

public class MessageDialog2 extends Dialog implements View.OnClickListener {

    /**
     * Null until onCreate runs; the setters use them directly.
     */
    TextView title, content, cancelButton, enterButton;
    ImageView closeIcon;
    private ConfirmListener listener;

    public MessageDialog2(Context context) {
        this(context, R.style.Dialog);
    }

    public MessageDialog2 setSpannableContent(SpannableString spannableString) {
        content.setText(spannableString);
        return this;
    }

    public MessageDialog2 setContent(String content) {
        this.content.setText(content);
        return this;
    }

    public MessageDialog2 setCancelText(String content) {
        cancelButton.setText(content);
        return this;
    }

    public MessageDialog2 setCancelVisible(boolean isVisible) {
        if (isVisible) {
            cancelButton.setVisibility(View.VISIBLE);
        } else {
            cancelButton.setVisibility(View.GONE);
        }
        return this;
    }

    public MessageDialog2 setOnConfirmListener(ConfirmListener listener) {
        this.listener = listener;
        return this;
    }

    public MessageDialog2 setEnterText(String content) {
        enterButton.setText(content);
        return this;
    }

    public MessageDialog2 setTitleText(String content) {
        title.setText(content);
        return this;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_msg_enter:
                // Without a listener the enter button does nothing, not even dismiss.
                if (listener != null) {
                    listener.onConfirm();
                    dismiss();
                }
                break;
            // Cancel and the close icon share one path and never notify the listener.
            case R.id.dialog_msg_cancel:
            case R.id.dialog_msg_close:
                dismiss();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_message, null);
        setContentView(contentView);
        // Outside touches are ignored, but the back key keeps the default Dialog handling and
        // closes the dialog.
        setCanceledOnTouchOutside(false);
        title = contentView.findViewById(R.id.dialog_msg_title);
        closeIcon = contentView.findViewById(R.id.dialog_msg_close);
        content = contentView.findViewById(R.id.dialog_msg_content);
        cancelButton = contentView.findViewById(R.id.dialog_msg_cancel);
        enterButton = contentView.findViewById(R.id.dialog_msg_enter);
        closeIcon.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        enterButton.setOnClickListener(this);
    }

    public MessageDialog2(Context context, int themeResId) {
        super(context, themeResId);
    }

    public interface ConfirmListener {
        void onConfirm();
    }
}
