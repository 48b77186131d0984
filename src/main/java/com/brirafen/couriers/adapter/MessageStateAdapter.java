/*
 * Renders message records as item_message_state rows: a zero-padded count, the courier company
 * name and logo, the pickup code, receiver phone, express number, time, a colored send-status
 * label and an edit icon. The company name and logo are resolved from the company id through
 * ExpressCompanyHelper, and one fixed id is shown as the internal courier. A selected record shows
 * a checked box in place of the logo.
 */
package com.brirafen.couriers.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.image.ImageLoader;

import com.brirafen.courier.R;
import com.brirafen.courier.db.bean.MessageBean;
import com.brirafen.courier.db.entity.ExpressCompany;
import com.brirafen.couriers.utils.InputValidator;
import com.lwb.framelibrary.adapter.BaseRecycleAdapter;
import com.lwb.framelibrary.adapter.BaseViewHolder;

import express.ExpressCompanyHelper;

import java.util.List;

public class MessageStateAdapter extends BaseRecycleAdapter<MessageBean> {

    public MessageStateAdapter(Context context, List<MessageBean> list) {
        super(context, list, R.layout.item_message_state);
    }

    @Override
    protected void bindData(Context context, BaseViewHolder holder, MessageBean bean, int position) {
        // Pads the absolute count to at least four digits: 7 becomes "0007", -12 becomes "0012",
        // and 12345 stays "12345".
        String count = String.format("%04d", Math.abs(bean.getTotalCount()));
        holder.setText(R.id.tv_express_code, count);

        // The id "9999" skips the helper lookup and shows the internal-courier string instead.
        if (bean.getExpressCompanyId().equals("9999")) {
            holder.setText(R.id.item_signle_num_out_company, context.getString(R.string.internal_courier));
        } else {
            holder.setText(R.id.item_signle_num_out_company, ExpressCompanyHelper.getCompanyName(bean.getExpressCompanyId()));
        }
        ImageView iv_express_icon_sms = (ImageView) holder.getView(R.id.iv_express_icon_sms);
        // isSelect returns a number: 0 shows the company logo, and any other value shows the
        // checked box.
        if (bean.isSelect() == 0) {
            ImageLoader.loadWithLogo(context, getLogoUrlByCompanyId(bean.getExpressCompanyId()), iv_express_icon_sms);
        } else {
            iv_express_icon_sms.setImageResource(R.drawable.cb_checked);
        }
        holder.setText(R.id.tv_quhuo_code, context.getString(R.string.pickup_code) + bean.getPickupCode());

        TextView tv_sms_state = (TextView) holder.getView(R.id.tv_sms_state);
        // On the first bind of this view, its original text colors are saved as a tag under its
        // own id, so the sending and resending states can restore them after a recycled view was
        // painted blue or in the accent color.
        if (tv_sms_state.getTag(R.id.tv_sms_state) == null) {
            tv_sms_state.setTag(R.id.tv_sms_state, tv_sms_state.getTextColors());
        }
        // msgStatus 3 and 6 show success texts in blue, 4 and 7 show failure texts in the accent
        // color, 2 and 5 show sending texts in the saved default colors, and any other value shows
        // unsent in the accent color.
        switch (bean.getMsgStatus()) {
            case 2:
                holder.setText(R.id.tv_sms_state, context.getString(R.string.sending));
                tv_sms_state.setTextColor((ColorStateList) tv_sms_state.getTag(R.id.tv_sms_state));
                break;
            case 3:
                TextView tv_sms_state1 = (TextView) holder.getView(R.id.tv_sms_state);
                tv_sms_state1.setText(context.getString(R.string.success));
                tv_sms_state1.setTextColor(ContextCompat.getColor(context, R.color.tab_bar_blue));
                break;
            case 4:
                TextView tv_sms_state2 = (TextView) holder.getView(R.id.tv_sms_state);
                tv_sms_state2.setText(context.getString(R.string.fail));
                tv_sms_state2.setTextColor(ContextCompat.getColor(context, R.color.colorAccent));
                break;
            case 5:
                holder.setText(R.id.tv_sms_state, context.getString(R.string.resending));
                tv_sms_state.setTextColor((ColorStateList) tv_sms_state.getTag(R.id.tv_sms_state));
                break;
            case 6:
                TextView tv_sms_state3 = (TextView) holder.getView(R.id.tv_sms_state);
                tv_sms_state3.setText(context.getString(R.string.resend_success));
                tv_sms_state3.setTextColor(ContextCompat.getColor(context, R.color.tab_bar_blue));
                break;
            case 7:
                TextView tv_sms_state4 = (TextView) holder.getView(R.id.tv_sms_state);
                tv_sms_state4.setText(context.getString(R.string.resend_fail));
                tv_sms_state4.setTextColor(ContextCompat.getColor(context, R.color.colorAccent));
                break;
            default:
                TextView tv_sms_state5 = (TextView) holder.getView(R.id.tv_sms_state);
                tv_sms_state5.setText(context.getString(R.string.unsent));
                tv_sms_state5.setTextColor(ContextCompat.getColor(context, R.color.colorAccent));
                break;
        }

        holder.setText(R.id.tv_phone, bean.getReceiverMobile());

        holder.setText(R.id.tv_express_no, bean.getExpressNo());
        holder.setText(R.id.tv_time_sms, bean.getTime());

        ImageView iv_edit = (ImageView) holder.getView(R.id.iv_edit);
        // The edit icon is hidden when there is no receiver number, or when smsSendStatus is 2, 5,
        // 6 or 7; it is shown for any other status.
        if (InputValidator.isBlank(bean.getReceiverMobile())) {
            iv_edit.setVisibility(View.GONE);
        } else {
            switch (bean.getSmsSendStatus()) {
                case 7:
                case 6:
                case 5:
                case 2:
                    iv_edit.setVisibility(View.GONE);
                    break;
                default:
                    iv_edit.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }

    /**
     * Looks up the company with second argument 0 and returns its logo URL, or an empty string
     * when no company is found.
     */
    private String getLogoUrlByCompanyId(String expressNumber) {
        String logoUrl = "";
        ExpressCompany temp = ExpressCompanyHelper.findCompany(expressNumber, 0);
        if (temp != null) {
            logoUrl = temp.getLogoUrl();
        }
        return logoUrl;
    }
}
