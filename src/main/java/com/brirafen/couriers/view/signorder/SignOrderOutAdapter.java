/*
 * Binds OrderEntity rows into a RecyclerView. Each row shows company name, order number, an
 * optional phone, a logo and a thumbnail of the last signature photo. ListAdapter diffs each
 * submitted list off the main thread, using the ID for row identity and equals for content, so
 * only changed rows rebind. Every bind resets all visibility and image state because holders are
 * recycled. It also reattaches click handlers that capture the bound order and its adapter
 * position at that moment.
 */
package com.brirafen.couriers.view.signorder;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.image.ImageLoader;

import com.bumptech.glide.Glide;

import com.brirafen.courier.R;
import com.brirafen.couriers.utils.StringFilters;

import java.util.List;
import java.util.Objects;

import entity.OrderEntity;

public class SignOrderOutAdapter extends ListAdapter<OrderEntity, SignOrderOutAdapter.OrderViewHolder> {

    private LayoutInflater inflater;
    private Context context;

    public SignOrderOutAdapter(Context context) {
        // Two orders with equal IDs count as the same row. The row is redrawn only when equals
        // reports a content change.
        super(new DiffUtil.ItemCallback<OrderEntity>() {
            @Override
            public boolean areItemsTheSame(OrderEntity oldItem, OrderEntity newItem) {
                return Objects.equals(oldItem.getId(), newItem.getId());
            }

            @Override
            public boolean areContentsTheSame(OrderEntity oldItem, OrderEntity newItem) {
                return oldItem.equals(newItem);
            }
        });
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    public interface ItemClickListener {
    }

    public void setItemClickListener(ItemClickListener listener) {
    }

    @Override
    public void onBindViewHolder(OrderViewHolder holder, int position) {
        OrderEntity packageNumberKIProduct = getItem(position);
        holder.companyNameView.setText(packageNumberKIProduct.getCompanyName());
        holder.orderNoView.setText(packageNumberKIProduct.getOrderNo());
        String phone = packageNumberKIProduct.getPhone();
        // Recycled holders may still show an earlier row's phone, so an empty phone both hides the
        // view and clears its text.
        if (TextUtils.isEmpty(phone)) {
            holder.phoneView.setVisibility(View.GONE);
            holder.phoneView.setText("");
        } else {
            holder.phoneView.setVisibility(View.VISIBLE);
            holder.phoneView.setText(phone);
        }
        // Without clearing the Glide request, a recycled row could keep or later receive the
        // previous order's logo.
        if (!TextUtils.isEmpty(packageNumberKIProduct.getCompanyLogo())) {
            ImageLoader.loadWithLogo(context, packageNumberKIProduct.getCompanyLogo(), holder.companyLogoView);
        } else {
            Glide.with(context).clear(holder.companyLogoView);
            holder.companyLogoView.setImageDrawable(null);
        }
        String signUrls = packageNumberKIProduct.getSignUrl();
        // INVISIBLE rather than GONE keeps the icon's space, so rows with and without signatures
        // line up.
        if (TextUtils.isEmpty(signUrls)) {
            holder.signUrlIconView.setVisibility(View.INVISIBLE);
        } else {
            holder.signUrlIconView.setVisibility(View.VISIBLE);
        }
        // The signature URLs field is split on commas, and the last entry is used as the
        // thumbnail.
        List images = StringFilters.splitCommaSeparated(signUrls);
        if (!images.isEmpty()) {
            ImageLoader.loadRoundedImage(context, images.get(images.size() - 1),
                    holder.signUrlIconView, 10);
        }
        // Taking another photo is offered only while fewer than three entries exist. For example,
        // two URLs leave the button visible, and three hide it.
        if (images.size() < 3) {
            holder.takePhotoView.setVisibility(View.VISIBLE);
        } else {
            holder.takePhotoView.setVisibility(View.INVISIBLE);
        }
        holder.takePhotoView.setOnClickListener(view -> onTakePhotoClick(packageNumberKIProduct, view));
        holder.signUrlIconView.setOnClickListener(view -> onSignUrlClick(packageNumberKIProduct, view));
        // The position passed here is the one at bind time. It is not re-read when the handler
        // fires.
        holder.removeView.setOnClickListener(view -> onRemoveClick(position, packageNumberKIProduct, view));
        holder.itemView.setOnClickListener(view -> onItemClick(packageNumberKIProduct, view));
    }

    private void onItemClick(OrderEntity value, View itemView) {
    }

    private void onRemoveClick(int position, OrderEntity value, View itemView) {
    }

    private void onSignUrlClick(OrderEntity value, View itemView) {
    }

    private void onTakePhotoClick(OrderEntity value, View itemView) {
    }

    @Override
    public OrderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is passed only for layout params; RecyclerView attaches the view itself, so
        // attachToRoot stays false.
        View view = inflater.inflate(R.layout.item_sign_order_out, parent, false);
        return new OrderViewHolder(view);
    }

    /**
     * Caches the row's child views once per holder so binds avoid repeated findViewById lookups.
     */
    static class OrderViewHolder extends RecyclerView.ViewHolder {
        TextView orderNoView;
        TextView companyNameView;
        ImageView companyLogoView;
        ImageView signUrlIconView;
        TextView takePhotoView;
        ImageView removeView;
        TextView phoneView;

        public OrderViewHolder(View itemView) {
            super(itemView);
            orderNoView = itemView.findViewById(R.id.tvOrderNo);
            companyNameView = itemView.findViewById(R.id.tvCompanyName);
            companyLogoView = itemView.findViewById(R.id.ivCompanyLogo);
            signUrlIconView = itemView.findViewById(R.id.icIconSignUrl);
            takePhotoView = itemView.findViewById(R.id.ivTakePhoto);
            removeView = itemView.findViewById(R.id.ivRemove);
            phoneView = itemView.findViewById(R.id.tvPhone);
        }

    }
}
