/*
 * Fills a coupon card from a MyCoupon in a caller-supplied layout. The card shows the validity
 * range, a title chosen by coupon type, the usage-limit block and the rule text. Tapping tv_rule
 * expands or collapses the rule panel, and the arrow uses the quan_xia_hui and quan_shang_hui
 * drawables.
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
public class CouponAdapter2 extends BaseRecycleAdapter<MyCoupon> {


    public CouponAdapter2(Context context, List<MyCoupon> myCoupons, int layoutRes) {
        super(context, myCoupons, layoutRes);
    }

    @Override
    protected void convert(final Context context, final BaseViewHolder holder, MyCoupon myCoupon, int position) {
        //use time
        holder.setText(R.id.tv_phone_no, myCoupon.getStartTime() + "-" + myCoupon.getEndTime());
        //coupon name
        holder.setVisible(R.id.tv_no_money, false);
        // tv_no_money is hidden just above for every coupon, and only type 1 turns it back on.
        // Type 2 and all other values keep it hidden and differ only in the title text.
        if (myCoupon.getCouponType() == 1) {
            holder.setVisible(R.id.tv_no_money, true);
            holder.setText(R.id.tv_ep_no, context.getString(R.string.new_user_exclusive));
        } else if (myCoupon.getCouponType() == 2) {
            holder.setText(R.id.tv_ep_no, context.getString(R.string.top_up_gifts));
        } else {
            holder.setText(R.id.tv_ep_no, context.getString(R.string.limited_time_free_coupon));
        }
        //time count
        if (myCoupon.getCouponTimeLimitType() == 0) {
            // A time-limit type of 0 shows tv_no_time and hides the count and remaining views. Any
            // other value shows the limit and formats the remaining count into
            // the_remaining_a_few_times.
            holder.setVisible(R.id.tv_no_time, true);
            holder.setVisible(R.id.ll_time_count, false);
            holder.setVisible(R.id.tv_remnant, false);
        } else {
            holder.setVisible(R.id.tv_no_time, false);
            holder.setVisible(R.id.ll_time_count, true);
            // The empty-string join converts the int count to text.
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

                // The toggle reads the panel's current visibility instead of a stored flag. Each
                // tap therefore alternates between expanded and collapsed, with the arrow set to
                // match.
                LinearLayout ll_rule_content = (LinearLayout) holder.getView(R.id.ll_rule_content);
                if (ll_rule_content.getVisibility() == View.GONE) {
                    // The expanded state shows quan_xia_hui. The collapsed state shows
                    // quan_shang_hui.
                    holder.setImageResource(R.id.iv_up_down, R.drawable.quan_xia_hui);
                    ll_rule_content.setVisibility(View.VISIBLE);
                } else {
                    holder.setImageResource(R.id.iv_up_down, R.drawable.quan_shang_hui);
                    ll_rule_content.setVisibility(View.GONE);
                }

            }
        });
    }

}
