/*
 * Builds a single-button message dialog on the dialog_message layout: the cancel button is hidden
 * in onCreate, and neither outside touches nor the back key close it. Views are found only in
 * onCreate, so the setters must run after the dialog has been created, for example after show().
 * Each setter keeps the layout's own text when InputValidator.isNotBlank rejects the given string.
 * The dialog then closes only through the enter button, which needs a listener, or through the
 * close icon.
 */
package com.brirafen.couriers.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brirafen.courier.R;
import com.brirafen.couriers.utils.InputValidator;

public class SimpleMessageDialog extends Dialog implements View.OnClickListener {

    TextView title, content, cancelButton, enterButton;
    ImageView closeIcon;
    private ConfirmListener listener;

    public SimpleMessageDialog(Context context) {
        this(context, R.style.Dialog);
    }

    public SimpleMessageDialog setContent(String content) {
        // A rejected string keeps the current text rather than clearing it.
        if (InputValidator.isNotBlank(content)) {
            this.content.setText(content);
        }
        return this;
    }

    public SimpleMessageDialog setOnConfirmListener(ConfirmListener listener) {
        this.listener = listener;
        return this;
    }

    public SimpleMessageDialog setEnterText(String content) {
        if (InputValidator.isNotBlank(content)) {
            enterButton.setText(content);
        }
        return this;
    }

    public SimpleMessageDialog setTitleText(String content) {
        if (InputValidator.isNotBlank(content)) {
            title.setText(content);
        }
        return this;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_msg_enter:
                // Enter closes the dialog only when a listener is set; otherwise the tap has no
                // effect.
                if (listener != null) {
                    listener.onConfirm();
                    dismiss();
                }
                break;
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
        setCanceledOnTouchOutside(false);
        title = contentView.findViewById(R.id.dialog_msg_title);
        closeIcon = contentView.findViewById(R.id.dialog_msg_close);
        content = contentView.findViewById(R.id.dialog_msg_content);
        cancelButton = contentView.findViewById(R.id.dialog_msg_cancel);
        // Hidden but still wired below, so if code makes it visible it shares the dismiss path
        // with the close icon.
        cancelButton.setVisibility(View.GONE);
        enterButton = contentView.findViewById(R.id.dialog_msg_enter);
        closeIcon.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        enterButton.setOnClickListener(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed, so with cancel hidden the close icon and the enter button are the only
        // ways out.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public SimpleMessageDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public interface ConfirmListener {
        void onConfirm();
    }
}
