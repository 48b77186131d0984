/*
 * Binds sending-history DispatchOrderBean records into item_dispatch_package. Each row shows the
 * inbound-type label and station, the status with a storage duration, and a time line chosen by
 * outbound type. It also shows the company logo and name, the tracking number, and the receiver
 * mobile with a dial button. Inbound type 203 gets a fixed "上门件" label and no station line. Type
 * 201 prefixes the station with station_name, and all others use smart_box_label.
 */
package com.brirafen.couriers.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brirafen.courier.R;
import com.brirafen.couriers.bean.DispatchOrderBean;
import com.brirafen.couriers.utils.InputValidator;
import com.lwb.framelibrary.adapter.BaseRecycleAdapter;
import com.lwb.framelibrary.adapter.BaseViewHolder;

import app.image.ImageLoader;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 发件历史
 *
 */

public class DispatchNewTypeAdapter extends BaseRecycleAdapter<DispatchOrderBean> {
    /**
     * The createTime strings must match this pattern. If parsing fails, the storage suffix is left
     * empty.
     */
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    public DispatchNewTypeAdapter(Context context, List<DispatchOrderBean> dispatchHistoryInfoList) {
        super(context, dispatchHistoryInfoList, R.layout.item_dispatch_package);
    }

    @Override
    protected void convert(final Context context, BaseViewHolder holder, final DispatchOrderBean item, int position) {
        TextView noText = (TextView) holder.getView(R.id.item_dispatch_no);
        TextView stateText = (TextView) holder.getView(R.id.item_dispatch_state);
        TextView oneText = (TextView) holder.getView(R.id.item_dispatch_one);
        TextView twoText = (TextView) holder.getView(R.id.item_dispatch_two);
        TextView threeText = (TextView) holder.getView(R.id.item_dispatch_three);
        ImageView call = (ImageView) holder.getView(R.id.item_dispatch_call);
        ImageView logo = (ImageView) holder.getView(R.id.item_dispatch_logo);
        TextView name = (TextView) holder.getView(R.id.item_dispatch_name);
        TextView station = (TextView) holder.getView(R.id.item_dispatch_station);
        LinearLayout mian = (LinearLayout) holder.getView(R.id.item_dispatch_mian);
        TextView tv_express_in = (TextView) holder.getView(R.id.tv_express_in);
        tv_express_in.setText((InputValidator.isNotBlank(item.getExpressInTypeCn()) ? item.getExpressInTypeCn() : context.getString(R.string.unknown)) + context.getString(R.string.order));
        // Type 203 overwrites the label with "上门件" and hides the station view.
        if (item.getExpressInType() == 203) {
            holder.setText(R.id.tv_express_in, "上门件" + context.getString(R.string.order));
            station.setVisibility(View.GONE);
        } else {
            holder.setText(R.id.tv_express_in, (InputValidator.isNotBlank(item.getExpressInTypeCn()) ? item.getExpressInTypeCn() : context.getString(R.string.unknown)) + context.getString(R.string.order));
            station.setVisibility(View.VISIBLE);
            String stationName = context.getString(R.string.smart_box_label);
            // Only type 201 switches the prefix to station_name, and a blank station name shows as
            // unknown.
            if (item.getExpressInType() == 201) {
                stationName = context.getString(R.string.station_name);
            }
            station.setText(stationName + (InputValidator.isNotBlank(item.getStationName()) ? item.getStationName() : context.getString(R.string.unknown)));

        }

        // The count runs down from the total. For example, with a total of 10, position 0 shows 10
        // and position 3 shows 7. The view is hidden right after.
        noText.setText(String.valueOf((item.getTotalCount() - position)));
        noText.setVisibility(View.GONE);

        String serverTime = "";
        // The storage duration is computed only for items not yet taken out.
        if (!item.isExpressOut()) {
            try {
                Date date = dateFormat.parse(item.getCreateTime());
                // Elapsed milliseconds are divided by 86,400,000, so the value is in days. For
                // example, 36 hours gives 1.5 and the status reads " (存放1.5天)".
                double hour = (System.currentTimeMillis() - date.getTime()) / (1000 * 60 * 60 * 24.0d);
                // Anything under 0.1 day (2.4 hours), including a createTime in the future, adds
                // no suffix.
                if (hour >= 0.1) {
                    serverTime = String.format(" (存放%.1f天)", hour);
                } else {
                    serverTime = "";
                }
            } catch (Exception e) {
                serverTime = "";
            }

        }
        stateText.setText(item.getStatusCn() + serverTime);
        // Outbound 310 and 311 show refund_time with the in-time, 301 shows sign_time with the
        // out-time, and 309 shows save_time with the in-time. Otherwise, inbound 203 shows
        // sign_time with the out-time and the rest show put_time with the in-time.
        switch (item.getExpressOutType()) {
            case 310:
            case 311:
                threeText.setText(String.format(context.getString(R.string.refund_time), item.getExpressInTime()));
                break;
            case 301:
                threeText.setText(String.format(context.getString(R.string.sign_time), item.getExpressOutTime()));
                break;
            case 309:
                threeText.setText(String.format(context.getString(R.string.save_time), item.getExpressInTime()));
                break;
            default:
                if (item.getExpressInType() == 203) {
                    holder.setText(R.id.item_dispatch_three, String.format(context.getString(R.string.sign_time), item.getExpressOutTime()));
                } else {
                    threeText.setText(String.format(context.getString(R.string.put_time), item.getExpressInTime()));
                }

                break;
        }

        ImageLoader.loadWithLogo(context, item.getExpressCompanyLogo(), logo);
        name.setText(item.getExpressCompanyName());
        oneText.setText(String.format(context.getString(R.string.express_no), item.getExpressNo()));
        // An empty mobile still fills contact_way, with an empty value, and hides the call icon.
        if (TextUtils.isEmpty(item.getReceiverMobile())) {
            twoText.setText(String.format(context.getString(R.string.contact_way), ""));
            holder.setVisible(R.id.item_dispatch_call, false);
        } else {
            holder.setVisible(R.id.item_dispatch_call, true);
            twoText.setText(String.format(context.getString(R.string.contact_way), item.getReceiverMobile()));
        }


        // 拨打电话
        call.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // The dialer opens only when InputValidator.isNotBlank accepts the current item's
                // mobile. ACTION_DIAL fills the number in without calling, and launch failures are
                // printed and swallowed.
                if (InputValidator.isNotBlank(item.getReceiverMobile())) {

                    try {
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        intent.setData(Uri.parse("tel:" + item.getReceiverMobile()));
                        context.startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }
        });


    }
}
