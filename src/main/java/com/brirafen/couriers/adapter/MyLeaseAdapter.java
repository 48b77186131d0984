/*
 * Fills item_my_lease rows for lease orders with a time line, an order number, a styled status
 * label, the four grid-size counts, the station name and the address. The time line depends on the
 * order type, and the label's style depends on the order status.
 */
package com.brirafen.couriers.adapter;

import android.content.Context;
import android.widget.TextView;

import com.brirafen.courier.R;
import com.brirafen.couriers.bean.LeaseOrderBean;
import com.lwb.framelibrary.adapter.BaseRecycleAdapter;
import com.lwb.framelibrary.adapter.BaseViewHolder;

import java.util.List;

public class MyLeaseAdapter extends BaseRecycleAdapter<LeaseOrderBean> {

    public MyLeaseAdapter(Context context, List<LeaseOrderBean> list) {
        super(context, list, R.layout.item_my_lease);
    }

    @Override
    protected void bindData(Context context, BaseViewHolder holder, LeaseOrderBean bean, int position) {
        // Type 1 shows the lease period as start--expiry after the reimbursed-time label; any
        // other type shows the appointment time followed by the hour string.
        if (bean.getType() == 1) {
            holder.setText(R.id.tv_time, context.getString(R.string.reimbursed_time) + bean.getLeaseTime() + "--" + bean.getExprieTime());
        } else {
            holder.setText(R.id.tv_time, context.getString(R.string.appointment_time) + bean.getAppointmentTime() + context.getString(R.string.hour));
        }

        TextView tv_state = (TextView) holder.getView(R.id.tv_state);
        holder.setText(R.id.tv_order, context.getString(R.string.order_number_label) + bean.getOrderId());
        // The supplied status name is the default text, and only status 1 replaces it, with the
        // obligation string.
        tv_state.setText(bean.getOrderStatusName());
        // Status 1 is yellow, 2 is blue on a stroked background, and 3 to 5 are red; other
        // statuses change neither the color nor the background this view already has.
        switch (bean.getOrderStatus()) {
            case 1:
                tv_state.setText(R.string.obligation);
                tv_state.setBackgroundResource(R.drawable.bg_yellow_radius_3dp);
                tv_state.setTextColor(context.getResources().getColor(R.color.yellow));
                break;
            case 2:
                tv_state.setTextColor(context.getResources().getColor(R.color.tab_bar_blue));
                tv_state.setBackgroundResource(R.drawable.bg_blue_radius_storck_2dp);
                break;
            case 3:
            case 4:
            case 5:
                tv_state.setTextColor(context.getResources().getColor(R.color.red));
                tv_state.setBackgroundResource(R.drawable.bg_red_radius_3dp);
                break;
            default:
                break;
        }
        // Appending an empty string turns each count into text.
        holder.setText(R.id.tv_super, bean.getOversizeGridNumber() + "");
        holder.setText(R.id.tv_big, bean.getLargeGridNumber() + "");
        holder.setText(R.id.tv_middle, bean.getMediumGridNumber() + "");
        holder.setText(R.id.tv_small, bean.getSmallGridNumber() + "");
        holder.setText(R.id.tv_station, bean.getStationName());
        holder.setText(R.id.tv_address, bean.getDetailedAddress());
    }
}
