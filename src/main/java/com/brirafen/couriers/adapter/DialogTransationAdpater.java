/*
 * Binds an IconBean to a transaction-type dialog item. The name is colored tab_bar_blue when
 * selected and color_gray2 otherwise, and the icon is loaded from its picture URL through
 * ImageLoader.loadPlainImage.
 */
package com.brirafen.couriers.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.brirafen.courier.R;
import com.brirafen.couriers.bean.IconBean;
import com.lwb.framelibrary.adapter.BaseRecycleAdapter;
import com.lwb.framelibrary.adapter.BaseViewHolder;

import app.image.ImageLoader;

import java.util.List;

public class DialogTransationAdpater extends BaseRecycleAdapter<IconBean> {

    public DialogTransationAdpater(Context context, List<IconBean> mData) {
        super(context, mData, R.layout.item_dialog_transaction_type);
    }

    @Override
    protected void convert(final Context context, BaseViewHolder holder, IconBean data, int position) {
        TextView textView = (TextView) holder.getView(R.id.item_dialog_transaction_tv);
        textView.setText(data.getName());
        // Both branches set a color, so a recycled row never keeps the selected color of an
        // earlier item.
        if (data.isSelect()) {
            textView.setTextColor(ContextCompat.getColor(context, R.color.tab_bar_blue));
        } else {
            textView.setTextColor(ContextCompat.getColor(context, R.color.color_gray2));
        }
        ImageView iv = (ImageView) holder.getView(R.id.item_dialog_transaction_iv);
        ImageLoader.loadPlainImage(context, data.getPicUrl(), iv);
    }
}
