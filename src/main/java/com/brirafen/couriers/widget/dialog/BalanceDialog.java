/*
 * Shows a modal balance prompt with a title, a message, cancel and confirm buttons and an optional
 * checkbox, and reports each tap to a BalanceDialogListener. The constructor inflates the layout
 * and wires the views, so the chained setters can be called right after construction and before
 * show(). Touches outside the dialog and the back key are both blocked. Neither button calls
 * dismiss, so the listener decides when the dialog closes.
 */
package com.brirafen.couriers.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.brirafen.courier.R;

public class BalanceDialog extends Dialog {
    private TextView titleView;
    private TextView contentView;
    private TextView cancelView;
    private TextView enterView;
    private CheckBox checkBox;
    /**
     * Optional. Every callback checks it for null, so taps made before setListener are ignored.
     */
    private BalanceDialogListener listener;
    private View rootView;

    public BalanceDialog(Context context) {
        this(context, R.style.Dialog);
    }


    private void initView() {
        setCanceledOnTouchOutside(false);
        titleView = findViewById(R.id.dialog_title);
        contentView = findViewById(R.id.dialog_content);
        enterView = findViewById(R.id.dialog_enter);
        cancelView = findViewById(R.id.dialog_cancel);
        checkBox = findViewById(R.id.cbxNoTips);
        // Default confirm label, which setEnterText can replace.
        enterView.setText("立即充值");
        //取消
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });
        enterView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onEnter();
                }
            }
        });
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Forwards only while the box is visible, which happens only after showCheckBox; a
                // change on a hidden box is not reported.
                if (checkBox.getVisibility() == View.VISIBLE && listener != null) {
                    listener.onCheckedChange(isChecked);
                }
            }
        });
    }

    public BalanceDialog setCancelText(String content) {
        cancelView.setText(content);
        // Giving the button a label also forces it visible.
        cancelView.setVisibility(View.VISIBLE);
        return this;
    }

    public BalanceDialog setContentText(String content) {
        // Both the literal </br> tag and every single space become line breaks, so "a b</br>c"
        // shows as three lines; content must not be null.
        content = content.replace("</br>", "\n");
        content = content.replace(" ", "\n");
        contentView.setText(content);
        return this;
    }

    public BalanceDialog setEnterText(String content) {
        enterView.setText(content);
        return this;
    }

    public BalanceDialog setListener(BalanceDialogListener listener) {
        this.listener = listener;
        return this;
    }

    public BalanceDialog setTitleText(String content) {
        titleView.setText(content);
        return this;
    }

    public BalanceDialog showCheckBox() {
        checkBox.setVisibility(View.VISIBLE);
        return this;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 如果是按下手机上的返回键
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Consuming the back key keeps the dialog open; other keys get the default handling.
            return true;

        }
        return super.onKeyDown(keyCode, event);

    }

    @Override
    protected void onStart() {
        super.onStart();
        if (getWindow() != null) {
            WindowManager.LayoutParams windowParams = getWindow().getAttributes();
            // Width is 90% of the screen, e.g. 972 px on a 1080 px wide display; the height
            // follows the content.
            windowParams.width = (int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.9);
            windowParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            getWindow().setAttributes(windowParams);
            // A transparent window background means only the layout's own drawing shows.
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
    }

    public BalanceDialog(Context context, int theme) {
        super(context, theme);
        // The layout must be set before initView, because its findViewById calls search the
        // content view.
        rootView = LayoutInflater.from(context).inflate(R.layout.dialog_balance, null);
        setContentView(rootView);
        initView();
    }

    public interface BalanceDialogListener {
        void onCancel();

        void onEnter();

        void onCheckedChange(boolean isChecked);
    }
}
