/*
 * Bottom sheet showing a lease order: the amount, plus which boxes succeeded and which failed.
 * onCreate puts the window at the bottom at full screen width, inflates dialog_lease_order_info,
 * binds its views and wires the cancel, pay and close controls. showOrderInfo then fills in the
 * text from a LeaseOrderInfo, so it has to run after show(). Cancel and pay only notify the
 * LeaseOrderListener and leave the dialog open, while the close icon dismisses without notifying.
 */
package com.brirafen.couriers.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.brirafen.courier.R;
import com.brirafen.courier.db.bean.BoxOrderList;
import com.brirafen.couriers.bean.LeaseOrderInfo;
import com.brirafen.couriers.utils.NumberFormatUtils;

import java.util.List;

import com.brirafen.couriers.utils.DisplayUtils;

public class LeaseOrderDialog extends Dialog implements View.OnClickListener {
    /**
     * Set by the two-argument constructor, which the one-argument constructor delegates to; used
     * to resolve the box-size and status strings.
     */
    private Context context;
    private View contentView;
    private TextView moneyText;
    private TextView successText;
    private TextView failText;
    private TextView cancelText;
    private TextView payText;
    private ImageView closeIcon;

    private LeaseOrderListener listener;

    public LeaseOrderDialog(Context context) {
        this(context, R.style.Dialog);
    }

    /**
     * Inflates a fresh content view and replaces the one onCreate set. bindViews must therefore
     * run after this so that it finds views in the layout actually shown. The width comes from the
     * full screen width reported by DisplayUtils.
     */
    private void initWindow() {
        getWindow().setGravity(Gravity.BOTTOM);
        contentView = getLayoutInflater().inflate(R.layout.dialog_lease_order_info, null);
        setContentView(contentView);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = DisplayUtils.getScreenWidth(getContext());
        getWindow().setAttributes(params);
    }

    private void bindViews() {
        moneyText = findViewById(R.id.tv_money);
        successText = findViewById(R.id.tv_success);
        failText = findViewById(R.id.tv_fail);
        cancelText = findViewById(R.id.tv_cancel);
        payText = findViewById(R.id.tv_pay);
        closeIcon = findViewById(R.id.iv_close);

        cancelText.setOnClickListener(this);
        payText.setOnClickListener(this);
        closeIcon.setOnClickListener(this);
    }

    /**
     * Formats the amount with NumberFormatUtils and prefixes the ￥ sign. Each entry goes to the
     * success or fail list according to isStatus, written as its box-size label, its box count,
     * then the unit and list-separator characters. For example, entries (ok, type 1, 2 boxes) and
     * (failed, type 3, 1 box) give the small-box label then 2 under success, and the big-box label
     * then 1 under fail, each keeping its trailing separator. Cell types other than 1 to 4 are
     * skipped, and an empty list leaves both lines untouched.
     */
    public void showOrderInfo(LeaseOrderInfo data) {
        moneyText.setText("￥" + NumberFormatUtils.formatFloat(data.getAmount()));
        List<BoxOrderList> dataList = data.getData();
        if (dataList.size() > 0) {
            StringBuffer successString = new StringBuffer();
            StringBuffer failString = new StringBuffer();
            for (int i = 0; i < dataList.size(); i++) {
                if (dataList.get(i).isStatus()) {
                    switch (dataList.get(i).getCellType()) {
                        case 1:
                            successString.append(context.getString(R.string.small_box) + dataList.get(i).getBoxNumber() + "个、");
                            break;
                        case 2:
                            successString.append(context.getString(R.string.middle_box) + dataList.get(i).getBoxNumber() + "个、");
                            break;
                        case 3:
                            successString.append(context.getString(R.string.big_box) + dataList.get(i).getBoxNumber() + "个、");
                            break;
                        case 4:
                            successString.append(context.getString(R.string.large_box) + dataList.get(i).getBoxNumber() + "个、");
                            break;
                    }
                } else {
                    switch (dataList.get(i).getCellType()) {
                        case 1:
                            failString.append(context.getString(R.string.small_box) + dataList.get(i).getBoxNumber() + "个、");
                            break;
                        case 2:
                            failString.append(context.getString(R.string.middle_box) + dataList.get(i).getBoxNumber() + "个、");
                            break;
                        case 3:
                            failString.append(context.getString(R.string.big_box) + dataList.get(i).getBoxNumber() + "个、");
                            break;
                        case 4:
                            failString.append(context.getString(R.string.large_box) + dataList.get(i).getBoxNumber() + "个、");
                            break;
                    }
                }
            }
            // Each line is the status label, a space, then the joined entries; a side with no
            // entries shows just the label and the space.
            successText.setText(context.getString(R.string.success) + " " + successString.toString());
            failText.setText(context.getString(R.string.fail) + " " + failString.toString());
        }
    }

    public void setListener(LeaseOrderListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // Neither cancel nor pay dismisses here, so closing is left to the listener; only the
        // close icon dismisses directly.
        switch (v.getId()) {
            case R.id.tv_cancel:
                if (listener != null) {
                    listener.onCancel();
                }
                break;
            case R.id.tv_pay:
                if (listener != null) {
                    listener.onConfirm();
                }
                break;
            case R.id.iv_close:
                dismiss();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout set here is replaced inside initWindow. The order initWindow then bindViews
        // matters, because bindViews looks views up in the current content view.
        setContentView(R.layout.dialog_lease_order_info);
        initWindow();
        bindViews();
    }

    public LeaseOrderDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    public interface LeaseOrderListener {
        void onConfirm();

        void onCancel();
    }
}
