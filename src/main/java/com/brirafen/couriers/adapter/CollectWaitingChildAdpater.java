/*
 * Binds each pending pickup record (JiJianBean) to a row of item_collect_waiting_child. The row
 * shows the cabinet number, product, status time, sender and receiver (names shortened by
 * TextEllipsis, followed by their mobiles and full addresses) and the box location. Tapping the
 * call icon opens the phone dialer with the sender's number filled in.
 */
package com.brirafen.couriers.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.brirafen.courier.R;
import com.brirafen.courier.db.bean.JiJianBean;
import com.brirafen.couriers.utils.TextEllipsis;
import com.lwb.framelibrary.adapter.BaseRecycleAdapter;
import com.lwb.framelibrary.adapter.BaseViewHolder;

import java.util.List;

/**
 * 揽件子适配器
 */
public class CollectWaitingChildAdpater extends BaseRecycleAdapter<JiJianBean> {

    public CollectWaitingChildAdpater(Context context, List<JiJianBean> list) {
        super(context, list, R.layout.item_collect_waiting_child);
    }

    @Override
    protected void convert(Context context, BaseViewHolder holder, JiJianBean data, int position) {
        // The cabinet label is the customer SN followed by "号柜", so an SN of 12 reads "12号柜".
        holder.setText(R.id.tv_box, String.format("%s号柜", data.getCustomerSN()));

        holder.setText(R.id.tv_product_type, data.getProductName());
        holder.setText(R.id.tv_time, data.getStatusTime());
        holder.setText(R.id.tv_send_name, TextEllipsis.ellipsize(data.getSenderName()) + "     " + data.getSenderMobile());
        holder.setText(R.id.tv_send_address, data.getSenderFullAddress());
        holder.setText(R.id.tv_received_name, TextEllipsis.ellipsize(data.getReceiverName()) + "     " + data.getReceiverMobile());
        holder.setText(R.id.tv_received_address, data.getReceiverFullAddress());
        holder.setText(R.id.tv_box_location, data.getDeviceAddress());

        ImageView ivCallTel = (ImageView) holder.getView(R.id.iv_call_tel);
        // The listener is set again on every bind, so a recycled row always dials for the record
        // bound to it now.
        ivCallTel.setOnClickListener(v -> {
            onCallClick(data, v);
        });
    }

    private void onCallClick(JiJianBean data, View v) {
        String senderMobile = data.getSenderMobile();
        // Only the sender's mobile is dialled, even though the row also shows the receiver's.
        dialPhone(senderMobile);
    }

    public void dialPhone(String phoneNumber) {
        try {
            // ACTION_DIAL only opens the dialer with the number filled in and places no call.
            Intent intent = new Intent(Intent.ACTION_DIAL);
            intent.setData(Uri.parse("tel:" + phoneNumber));
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
