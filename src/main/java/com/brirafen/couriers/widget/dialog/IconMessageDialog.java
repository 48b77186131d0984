/*
 * Confirm/cancel dialog with an optional title icon, built through view binding. onCreate inflates
 * DialogIconMessageBinding and wires the cancel, close and confirm views to private handlers,
 * which dismiss and then call the IconMessageListener. The fluent setters write into the binding,
 * which stays null until show() runs onCreate, so they must be called after showing.
 */
package com.brirafen.couriers.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.brirafen.courier.R;
import com.brirafen.courier.databinding.DialogIconMessageBinding;

public class IconMessageDialog extends Dialog {
    private IconMessageListener listener;
    private DialogIconMessageBinding binding;

    public IconMessageDialog(Context context) {
        this(context, R.style.Dialog);
    }

    /**
     * Cancel and close behave the same way and both report onCancel; with no listener set, neither
     * click dismisses the dialog.
     */
    private void onCancelClick(View view) {
        if (this.listener != null) {
            dismiss();
            this.listener.onCancel();
        }
    }

    private void onCloseClick(View view) {
        if (this.listener != null) {
            dismiss();
            this.listener.onCancel();
        }
    }

    private void onEnterClick(View view) {
        if (this.listener != null) {
            dismiss();
            this.listener.onConfirm();
        }
    }

    public IconMessageDialog setMessage(String message) {
        binding.dialogMsgContent.setText(message);
        return this;
    }

    /**
     * Forces the icon view visible as well as setting its drawable, so one call both shows and
     * fills the icon.
     */
    public IconMessageDialog setIcon(int iconResId) {
        binding.ivTitleIcon.setVisibility(View.VISIBLE);
        binding.ivTitleIcon.setImageResource(iconResId);
        return this;
    }

    public IconMessageDialog setCancelVisible(boolean visible) {
        if (visible) {
            binding.dialogMsgCancel.setVisibility(View.VISIBLE);
        } else {
            binding.dialogMsgCancel.setVisibility(View.GONE);
        }
        return this;
    }

    public IconMessageDialog setListener(IconMessageListener listener) {
        this.listener = listener;
        return this;
    }

    public IconMessageDialog setEnterText(String text) {
        binding.dialogMsgEnter.setText(text);
        return this;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DialogIconMessageBinding.inflate(LayoutInflater.from(getContext()));
        setContentView(binding.getRoot());
        // Outside taps don't close it; only the buttons (when a listener is set) or the back key
        // do.
        setCanceledOnTouchOutside(false);
        binding.dialogMsgCancel.setOnClickListener(v -> onCancelClick(v));
        binding.dialogMsgClose.setOnClickListener(v -> onCloseClick(v));
        binding.dialogMsgEnter.setOnClickListener(v -> onEnterClick(v));
    }

    public IconMessageDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public interface IconMessageListener {
        void onConfirm();

        void onCancel();
    }
}
