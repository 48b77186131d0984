/*
 * Binds each SelectableItem to a list row, showing its text, and renders the selected state as
 * blue text with a visible check icon or as gray text with the icon hidden. Selection lives in the
 * items themselves. The adapter only reads it, and the dialog that changes it must then ask for a
 * redraw.
 */
package com.brirafen.couriers.view.work.activity.smartInfo.delivery.order;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.brirafen.courier.R;
import com.lwb.framelibrary.adapter.BaseRecycleAdapter;
import com.lwb.framelibrary.adapter.BaseViewHolder;

import java.util.List;

public class DialogBottomAdpater extends BaseRecycleAdapter<SelectableItem> {

    /**
     * The list is raw, so any element that is not a SelectableItem fails with ClassCastException
     * when bindData is reached.
     */
    public DialogBottomAdpater(Context context, List mData) {
        super(context, mData, R.layout.item_select_tv);
    }

    @Override
    protected void bindData(Context mContext, BaseViewHolder holder, SelectableItem selectableItem, int position) {
        TextView textView = (TextView) holder.getView(R.id.tv_content);

        textView.setText(selectableItem.getText());

        ImageView imageView = (ImageView) holder.getView(R.id.iv_select);
        if (selectableItem.isSelected()) {
            textView.setTextColor(ContextCompat.getColor(mContext, R.color.tab_bar_blue));
            // Both branches set the icon's visibility, so a recycled row never keeps the icon from
            // the item it showed before.
            imageView.setImageResource(R.drawable.iv_select);
            imageView.setVisibility(View.VISIBLE);
        } else {
            textView.setTextColor(ContextCompat.getColor(mContext, R.color.color_gray3));
            imageView.setVisibility(View.GONE);
        }

    }
}
