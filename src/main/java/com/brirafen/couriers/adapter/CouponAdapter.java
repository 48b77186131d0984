/*
 * Fills a coupon card from a MyCoupon in a layout chosen by the caller. The card shows the
 * validity range, a title chosen by coupon type, either a no-limit marker or the usage limit and
 * remaining count, and the usage rule. Tapping tv_rule expands or collapses the rule panel and
 * swaps the arrow icon.
 */
package com.brirafen.couriers.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.brirafen.courier.R;
import com.brirafen.couriers.bean.MyCoupon;
import com.lwb.framelibrary.adapter.BaseRecycleAdapter;
import com.lwb.framelibrary.adapter.BaseViewHolder;

import java.util.List;

/**
 * 优惠劵
 */
public class CouponAdapter extends BaseRecycleAdapter<MyCoupon> {


    public CouponAdapter(Context context, List<MyCoupon> myCoupons, int layoutRes) {
        super(context, myCoupons, layoutRes);
    }

    @Override
    protected void convert(final Context context, final BaseViewHolder holder, MyCoupon myCoupon, int position) {
        //use time
        holder.setText(R.id.tv_phone_no, myCoupon.getStartTime() + "-" + myCoupon.getEndTime());
        //coupon name
        if (myCoupon.getCouponType() == 1) {
            // Type 1 gets the new-user title and shows tv_no_money. Type 2 and every other value
            // hide it. Each branch sets visibility itself, because a recycled holder still carries
            // the last coupon's state.
            holder.setVisible(R.id.tv_no_money, true);
            holder.setText(R.id.tv_ep_no, context.getString(R.string.new_user_exclusive));
        } else if (myCoupon.getCouponType() == 2) {
            holder.setVisible(R.id.tv_no_money, false);
            holder.setText(R.id.tv_ep_no, context.getString(R.string.top_up_gifts));
        } else {
            holder.setVisible(R.id.tv_no_money, false);
            holder.setText(R.id.tv_ep_no, context.getString(R.string.limited_time_free_coupon));
        }
        //time count
        if (myCoupon.getCouponTimeLimitType() == 0) {
            // A time-limit type of 0 shows tv_no_time and hides the count views. Any other value
            // shows the limit count and fills the_remaining_a_few_times with the remaining number.
            holder.setVisible(R.id.tv_no_time, true);
            holder.setVisible(R.id.ll_time_count, false);
            holder.setVisible(R.id.tv_remnant, false);
        } else {
            holder.setVisible(R.id.tv_no_time, false);
            holder.setVisible(R.id.ll_time_count, true);
            // Joining with an empty string turns the int limit into text before it is set.
            holder.setText(R.id.time_count, "" + myCoupon.getCouponLimitNum());
            holder.setVisible(R.id.tv_remnant, true);
            holder.setText(R.id.tv_remnant, String.format(context.getString(R.string.the_remaining_a_few_times), myCoupon.getRemnantNum()));
        }
        //ruletxt
        holder.setText(R.id.tv_rule_content, context.getString(R.string.direction_for_use_1)
                + myCoupon.getCouponRule());
        //click
        holder.setOnClickListener(R.id.tv_rule, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The expanded state is read from the panel's current visibility rather than
                // stored on the coupon, so each tap simply flips it.
                LinearLayout ll_rule_content = (LinearLayout) holder.getView(R.id.ll_rule_content);
                if (ll_rule_content.getVisibility() == View.GONE) {
                    // Expanding shows the quan_xia arrow. Collapsing shows quan_shang.
                    holder.setImageResource(R.id.iv_up_down, R.drawable.quan_xia);
                    ll_rule_content.setVisibility(View.VISIBLE);
                } else {
                    holder.setImageResource(R.id.iv_up_down, R.drawable.quan_shang);
                    ll_rule_content.setVisibility(View.GONE);
                }

            }
        });
    }

}
