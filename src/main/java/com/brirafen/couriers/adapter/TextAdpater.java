/*
 * Binds each TextBean to an item_text row, showing its left name and its right value side by side.
 */
package com.brirafen.couriers.adapter;

import android.content.Context;

import com.brirafen.courier.R;
import com.brirafen.couriers.bean.TextBean;
import com.lwb.framelibrary.adapter.BaseRecycleAdapter;
import com.lwb.framelibrary.adapter.BaseViewHolder;

import java.util.List;

public class TextAdpater extends BaseRecycleAdapter<TextBean> {

    public TextAdpater(Context context, List data) {
        super(context, data, R.layout.item_text);
    }

    @Override
    protected void convert(Context context, BaseViewHolder helper, TextBean item, int position) {
        helper.setText(R.id.item_text_left, item.getLeftName());
        helper.setText(R.id.item_text_right, item.getRightValue());;
    }

}
