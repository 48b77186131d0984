/*
 * Shows express companies in item_express rows with a name, a logo, an optional selection checkbox
 * and an affiliated-company note. The checkbox appears only while a company is in edit mode and is
 * not already affiliated. Tapping it flips the select flag on the company bean itself and redraws
 * that row.
 */
package com.brirafen.couriers.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.image.ImageLoader;

import com.brirafen.courier.R;
import com.brirafen.courier.db.entity.ExpressCompany;
import com.lwb.framelibrary.adapter.BaseRecycleAdapter;
import com.lwb.framelibrary.adapter.BaseViewHolder;

import java.util.List;

public class ExpressCompanyAdpater extends BaseRecycleAdapter<ExpressCompany> {

    public ExpressCompanyAdpater(Context context, List<ExpressCompany> list) {
        super(context, list, R.layout.item_express);
    }

    @Override
    protected void bindData(Context context, BaseViewHolder holder, ExpressCompany bean, final int position) {
        holder.setText(R.id.tv_name, bean.getExpressName());
        ImageView iv_logo = (ImageView) holder.getView(R.id.iv_logo);
        ImageLoader.loadWithLogo(context, bean.getLogoUrl(), iv_logo);
        final ImageView iv_select = (ImageView) holder.getView(R.id.iv_select);
        // Affiliated companies get no checkbox, even in edit mode, and the icon follows the
        // current select flag each time the row is bound.
        if (bean.isEdit() && !bean.isBelong()) {
            iv_select.setVisibility(View.VISIBLE);
            if (bean.isSelect()) {
                iv_select.setImageResource(R.drawable.cb_checked);
            } else {
                iv_select.setImageResource(R.drawable.cb_uncheck);
            }
        } else {
            iv_select.setVisibility(View.GONE);
        }
        // The toggle is stored on the bean, and notifyItemChanged redraws only this row, so the
        // icon switches between checked and unchecked.
        iv_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bean.setSelect(!bean.isSelect());
                notifyItemChanged(position);
            }
        });

        TextView tv_note = (TextView) holder.getView(R.id.tv_note);
        if (bean.isBelong()) {
            tv_note.setVisibility(View.VISIBLE);
            tv_note.setText(R.string.affiliated_company);
        } else {
            tv_note.setVisibility(View.GONE);
        }

    }
}
