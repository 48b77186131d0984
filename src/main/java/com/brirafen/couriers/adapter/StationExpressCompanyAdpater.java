/*
 * Shows express companies authorised at a station, each with its name, logo and send fee per
 * order. The row is display-only, and the adapter installs no click handling.
 */
package com.brirafen.couriers.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.brirafen.courier.R;
import com.brirafen.courier.db.entity.ExpressCompany;
import com.lwb.framelibrary.adapter.BaseRecycleAdapter;
import com.lwb.framelibrary.adapter.BaseViewHolder;

import app.image.ImageLoader;

import java.util.List;

/**
 * 驿站授权快递公司
 */

public class StationExpressCompanyAdpater extends BaseRecycleAdapter<ExpressCompany> {
    public StationExpressCompanyAdpater(Context context, List<ExpressCompany> list) {
        super(context, list, R.layout.item_station_express_company);
    }

    @Override
    protected void convert(Context context, BaseViewHolder holder, ExpressCompany company, int position) {
        holder.setText(R.id.tv_name, company.getExpressName());
        ImageView imageView = (ImageView) holder.getView(R.id.iv_logo);
        ImageLoader.loadWithLogo(context, company.getLogoUrl(), imageView);
        TextView tvPrice = (TextView) holder.getView(R.id.tv_price);
        // Appends "元/单" (yuan per order) directly to the sendFee value, so a fee of 5 shows
        // "5元/单".
        tvPrice.setText(company.getSendFee() + "元/单");
    }
}
