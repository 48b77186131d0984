/*
 * Binds a list of Boolean flags to item_dog rows, giving each row's view the cir_blue circle when
 * its flag is true and the cir_e0 circle otherwise.
 */
package com.brirafen.couriers.adapter;

import android.content.Context;
import android.view.View;

import com.brirafen.courier.R;
import com.lwb.framelibrary.adapter.BaseRecycleAdapter;
import com.lwb.framelibrary.adapter.BaseViewHolder;

import java.util.List;

public class DogAdpater extends BaseRecycleAdapter<Boolean> {

    public DogAdpater(Context context, List<Boolean> list) {
        super(context, list, R.layout.item_dog);
    }

    @Override
    protected void bindData(Context context, BaseViewHolder holder, Boolean bean, int position) {
        View v = holder.getView(R.id.view);
        // The flag is auto-unboxed, and both branches set a background, so a recycled row does not
        // keep the previous item's circle.
        if (bean) {
            v.setBackgroundResource(R.drawable.cir_blue);
        } else {
            v.setBackgroundResource(R.drawable.cir_e0);
        }
    }
}
