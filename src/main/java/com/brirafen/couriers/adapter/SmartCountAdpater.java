/*
 * Lists locker box sizes with remaining count, price and the user's selected count. It forwards
 * minus and plus taps by position to an optional listener. Neither button changes the bean here;
 * the shown selected count only changes when the listener updates the data and the row is rebound.
 */
package com.brirafen.couriers.adapter;

import android.content.Context;
import android.view.View;

import com.brirafen.courier.R;
import com.brirafen.couriers.bean.BoxCountBean;
import com.lwb.framelibrary.adapter.BaseRecycleAdapter;
import com.lwb.framelibrary.adapter.BaseViewHolder;

import java.util.List;

/**
 * 智能柜箱子数量列表
 */
public class SmartCountAdpater extends BaseRecycleAdapter<BoxCountBean> {
    private OnCountChangeListener listener;

    public SmartCountAdpater(Context context, List<BoxCountBean> list) {
        super(context, list, R.layout.item_box_count);
    }

    public void setListener(OnCountChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void convert(Context context, BaseViewHolder holder, BoxCountBean bean, int position) {
        holder.setText(R.id.tv_name, bean.getBoxName());
        // Counts and price are turned into strings before setText.
        holder.setText(R.id.tv_count, "" + bean.getRestCount());
        holder.setText(R.id.tv_price, String.valueOf(bean.getPrice()));
        holder.setText(R.id.tv_select_count, "" + bean.getSelectCount());
        // The reduce listener does no bounds check. Any limit, such as not going below zero or
        // above the remaining count, has to be enforced by the listener.
        holder.getView(R.id.tv_reduce).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onReduceClick(position);
                }
            }
        });
        // The add button reports the row position in the same way and does no check against the
        // remaining count.
        holder.getView(R.id.tv_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onAddClick(position);
                }
            }
        });
    }

    public interface OnCountChangeListener {
        void onReduceClick(int position);

        void onAddClick(int position);
    }
}
