/*
 * Lists SmartBox entries with station name and customer SN, address, cell counts by size,
 * distance, and a lease button. The button is enabled only when isRent is true, and it reports its
 * row position to an OnLeaseClickListener.
 */
package com.brirafen.couriers.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.brirafen.courier.R;
import com.brirafen.couriers.bean.SmartBox;
import com.lwb.framelibrary.adapter.BaseRecycleAdapter;
import com.lwb.framelibrary.adapter.BaseViewHolder;

import java.util.List;

public class SmartAdpater extends BaseRecycleAdapter<SmartBox> {

    private OnLeaseClickListener listener;

    public SmartAdpater(Context context, List<SmartBox> items) {
        super(context, items, R.layout.item_smart);
    }

    public void setOnLeaseClickListener(OnLeaseClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void bindItem(Context context, BaseViewHolder holder, SmartBox item, final int position) {
        holder.setText(R.id.tv_station, item.getStationName() + item.getCustomerSN());
        holder.setText(R.id.tv_address, item.getDetailAddress());
        holder.setText(R.id.tv_super, item.getOversizeCellCount() + "");
        holder.setText(R.id.tv_big, item.getBigCellCount() + "");
        holder.setText(R.id.tv_middle, item.getMiddleCellCount() + "");
        holder.setText(R.id.tv_small, item.getSmallCellCount() + "");
        // Distances of 1000 or more are divided by 1000 and shown in km; for example, 2500 becomes
        // 2.5km. Smaller values are shown as they are, followed by m.
        if (item.getDistance() >= 1000.0F) {
            holder.setText(R.id.tv_distance, item.getDistance() / 1000.0F + "km");
        } else {
            holder.setText(R.id.tv_distance, item.getDistance() + "m");
        }
        // Only the last row shows the view with id view. Every other row hides it, which also
        // resets rows that were recycled from the last position.
        if (position == items.size() - 1) {
            holder.getView(R.id.view).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.view).setVisibility(View.GONE);
        }
        TextView tv = (TextView) holder.getView(R.id.tv_lease);
        // Disabling the button stops it from firing its click listener, so onLeaseClick is only
        // reached for boxes whose isRent is true.
        if (item.isRent()) {
            tv.setEnabled(true);
            tv.setBackgroundColor(ContextCompat.getColor(context,R.color.colorPrimary));
        } else {
            tv.setEnabled(false);
            tv.setBackgroundColor(ContextCompat.getColor(context,R.color.color_gray2));

        }
        holder.getView(R.id.tv_lease).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Passes the position captured when this row was bound. If no listener is set,
                    // the click does nothing.
                    listener.onLeaseClick(position);
                }
            }
        });
    }

    public interface OnLeaseClickListener {
        void onLeaseClick(int position);
    }
}
