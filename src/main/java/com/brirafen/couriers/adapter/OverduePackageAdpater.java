/*
 * Shows overdue dispatch orders in item_overdue rows numbered in descending order, with the
 * express number, phone, delivery time, station, company logo and name. Each row has a dial button
 * for the receiver and a back button that reports the row position to a listener set through
 * setBackListener.
 */
package com.brirafen.couriers.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import app.image.ImageLoader;

import com.brirafen.courier.R;
import com.brirafen.couriers.bean.DispatchOrderBean;
import com.lwb.framelibrary.adapter.BaseRecycleAdapter;
import com.lwb.framelibrary.adapter.BaseViewHolder;

import listener.BackClickListener;

import java.util.List;

public class OverduePackageAdpater extends BaseRecycleAdapter<DispatchOrderBean> {

    private int expressType;
    private List pendingList;

    public OverduePackageAdpater(Context context, List<DispatchOrderBean> list, int expressType, List pendingList) {
        super(context, list, R.layout.item_overdue);
        this.expressType = expressType;
        this.pendingList = pendingList;
    }

    /**
     * Overwritten with the item count on every bind, so it carries nothing from one row to the
     * next.
     */
    private int baseNumber = 0;

    @Override
    protected void bindData(final Context context, BaseViewHolder holder, final DispatchOrderBean orderBean, final int position) {
        baseNumber = getItemCount();
        // Rows count down from the total: with 10 items, position 0 shows 10 and position 9 shows
        // 1.
        holder.setText(R.id.item_no, String.valueOf(baseNumber - position));
        // expressType 2 labels rows with the retention-recycle string, and any other value with
        // the waiting-for-pickup string.
        holder.setText(R.id.item_state, context.getString(expressType == 2 ? R.string.retention_recycle : R.string.wait_pick_up_full));
        holder.setText(R.id.tv_express_number, String.format(context.getString(R.string.express_no), orderBean.getExpressNo()));
        holder.setText(R.id.tv_phone, String.format(context.getString(R.string.contact_way), orderBean.getReceiverMobile()));
        holder.setText(R.id.tv_time, context.getString(R.string.delivery_time) + orderBean.getExpressInTime());
        holder.setText(R.id.item_address, context.getString(R.string.smart_box_label) + orderBean.getStationName());
        ImageView iv_logo = (ImageView) holder.getView(R.id.iv_logo);
        ImageLoader.loadWithLogo(context, orderBean.getExpressCompanyLogo(), iv_logo);
        holder.setText(R.id.tv_name, orderBean.getExpressCompanyName());
        ImageView iv_call = (ImageView) holder.getView(R.id.iv_call);
        iv_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // ACTION_DIAL opens the dialer with the number filled in but does not place
                    // the call; any failure to start it, such as having no dialer app, is only
                    // printed.
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    intent.setData(Uri.parse("tel:" + orderBean.getReceiverMobile()));
                    context.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        Button btn_back = (Button) holder.getView(R.id.btn_back);
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position captured at bind time is passed on, and nothing happens when no
                // listener has been set.
                if (backListener != null) {
                    backListener.onBackClick(position);
                }
            }
        });

    }

    private BackClickListener backListener;

    public void setBackListener(BackClickListener backListener) {
        this.backListener = backListener;
    }
}
