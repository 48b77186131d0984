/*
 * Shows a station's express companies with the fee and cooperation state, plus an optional
 * operation button. States 1, 2 and 3 are pending, confirmed and rejected; any other value is
 * shown as ended. The editable flag decides whether confirmed rows can end cooperation and whether
 * rejected rows can be resubmitted. updateCompanies replaces the list through a DiffUtil diff so
 * only changed rows rebind.
 */
package com.brirafen.couriers.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DiffUtil;

import com.brirafen.courier.R;
import com.brirafen.courier.db.entity.ExpressCompany;
import com.brirafen.couriers.diffUtil.StationChildDiff;
import com.brirafen.couriers.utils.ShapeUtils;
import com.brirafen.couriers.utils.SpannableStyler;
import com.lwb.framelibrary.adapter.BaseRecycleAdapter;
import com.lwb.framelibrary.adapter.BaseViewHolder;

import java.util.List;

/**
 * 驿站管理-快递公司列表
 */

public class StationManagerCompanyAdpater extends BaseRecycleAdapter<ExpressCompany> {
    /**
     * Optional receiver of operation-button taps, set through setListener. With none set, taps are
     * ignored.
     */
    private OnOperationListener listener;
    private boolean editable;

    public StationManagerCompanyAdpater(Context context, List<ExpressCompany> list, boolean editable) {
        super(context, list, R.layout.item_station_company);
        this.editable = editable;
    }

    @Override
    protected void convert(Context context, BaseViewHolder holder, ExpressCompany company, int position) {
        holder.setText(R.id.tv_company_name, company.getExpressName());
        TextView tvPrice = holder.getView(R.id.tv_company_price);
        // The text starts with the fee so the spans below can colour exactly the fee digits.
        tvPrice.setText(company.getSendFee() + " 元/单");
        TextView tvState = holder.getView(R.id.tv_company_state);
        TextView tvOperate = holder.getView(R.id.tv_company_operation);
        switch (company.getState()) {
            case 1://待确认
                tvOperate.setVisibility(View.GONE);
                tvState.setText("待驿站确认");
                tvState.setTextColor(Color.parseColor("#ED6A0C"));
                // Colours characters from 0 to the length of String.valueOf(sendFee). For example,
                // a fee of 12.5 gives "12.5 元/单" with characters 0 to 4, the number only, in
                // orange.
                tvPrice.setText(SpannableStyler.setColorSpan(tvPrice.getText().toString(), 0, String.valueOf(company.getSendFee()).length(), Color.parseColor("#ED6A0C")));
                tvState.setBackground(ShapeUtils.Companion.createRoundRect(2, "#FFFBEB"));
                break;
            case 2:// 入驻
                // The "end cooperation" button appears only when editable. When not editable, it
                // is hidden.
                if (editable) {
                    tvOperate.setVisibility(View.VISIBLE);
                    tvOperate.setText("解除合作");
                    tvOperate.setTextColor(Color.parseColor("#99A0AE"));
                } else {
                    tvOperate.setVisibility(View.GONE);
                }
                tvState.setText("驿站已确认");
                tvState.setTextColor(Color.parseColor("#4B96F9"));
                tvPrice.setText(SpannableStyler.setColorSpan(tvPrice.getText().toString(), 0, String.valueOf(company.getSendFee()).length(), Color.parseColor("#4B96F9")));
                tvState.setBackground(ShapeUtils.Companion.createRoundRect(2, "#EBF3FF"));
                break;
            case 3://拒绝
                // The label and colour depend on editable. The button is made visible below
                // only when editable.
                if (editable) {
                    tvOperate.setTextColor(Color.parseColor("#4B96F9"));
                    tvOperate.setText("重新提交");
                }
                tvState.setText("审核未通过");
                tvState.setTextColor(Color.parseColor("#616B80"));
                // Rejected and ended rows set a plain text colour on the price instead of a span
                // over the fee.
                tvPrice.setTextColor(ContextCompat.getColor(context, R.color.primarytext));
                tvState.setBackground(ShapeUtils.Companion.createRoundRect(2, "#F97664"));
                // Rejected rows show the operation button only when editable.
                tvOperate.setVisibility(editable ? View.VISIBLE : View.GONE);
                break;
            // Every state other than 1, 2 and 3 falls here and hides the operation button.
            default://解除
                tvOperate.setVisibility(View.GONE);
                tvState.setText("合作已解除");
                tvState.setTextColor(Color.parseColor("#616B80"));
                tvPrice.setTextColor(ContextCompat.getColor(context, R.color.primarytext));
                tvState.setBackground(ShapeUtils.Companion.createRoundRect(2, "#F5F7FA"));
                break;
        }
        // Set on every bind even when the button is GONE. It reports the bound position and
        // company.
        tvOperate.setOnClickListener((v) -> notifyOperate(position, company, v));
    }

    private void notifyOperate(int position, ExpressCompany company, View v) {
        if (listener != null) {
            listener.onOperate(position, company);
        }
    }


    /**
     * The diff must be calculated against the old contents before clear and addAll replace them in
     * place. dispatchUpdatesTo then sends only the inserts, removals and changes that
     * StationChildDiff finds.
     */
    public void updateCompanies(List<ExpressCompany> companies) {
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new StationChildDiff(this.data, companies));

        this.data.clear();
        this.data.addAll(companies);

        diffResult.dispatchUpdatesTo(this);
    }

    public void setListener(OnOperationListener listener) {
        this.listener = listener;
    }

    public interface OnOperationListener {
        void onOperate(int position, ExpressCompany company);
    }
}
