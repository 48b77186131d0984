/*
 * Shows a centered one-button notice with a title, an optional message and an optional warning
 * line. Text given to the chained setters is kept in fields, because the views exist only after
 * onCreate runs on first show. initViews then applies that text and hides any empty line. Setters
 * called after that push message and warning into the live views through refreshViews, and the
 * confirm button just dismisses.
 */
package com.brirafen.couriers.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.brirafen.courier.R;

/**
* 描述:提示Dialog 独立控件,外部可直接使用此类调用
* */
public class TipDialog extends Dialog {
    private TextView titleView, messageView, warningView;
    private TextView confirmButton;

    /**
     * Default title, also used when a null or empty title is set.
     */
    private String titleText = "温馨提示";
    private String messageText = "";
    private String warningText = "";

    public TipDialog(Context context) {
        super(context, R.style.DialogTheme);
    }
    
    /**
    * 初始化控件
    * */
    private void initViews() {
        titleView = findViewById(R.id.tv_title);
        messageView = findViewById(R.id.tv_message);
        warningView = findViewById(R.id.tv_warning);
        confirmButton = findViewById(R.id.btn_confirm);
        // 根据字体内容判断是否显示
        titleView.setText(TextUtils.isEmpty(titleText) ? "温馨提示" : titleText);
        // TextUtils.isEmpty treats null and an empty string alike, so either one hides the line.
        if (!TextUtils.isEmpty(messageText)) {
            messageView.setText(messageText);
            messageView.setVisibility(View.VISIBLE);
        } else {
            messageView.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(warningText)) {
            warningView.setText(warningText);
            warningView.setVisibility(View.VISIBLE);
        } else {
            warningView.setVisibility(View.GONE);
        }
    }
    
    /**
    * 确定按钮点击
    * */
    private void onConfirmClick(View view) {
        dismiss();
    }

    private void refreshViews() {
        // Both views are null before onCreate; until then the text stays in the fields for
        // initViews to apply.
        if (messageView != null && warningView != null) {
            if (!TextUtils.isEmpty(messageText)) {
                messageView.setText(messageText);
                messageView.setVisibility(View.VISIBLE);
            } else {
                messageView.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(warningText)) {
                warningView.setText(warningText);
                warningView.setVisibility(View.VISIBLE);
            } else {
                warningView.setVisibility(View.GONE);
            }
        }
    }

    private void bindListeners() {
        confirmButton.setOnClickListener(v -> onConfirmClick(v));
    }

    public TipDialog setMessage(String message) {
        messageText = message;
        refreshViews();
        return this;
    }

    public TipDialog setTitleText(String title) {
        titleText = title;
        refreshViews();
        return this;
    }

    public TipDialog setWarning(String warning) {
        warningText = warning;
        refreshViews();
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews looks the views up.
        setContentView(R.layout.dialog_box_tip);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
            WindowManager.LayoutParams params = window.getAttributes();
            // Wrap-content sizing lets the layout decide the dialog's size.
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
        }
        // initViews must run first because bindListeners uses the confirm button it finds.
        initViews();
        bindListeners();
    }
}
