/*
 * Renders one row per LeaseOrderBean in a list of lease orders. Each row shows the lease period,
 * order id, station and address as text, the four grid counts by size, and a status label whose
 * text, color and background come from the numeric order status.
 */
package com.brirafen.couriers.adapter;

import android.content.Context;
import android.widget.TextView;

import com.brirafen.courier.R;
import com.brirafen.couriers.bean.LeaseOrderBean;
import com.lwb.framelibrary.adapter.BaseRecycleAdapter;
import com.lwb.framelibrary.adapter.BaseViewHolder;

import java.util.List;

public class MyLeaseAdpater extends BaseRecycleAdapter<LeaseOrderBean> {
    public MyLeaseAdpater(Context context, List<LeaseOrderBean> items) {
        super(context, items, R.layout.item_my_lease);

    }

    @Override
    protected void bindItem(Context context, BaseViewHolder holder, LeaseOrderBean item, int position) {
        holder.setText(R.id.tv_time, "租用时间：" + item.getLeaseTime() + "--" + item.getExprieTime());
        // The status label is fetched directly because its color and background change with the
        // status, not only its text.
        TextView tv = (TextView) holder.getView(R.id.tv_state);
        holder.setText(R.id.tv_order, "订单编号：" + item.getOrderId());
        //订单状态：1待付款 2租用中 3、4已取消 5已到期
        switch (item.getOrderStatus()) {
            case 1:
                tv.setText("待付款");
                tv.setBackgroundResource(R.drawable.bg_yellow_radius_3dp);
                tv.setTextColor(context.getResources().getColor(R.color.yellow));

                break;
            case 2:
                tv.setText("租用中");
                tv.setTextColor(context.getResources().getColor(R.color.tab_bar_blue));
                tv.setBackgroundResource(R.drawable.bg_blue_radius_storck_2dp);
                break;
            case 3:
                tv.setText("已取消");
                tv.setTextColor(context.getResources().getColor(R.color.red));
                tv.setBackgroundResource(R.drawable.bg_red_radius_3dp);
                break;
            case 4:
                tv.setText("已取消");
                tv.setTextColor(context.getResources().getColor(R.color.red));
                tv.setBackgroundResource(R.drawable.bg_red_radius_3dp);
                break;
            case 5:
                tv.setText("已到期");
                tv.setTextColor(context.getResources().getColor(R.color.red));
                tv.setBackgroundResource(R.drawable.bg_red_radius_3dp);
                break;
        }
        // Concatenating "" turns each count into a String for setText; for example, 3 becomes "3".
        holder.setText(R.id.tv_super, item.getOversizeGridNumber() + "");
        holder.setText(R.id.tv_big, item.getLargeGridNumber() + "");
        holder.setText(R.id.tv_middle, item.getMediumGridNumber() + "");
        holder.setText(R.id.tv_small, item.getSmallGridNumber() + "");
        holder.setText(R.id.tv_station, item.getStationName());
        holder.setText(R.id.tv_address, item.getDetailedAddress());

    }

}
