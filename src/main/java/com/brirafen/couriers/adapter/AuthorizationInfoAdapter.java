/*
 * Binds state and result text for each row and colors the result by the row's position. Each of
 * the first three rows has its own result strings that trigger a highlight color. Every other row,
 * and any result that doesn't match, gets the primary text color.
 */
package com.brirafen.couriers.adapter;

import android.content.Context;

import com.brirafen.courier.R;
import com.brirafen.couriers.bean.AuInfoBean;
import com.lwb.framelibrary.adapter.BaseRecycleAdapter;
import com.lwb.framelibrary.adapter.BaseViewHolder;

import java.util.List;

public class AuthorizationInfoAdapter extends BaseRecycleAdapter<AuInfoBean> {

    public AuthorizationInfoAdapter(Context context, List<AuInfoBean> list, int layoutId) {
        super(context, list, layoutId);
    }

    @Override
    protected void convert(Context context, BaseViewHolder holder, AuInfoBean item, int position) {
        holder.setText(R.id.tv_state, item.getState());
        holder.setText(R.id.tv_result, item.getResult());
        // Results are matched by equality with string resources, so a result changes color only
        // when its text exactly matches the resource text for the current locale.
        if (position == 0) {
            if (context.getString(R.string.disabled).equals(item.getResult())) {
                holder.setTextColor(R.id.tv_result, context.getResources().getColor(R.color.close_color));
            } else {
                holder.setTextColor(R.id.tv_result, context.getResources().getColor(R.color.primarytext));
            }
        } else {
            if (position == 1) {
                // Row 1 has three outcomes: grgray2 for in_review, close_color for audit_failure
                // or forbid_delivery, and primary text otherwise.
                if (context.getString(R.string.in_review).equals(item.getResult())) {
                    holder.setTextColor(R.id.tv_result, context.getResources().getColor(R.color.grgray2));
                } else if (context.getString(R.string.audit_failure).equals(item.getResult()) || context.getString(R.string.forbid_delivery).equals(item.getResult())) {
                    holder.setTextColor(R.id.tv_result, context.getResources().getColor(R.color.close_color));
                } else {
                    holder.setTextColor(R.id.tv_result, context.getResources().getColor(R.color.primarytext));
                }
            } else {
                if (position == 2) {
                    if (context.getString(R.string.forbidden).equals(item.getResult())) {
                        holder.setTextColor(R.id.tv_result, context.getResources().getColor(R.color.close_color));
                    } else {
                        holder.setTextColor(R.id.tv_result, context.getResources().getColor(R.color.primarytext));
                    }
                } else {
                    // Positions 3 and beyond always get the primary text color.
                    holder.setTextColor(R.id.tv_result, context.getResources().getColor(R.color.primarytext));
                }
            }
        }
    }
}
