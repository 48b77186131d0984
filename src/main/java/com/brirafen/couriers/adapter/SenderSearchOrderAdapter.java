/*
 * Lists saved search strings, each row showing a search icon, the text, and a cancel icon. Taps
 * are forwarded to an optional listener by row position. A tap on the whole row reports an item
 * click, and a tap on the cancel icon reports an arrow click.
 */
package com.brirafen.couriers.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.brirafen.courier.R;
import com.lwb.framelibrary.adapter.BaseRecycleAdapter;
import com.lwb.framelibrary.adapter.BaseViewHolder;

import java.util.List;

public class SenderSearchOrderAdapter extends BaseRecycleAdapter<String> {
    /**
     * 监听事件
     */
    private SenderSearchOrderAdapter.OnItemActionListener listener;

    public SenderSearchOrderAdapter(Context context, List<String> list) {
        super(context, list, R.layout.item_me_funtion);
    }

    public void setListener(SenderSearchOrderAdapter.OnItemActionListener listener) {
        this.listener = listener;
    }

    /**
     * Callbacks receive the adapter position captured when the row was bound. onItemClick fires
     * for the row body, onArrowClick for the cancel icon.
     */
    public interface OnItemActionListener {
        void onItemClick(int position);

        void onArrowClick(int position);
    }

    /**
     * Reuses the item_me_funtion layout but overrides its icons, putting the search icon on the
     * left and the cancel image in the arrow slot.
     */
    @Override
    protected void convert(Context context, BaseViewHolder holder, String item, int position) {
        ImageView imageView = (ImageView)holder.getView(R.id.item_me_icon);
        imageView.setImageResource(R.drawable.search_icon);
        holder.setText(R.id.tv_me_name, item);
        ImageView ivArrow = (ImageView) holder.getView(R.id.item_me_arrow);
        ivArrow.setImageResource(R.drawable.cancel);

        /**
         * 点击 整个条选项
         */
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(position);
                }
            }
        });
        /**
         * 点击 箭头 选项
         */
        ivArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onArrowClick(position);
                }
            }
        });
    }
}
