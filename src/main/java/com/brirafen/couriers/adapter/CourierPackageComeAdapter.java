/*
 * Lists incoming CourierOrder entries with the company logo, company name, tracking number and
 * phone. The logo URL is looked up from the company code through ExpressCompanyHelper. The delete
 * button removes the order from CourierOrderRepository (type 100) and from the list shown,
 * refreshes the rows and shows a toast. It then tells the optional OnItemClickListener which
 * position was removed.
 */
package com.brirafen.couriers.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.brirafen.courier.R;
import com.brirafen.courier.db.entity.ExpressCompany;
import com.brirafen.couriers.utils.ToastUtils;
import com.lwb.framelibrary.adapter.BaseRecycleAdapter;
import com.lwb.framelibrary.adapter.BaseViewHolder;

import java.util.List;

import app.data.CourierOrderRepository;
import app.image.ImageLoader;
import express.ExpressCompanyHelper;
import model.CourierOrder;

public class CourierPackageComeAdapter extends BaseRecycleAdapter<CourierOrder> {
    /**
     * This is the same list handed to super, and deletions are applied to this reference.
     */
    private final List<CourierOrder> items;
    private OnItemClickListener listener;

    public CourierPackageComeAdapter(Context context, List<CourierOrder> items, int layoutRes) {
        super(context, items, layoutRes);
        this.context = context;
        this.items = items;
    }

    /**
     * 获取快递公司Logo的URL
     *
     * @param expressCompanyCode 快递公司编码
     * @return Logo的URL
     */
    private String getCompanyLogoUrl(String expressCompanyCode) {
        ExpressCompany expressCompany = ExpressCompanyHelper.findByCode(expressCompanyCode);

        // An unknown company code yields an empty URL, which is still passed to ImageLoader.
        if (expressCompany != null) {
            return expressCompany.getLogoUrl();
        }

        return "";
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void convert(final Context context, final BaseViewHolder holder, final CourierOrder courierOrder, int position) {
        //快递公司
        String logoUrl = this.getCompanyLogoUrl(courierOrder.getCompanyCode());
        ImageView imageView = (ImageView) holder.getView(R.id.iv_ep_icom);
        ImageLoader.loadImage(context, logoUrl, imageView);

        holder.setText(R.id.tv_ep_name, courierOrder.getCompanyName());
        //快递单号
        holder.setText(R.id.tv_ep_no, courierOrder.getExpressNo());
        //手机号
        if (courierOrder.getPhoneNo() != null && !courierOrder.getPhoneNo().isEmpty()) {
            holder.setText(R.id.tv_phone_no, courierOrder.getPhoneNo());
        } else {
            holder.setText(R.id.tv_phone_no, "");
        }
        holder.setOnClickListener(R.id.delete, new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // The position is read at click time, not captured at bind, because earlier
                // deletions shift rows. A value of -1 means the holder is no longer bound, and the
                // click is ignored.
                final int position = holder.getAdapterPosition();
                if (position == -1) return;
                String no = items.get(position).getExpressNo();
                // The stored record is deleted with type 100 before the row leaves the list.
                CourierOrderRepository.deleteByExpressAndType(no, 100);
                items.remove(position);
                // A full refresh rebinds every following row with its new position.
                notifyDataSetChanged();
                ToastUtils.displayToast(context, context.getString(R.string.delete_order_tips) + no);
                if (listener != null) {
                    // The listener gets the pre-removal position, which now holds the next order
                    // or lies past the end.
                    listener.onItemClick(view, position);
                }
            }
        });
    }

    /**
     * Callback fired after a delete completes.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
