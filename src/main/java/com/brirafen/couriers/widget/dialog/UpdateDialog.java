/*
 * Shows an app update prompt that first presents a title, release notes and two buttons, and
 * switches to a download progress panel on the first setProgress call. The layout is inflated and
 * its views are found in the constructor, so the setters work before show(). Button taps go to the
 * UpdateListener, and the dialog does not dismiss itself on a tap. setNegativeEnabled both
 * disables the ignore button and sets state, which decides whether the back key is swallowed.
 */
package com.brirafen.couriers.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brirafen.courier.R;
import com.brirafen.couriers.utils.InputValidator;

public class UpdateDialog extends Dialog {

    private TextView title, content, positiveButton, negativeButton, progressSpeed, progressTitle;
    private ProgressBar progressBar;
    private RelativeLayout progressLayout, contentLayout;
    private UpdateListener listener;
    private View contentView;
    // 0 表示可以跳过， 1 表示不能跳过
    private int state;

    public UpdateDialog(Context context) {
        this(context, R.style.Dialog);
    }

    private void initView() {
        setCanceledOnTouchOutside(false);
        title = findViewById(R.id.dialog_title);
        content = findViewById(R.id.dialog_content);
        positiveButton = findViewById(R.id.dialog_pos);
        // Fixed default labels, and setPositiveText can replace the positive one.
        positiveButton.setText("升级");
        negativeButton = findViewById(R.id.dialog_nig);
        negativeButton.setText("忽略");

        progressBar = findViewById(R.id.dialog_progressbar);
        progressLayout = findViewById(R.id.dialog_pro_main);
        contentLayout = findViewById(R.id.dialog_content_main);
        progressSpeed = findViewById(R.id.dialog_progressbar_speed);
        progressTitle = findViewById(R.id.dialog_pro_title);
        // replaced by the listener set below
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        negativeButton.setOnClickListener(v -> onPositiveClick(v));
        positiveButton.setOnClickListener(v -> onNegativeClick(v));
    }

    private void onPositiveClick(View view) {
        // A missing listener makes the tap a no-op.
        if (listener != null) {
            listener.onPositive();
        }
    }

    private void onNegativeClick(View view) {
        if (listener != null) {
            listener.onNegative();
        }
    }

    public void setNegativeEnabled(boolean enabled) {
        negativeButton.setEnabled(enabled);
        // Disabling the negative button sets state to 1, which onKeyDown reads to block the back
        // key, and enabling it sets state back to 0.
        if (enabled) {
            this.state = 0;
        } else {
            this.state = 1;
        }
    }

    public UpdateDialog setContent(String content) {
        if (InputValidator.isNotBlank(content)) {
            // Both HTML line breaks and every space become newlines, and blank input shows a
            // string resource instead.
            this.content.setText(content.replace("</br>", "\n").replace(" ", "\n"));
        } else {
            this.content.setText(getContext().getString(R.string.no_have));
        }
        return this;
    }

    public UpdateDialog setPositiveText(String content) {
        if (InputValidator.isNotBlank(content)) {
            positiveButton.setText(content);
        }
        return this;
    }

    public UpdateDialog setOnUpdateListener(UpdateListener listener) {
        this.listener = listener;
        return this;
    }

    public UpdateDialog setSpeedText(int content) {
        // Appends a percent sign, so 42 shows as "42%".
        progressSpeed.setText(content + "%");
        return this;
    }

    public UpdateDialog setProgressTitle(String content) {
        progressTitle.setText(content);
        return this;
    }

    public UpdateDialog setProgress(int content) {
        // The first call swaps the notes panel for the progress panel, and later calls skip this
        // because the panel is already visible.
        if (progressLayout.getVisibility() != View.VISIBLE) {
            progressLayout.setVisibility(View.VISIBLE);
            contentLayout.setVisibility(View.GONE);
        }
        // Only exactly 100 changes the title to the finished text.
        if (content == 100) {
            this.progressTitle.setText("下载完成，点击安装");
        }
        progressBar.setProgress(content);
        setSpeedText(content);
        return this;
    }

    public UpdateDialog setTitleText(String content) {
        if (InputValidator.isNotBlank(content)) {
            title.setText(content);
        }
        return this;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is swallowed only while state is 1; with state 0 the default handling applies.
        if (keyCode == KeyEvent.KEYCODE_BACK && state == 1) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public UpdateDialog(Context context, int themeResId) {
        super(context, themeResId);
        // The content view is set before initView so that its findViewById calls resolve against
        // this layout.
        this.contentView = LayoutInflater.from(context).inflate(R.layout.dialog_update, null);
        setContentView(contentView);
        initView();
    }

    public interface UpdateListener {
        void onPositive();

        void onNegative();
    }
}
