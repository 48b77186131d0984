/*
 * Binds ExpressOrderBean records into item_dispatch_package as sending-history rows. Each row
 * shows the inbound label and station, the outbound status text, and a time line picked by
 * outbound type. It also shows the company logo and name, the tracking number, and the receiver
 * mobile with a dial button. Item ids equal adapter positions.
 */
package com.brirafen.couriers.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.brirafen.courier.R;
import com.brirafen.courier.db.bean.ExpressOrderBean;
import com.brirafen.couriers.utils.InputValidator;
import com.lwb.framelibrary.adapter.BaseRecycleAdapter;
import com.lwb.framelibrary.adapter.BaseViewHolder;

import app.image.ImageLoader;

import java.util.List;

/**
 * 发件历史
 */
public class DispatchTypeAdapter2 extends BaseRecycleAdapter<ExpressOrderBean> {

    public DispatchTypeAdapter2(Context context, List<ExpressOrderBean> dispatchHistoryInfoList) {
        super(context, dispatchHistoryInfoList, R.layout.item_dispatch_package);
    }

    @Override
    protected void convert(final Context context, final BaseViewHolder holder, final ExpressOrderBean item, int position) {
        // Inbound type 203 gets the "上门件" label and a hidden station. Every other type shows its
        // Chinese type text (or unknown) and a station line that always uses the smart_box_label
        // prefix.
        if (item.getExpressInType() == 203) {
            holder.setText(R.id.tv_express_in, "上门件" + context.getString(R.string.order));
            holder.setVisible(R.id.item_dispatch_station, false);
        } else {
            holder.setText(R.id.tv_express_in, (InputValidator.isNotBlank(item.getExpressInTypeCn()) ? item.getExpressInTypeCn() : context.getString(R.string.unknown)) + context.getString(R.string.order));
            holder.setVisible(R.id.item_dispatch_station, true);
            holder.setText(R.id.item_dispatch_station, context.getString(R.string.smart_box_label)  + (InputValidator.isNotBlank(item.getStationName()) ? item.getStationName() : context.getString(R.string.unknown)));
        }
        // 订单编号
        holder.setVisible(R.id.item_dispatch_no, false);
        // 订单状态
        holder.setText(R.id.item_dispatch_state, item.getExpressOutTypeCn());
        // Outbound 310, 311 and 312 show refund_time, and 301 shows sign_time, both with the
        // out-time. 309 shows save_time with the in-time. The default case shows sign_time with
        // the out-time for inbound 203, and put_time with the in-time otherwise.
        switch (item.getExpressOutType()) {
            case 310:
            case 311:
            case 312:
                holder.setText(R.id.item_dispatch_three, String.format(context.getString(R.string.refund_time), item.getExpressOutTime()));
                break;
            case 301:
                holder.setText(R.id.item_dispatch_three, String.format(context.getString(R.string.sign_time), item.getExpressOutTime()));
                break;
            case 309:
                holder.setText(R.id.item_dispatch_three, String.format(context.getString(R.string.save_time), item.getExpressInTime()));
                break;
            default:
                if (item.getExpressInType() == 203) {
                    holder.setText(R.id.item_dispatch_three, String.format(context.getString(R.string.sign_time), item.getExpressOutTime()));
                } else {
                    holder.setText(R.id.item_dispatch_three, String.format(context.getString(R.string.put_time), item.getExpressInTime()));
                }
                break;
        }
        // logo
        ImageView logo = (ImageView) holder.getView(R.id.item_dispatch_logo);
        ImageLoader.loadWithLogo(context, item.getExpressCompanyLogo(), logo);
        // 快递名
        holder.setText(R.id.item_dispatch_name, item.getExpressCompanyName());
        // 快递号
        holder.setText(R.id.item_dispatch_one, String.format(context.getString(R.string.express_no), item.getExpressNo()));
        // 手机号
        if (TextUtils.isEmpty(item.getReceiverMobile())) {
            holder.setText(R.id.item_dispatch_two, String.format(context.getString(R.string.contact_way), ""));
            holder.setVisible(R.id.item_dispatch_call, false);
        } else {
            holder.setVisible(R.id.item_dispatch_call, true);
            holder.setText(R.id.item_dispatch_two, String.format(context.getString(R.string.contact_way), item.getReceiverMobile()));
        }
        // The click handler is reattached on each bind, so it captures the item bound now.
        holder.setOnClickListener(R.id.item_dispatch_call, v -> {
            dialReceiverPhone(item, context, v);
        });
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Opens the dialer with the receiver's mobile without placing a call. Launch failures, such as
     * no app to handle the intent, are printed and swallowed.
     */
    private static void dialReceiverPhone(ExpressOrderBean item, Context context, View view) {
        try {
            Intent intent = new Intent(Intent.ACTION_DIAL);
            intent.setData(Uri.parse("tel:" + item.getReceiverMobile()));
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
