/*
 * Shows a scan prompt with a tip line and a row of one to three dots that advances every 300 ms
 * while the dialog is visible. show() restarts the animation through the handler, which
 * reschedules itself until the dialog is no longer showing. A tap on the content dismisses the
 * dialog only while it is cancelable.
 */
package com.brirafen.couriers.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.brirafen.courier.R;

public class ScanDialog extends Dialog {


    private TextView tipView;
    private TextView pointView;
    private boolean cancelable = true;
    private Handler handler = new Handler() {
        // Number of dots shown on the last tick; the cycle runs 1, 2, 3, then back to 1.
        private int count = 0;

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                // 循环显示一到三个点
                StringBuilder builder = new StringBuilder();
                if (count >= 3) {
                    count = 0;
                }
                count++;
                for (int i = 0; i < count; i++) {
                    builder.append('.');
                }
                pointView.setText(builder.toString());
                if (isShowing()) {
                    // Reschedules only while showing, so the loop stops by itself after dismiss
                    // and the next show starts from one dot.
                    handler.sendEmptyMessageDelayed(1, 300);
                } else {
                    count = 0;
                }
            }
        }
    };

    public ScanDialog(Context context) {
        super(context, R.style.Dialog_bocop);
        initView();
    }

    private void initView() {
        View view = View.inflate(getContext(), R.layout.dialog_pdascan, null);
        setContentView(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cancelable) {
                    ScanDialog.this.dismiss();
                }
            }
        });
        pointView = findViewById(R.id.tv_point);
        pointView.setVisibility(View.VISIBLE);
        tipView = findViewById(R.id.tv_tiptxt);
        tipView.setText("请扫描面单");

    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void setCancelable(boolean cancelable) {
        // Kept locally because the content tap handler reads this flag instead of the Dialog's own
        // setting.
        this.cancelable = cancelable;
        super.setCancelable(cancelable);
    }

    @Override
    public void setTitle(CharSequence title) {
        // Writes into the tip line rather than a window title.
        tipView.setText(title);
    }

    @Override
    public void setTitle(int stringId) {
        setTitle(getContext().getString(stringId));
    }

    @Override
    public void show() {
        // Clearing pending ticks first stops a repeated show from running two loops at once.
        handler.removeMessages(1);
        handler.sendEmptyMessage(1);
        super.show();
    }
}
