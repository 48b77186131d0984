/*
 * Binds order search results: company logo and name, sender and receiver details, station, send
 * time and a status badge. A button in each row dials the sender's number.
 */
package com.brirafen.couriers.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.image.ImageLoader;

import com.brirafen.courier.R;
import com.brirafen.courier.db.bean.JiJianBean;
import com.brirafen.couriers.utils.TextEllipsis;
import com.lwb.framelibrary.adapter.BaseRecycleAdapter;
import com.lwb.framelibrary.adapter.BaseViewHolder;

import java.util.List;

public class CollectSearchOrderAdpater extends BaseRecycleAdapter<JiJianBean> {

    public CollectSearchOrderAdpater(Context context, List<JiJianBean> list) {
        super(context, list, R.layout.order_new_send_item);
    }

    @Override
    protected void convert(Context context, BaseViewHolder holder, JiJianBean item, int position) {
        ImageView img = holder.getView(R.id.iv_express_logo);
        ImageLoader.loadWithLogo(context, item.getExpressCompanyLogo(), img);
        holder.setText(R.id.tv_express_name, item.getExpressCompanyName());
        // Names pass through TextEllipsis, while phones and addresses are set as they are.
        holder.setText(R.id.tv_send_name, TextEllipsis.ellipsize(item.getSenderName()));
        holder.setText(R.id.tv_send_phone, item.getSenderMobile());
        holder.setText(R.id.tv_send_address, item.getSenderFullAddress());

        holder.setText(R.id.tv_received_name, TextEllipsis.ellipsize(item.getReceiverName()));
        holder.setText(R.id.tv_received_phone, item.getReceiverMobile());
        holder.setText(R.id.tv_received_address, item.getReceiverFullAddress());
        holder.setText(R.id.tv_station_name, item.getStationName());

        holder.setText(R.id.tv_package_in_time, "寄件时间：" + item.getCreateTime());
        TextView state = holder.getView(R.id.tv_state);
        // The badge is made visible first because a recycled row may have been hidden by the
        // default branch while it showed an order with another status.
        state.setVisibility(View.VISIBLE);
        // Statuses 2, 3, 4 and 8 each get their own label and background; any other status hides
        // the badge.
        switch (item.getPostOrderStatus()) {
            case 2://待揽收
                state.setText("待揽收");
                state.setBackgroundResource(R.drawable.bg_left_top_30dp_fa);
                break;
            case 3://已揽收
                state.setText("已揽收");
                state.setBackgroundResource(R.drawable.bg_left_top_30dp_19);
                break;
            case 4://已拒收
                state.setText("已拒收");
                state.setBackgroundResource(R.drawable.bg_left_top_30dp_99);
                break;
            case 8://已完成
                state.setText("已完成");
                state.setBackgroundResource(R.drawable.bg_left_top_30dp);
                break;
            default:
                state.setVisibility(View.GONE);
                break;
        }

        ImageView call_tel = holder.getView(R.id.iv_call_tel);
        // The button dials the sender's mobile, not the receiver's.
        call_tel.setOnClickListener(view -> onCallClick(item, view));
    }

    private void onCallClick(JiJianBean item, View view) {
        dialPhone(item.getSenderMobile());
    }

    /**
     * Opens the dialer with the number filled in through ACTION_DIAL. If starting it fails, the
     * exception is caught and printed and the screen stays unchanged.
     */
    public void dialPhone(String phone) {
        try {
            Intent dialIntent = new Intent(Intent.ACTION_DIAL);
            dialIntent.setData(Uri.parse("tel:" + phone));
            mContext.startActivity(dialIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
