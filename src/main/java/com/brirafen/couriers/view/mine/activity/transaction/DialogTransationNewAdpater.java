/*
 * Binds NewIconBean entries into item_dialog_transaction_type rows, one row per bean. Each row
 * shows the bean's name in blue when its select flag is set and in gray otherwise. The row's icon
 * is always hidden.
 */
package com.brirafen.couriers.view.mine.activity.transaction;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.brirafen.courier.R;
import com.brirafen.couriers.bean.NewIconBean;
import com.lwb.framelibrary.adapter.BaseRecycleAdapter;
import com.lwb.framelibrary.adapter.BaseViewHolder;

import java.util.List;

public class DialogTransationNewAdpater extends BaseRecycleAdapter<NewIconBean> {
    public DialogTransationNewAdpater(Context context, List<NewIconBean> list) {
        super(context, list, R.layout.item_dialog_transaction_type);
    }

    @Override
    protected void onBind(Context mContext, BaseViewHolder holder, NewIconBean item, int position) {
        TextView itemTv = (TextView) holder.getView(R.id.item_dialog_transaction_tv);
        itemTv.setText(item.getName());
        // The color is set in both branches because rows are recycled, so a row that was once
        // selected must be reset to gray.
        if (item.isSelect()) {
            itemTv.setTextColor(ContextCompat.getColor(mContext, R.color.tab_bar_blue));
        } else {
            itemTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_gray2));
        }
        ImageView imageView = (ImageView) holder.getView(R.id.item_dialog_transaction_iv);
        // Hidden on every bind, so an icon from the layout never shows in this dialog.
        imageView.setVisibility(View.GONE);
    }
}
