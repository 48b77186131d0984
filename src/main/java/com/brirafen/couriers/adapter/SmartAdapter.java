/*
 * Shows smart locker stations with a title, address, per-size free cell counts, distance, and
 * lease, appointment and follow controls. Each control forwards its row position to an optional
 * OnSmartActionListener. The adapter never changes a SmartBox itself; visible state only changes
 * after the data is updated and the row is rebound.
 */
package com.brirafen.couriers.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.brirafen.courier.R;
import com.brirafen.couriers.bean.SmartBox;
import com.brirafen.couriers.utils.NumberFormatUtils;
import com.lwb.framelibrary.adapter.BaseRecycleAdapter;
import com.lwb.framelibrary.adapter.BaseViewHolder;

import java.util.List;

public class SmartAdapter extends BaseRecycleAdapter<SmartBox> {

    private OnSmartActionListener listener;

    public SmartAdapter(Context context, List<SmartBox> list) {
        super(context, list, R.layout.item_smart);
    }

    public void setListener(OnSmartActionListener listener) {
        this.listener = listener;
    }

    @Override
    protected void convert(Context context, BaseViewHolder holder, SmartBox box, int position) {
        // The title joins station name and customer SN, then is cut to 14 characters plus "..."
        // when longer. For example, a 20-character title shows its first 14 characters and the
        // dots.
        String title = box.getStationName() + box.getCustomerSN();
        holder.setText(R.id.tv_station, title.length() > 14 ? title.substring(0, 14) + "..." : title);
        holder.setText(R.id.tv_address, box.getDetailAddress());
        holder.setText(R.id.tv_super, "" + box.getOversizeCellCount());
        holder.setText(R.id.tv_big, "" + box.getBigCellCount());
        holder.setText(R.id.tv_middle, "" + box.getMiddleCellCount());
        holder.setText(R.id.tv_small, "" + box.getSmallCellCount());
        holder.setText(R.id.tv_super_small, "" + box.getSuperSmallCellCount());

        // Values of 1000 and above are divided by 1000 and suffixed "km", so 1500 becomes 1.5
        // formatted as km. Smaller values are formatted as they are with "m".
        if (box.getDistance() >= 1000) {
            holder.setText(R.id.tv_distance, NumberFormatUtils.formatTwoDecimals(box.getDistance() / 1000f) + "km");
        } else {
            holder.setText(R.id.tv_distance, NumberFormatUtils.formatTwoDecimals(box.getDistance()) + "m");
        }
        // The extra view is visible only under the last row, checked against the current data size
        // at bind time.
        if (position == data.size() - 1) {
            holder.getView(R.id.view).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.view).setVisibility(View.GONE);
        }

        //租用
        TextView tvLease = holder.getView(R.id.tv_lease);
        // The lease button is shown and enabled only when the box is rentable. Otherwise it is
        // disabled and GONE, so its click listener below cannot fire.
        if (box.isRent()) {
            tvLease.setEnabled(true);
            tvLease.setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimary));
            tvLease.setVisibility(View.VISIBLE);
        } else {
            tvLease.setEnabled(false);
            tvLease.setVisibility(View.GONE);
        }

        // Looks the view up again instead of reusing tvLease. The listener is set whether or not
        // the button is shown.
        holder.getView(R.id.tv_lease).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onLeaseClick(position);
                }
            }
        });

        //预约
        TextView tvAppointment = holder.getView(R.id.tv_appointment);
        // The appointment button follows the same rule, using isPact: visible and tinted when
        // true, disabled and GONE when false.
        if (box.isPact()) {
            tvAppointment.setEnabled(true);
            tvAppointment.setTextColor(ContextCompat.getColor(context, R.color.tab_bar_blue));
            tvAppointment.setVisibility(View.VISIBLE);
        } else {
            tvAppointment.setEnabled(false);
            tvAppointment.setVisibility(View.GONE);
        }
        holder.getView(R.id.tv_appointment).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onAppointmentClick(position);
                }
            }
        });

        //关注
        ImageView ivFollow = holder.getView(R.id.iv_follow);
        TextView tvFollow = holder.getView(R.id.tv_follow);
        // The follow state only changes the star icon and label. Both the icon and the label
        // report the same onFollowClick.
        if (box.isFollow()) {
            tvFollow.setText(R.string.followed);
            ivFollow.setImageResource(R.drawable.icon_star);
        } else {
            tvFollow.setText(R.string.follow);
            ivFollow.setImageResource(R.drawable.icon_star_null);
        }
        ivFollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onFollowClick(position);
                }
            }
        });
        tvFollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onFollowClick(position);
                }
            }
        });
    }

    /**
     * Each callback receives the position captured at bind time.
     */
    public interface OnSmartActionListener {
        void onLeaseClick(int position);

        void onFollowClick(int position);

        void onAppointmentClick(int position);
    }
}
