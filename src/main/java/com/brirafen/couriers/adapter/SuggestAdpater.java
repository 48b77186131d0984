/*
 * Shows the photo slots of a feedback form. A row with no photo URL shows a placeholder layout; a
 * row with a URL shows the loaded image. Taps on either view report the row position to an
 * optional listener.
 */
package com.brirafen.couriers.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.brirafen.courier.R;
import com.brirafen.couriers.bean.SuggestBean;
import com.brirafen.couriers.utils.InputValidator;
import com.lwb.framelibrary.adapter.BaseRecycleAdapter;
import com.lwb.framelibrary.adapter.BaseViewHolder;

import app.image.ImageLoader;

import java.util.List;


public class SuggestAdpater extends BaseRecycleAdapter<SuggestBean> {
    /** 点了第 position 张图 (或它的占位) */
    public interface OnPhotoClickListener {
        void onPhotoClick(int position);
    }

    private OnPhotoClickListener listener;

    public SuggestAdpater(Context context, List<SuggestBean> list) {
        super(context, list, R.layout.item_suggest);
    }

    public void setListener(OnPhotoClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void convert(Context context, BaseViewHolder holder, SuggestBean bean, int position) {
        // A blank URL shows the placeholder and hides the photo. Otherwise the placeholder is
        // hidden and the URL is loaded into the visible image view.
        if (InputValidator.isBlank(bean.getPhotoUrl())) {
            holder.getView(R.id.ll_main).setVisibility(View.VISIBLE);
            holder.getView(R.id.iv_photo).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.ll_main).setVisibility(View.GONE);
            ImageView imageView = holder.getView(R.id.iv_photo);
            imageView.setVisibility(View.VISIBLE);
            ImageLoader.loadImage(context, bean.getPhotoUrl(), imageView);
        }
        // Both views report the same onPhotoClick(position), so the listener gets no indication of
        // whether the placeholder or the photo was tapped; it can only check the bean's URL.
        holder.getView(R.id.ll_main).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onPhotoClick(position);
                }
            }
        });
        holder.getView(R.id.iv_photo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onPhotoClick(position);
                }
            }
        });
    }
}
