/*
 * Renders search results for posted parcels. Each row shows the company, number, weight, amount,
 * post type, payment type, waybill kind, sender, receiver, station and operator. The company logo
 * is looked up by name in the companies list. The same image, darkened and blurred, is loaded as
 * the row background. A call button on each row opens the dialer with the sender's mobile number.
 */
package com.brirafen.couriers.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.brirafen.courier.R;
import com.brirafen.courier.db.bean.JiJianBean;
import com.brirafen.courier.db.entity.ExpressCompany;
import com.brirafen.couriers.utils.FastBlur;
import com.brirafen.couriers.utils.InputValidator;
import com.brirafen.couriers.utils.TextEllipsis;
import com.lwb.framelibrary.adapter.BaseRecycleAdapter;
import com.lwb.framelibrary.adapter.BaseViewHolder;

import app.image.ImageLoader;

import java.util.List;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

public class SearchSendAdapter extends BaseRecycleAdapter<JiJianBean> {
    /**
     * Raw list that findLogoUrl reads as ExpressCompany entries. While it is null, every logo
     * lookup yields an empty string.
     */
    private List companies;

    @Override
    protected void convert(Context context, BaseViewHolder holder, JiJianBean item, int position) {
        holder.setText(R.id.tv_express, item.getExpressCompanyName());
        holder.setText(R.id.tv_express_number, item.getExpressNumber());

        // Divides the charge weight by 1000.0 before adding "kg", so a charge weight of 2500 shows
        // as "2.5kg".
        double weight = item.getChargeWeight() / 1000.0;
        holder.setText(R.id.tv_weight, weight + "kg");

        String money = item.getPostOrderAmount() + "";
        holder.setText(R.id.tv_daishoukuan_money, "¥ " + money);

        holder.setText(R.id.tv_station_name, item.getStationName());

        // Post types 1 to 4 each pick a label. Any other value sets no text, so the view keeps
        // whatever it last held.
        switch (item.getPostOrderType()) {
            //智能柜寄件
            case 1:
                holder.setText(R.id.tv_lanjan_type, context.getString(R.string.smart_box_post));
                break;
            //驿站寄件
            case 2:
                holder.setText(R.id.tv_lanjan_type, context.getString(R.string.station_post));
                break;
            case 3:
                holder.setText(R.id.tv_lanjan_type, context.getString(R.string.xiao_fei_xia_post));
                break;
            //到站邮件
            case 4:
                holder.setText(R.id.tv_lanjan_type, context.getString(R.string.at_station_post));
                break;
        }


        // Payment types 1, 2 and 3 map to labels. Other values leave the pay-style text untouched.
        if(item.getPaymentType()==1){
            holder.setText(R.id.tv_pay_style,context.getString(R.string.spot_payment));
        }else if(item.getPaymentType()==2){
            holder.setText(R.id.tv_pay_style,context.getString(R.string.freight_collect));
        }else if(item.getPaymentType()==3){
            holder.setText(R.id.tv_pay_style,context.getString(R.string.monthly_statement));
        }


        // Waybill type 1 means a paper waybill and hides the send and receive sections. Every
        // other value is treated as electronic and shows them.
        if (item.getWayBillType() == 1) {
            holder.setTextResource(R.id.tv_miandan_style, R.string.paper_waybill);
            holder.setVisible(R.id.rl_send, false);
            holder.setVisible(R.id.ll_get, false);
        } else {
            holder.setTextResource(R.id.tv_miandan_style, R.string.electronic_waybill);
            holder.setVisible(R.id.rl_send, true);
            holder.setVisible(R.id.ll_get, true);
        }

        // Sender and receiver names go through TextEllipsis.ellipsize before display, while the
        // phone number and address are shown as given.
        holder.setText(R.id.tv_send_people, TextEllipsis.ellipsize(item.getSenderName()));
        holder.setText(R.id.tv_phone_number, item.getSenderMobile());
        holder.setText(R.id.tv_get_name, TextEllipsis.ellipsize(item.getReceiverName()));
        holder.setText(R.id.tv_station_name, item.getStationName());
        holder.setText(R.id.tv_send_time, item.getUpdateTime());
        holder.setText(R.id.tv_operate_people, item.getOperatorName());
        holder.setText(R.id.tv_get_address_1, item.getReceiverFullAddress());

        //设置logo图标
        String companyLogo = findLogoUrl(item.getExpressCompanyName());
        ImageView logoView = holder.getView(R.id.civ_icon);
        ImageLoader.loadWithLogo(context, companyLogo, logoView);

        // Loads the logo as a bitmap, falling back to the commonlogo drawable when the lookup
        // returned blank. When the bitmap is ready, it is darkened, blurred and loaded into the
        // background view.
        Glide.with(context)
                .asBitmap()
                .load(InputValidator.isNotBlank(companyLogo) ? companyLogo : R.drawable.commonlogo)
                .apply(ImageLoader.rawOptions)
                .into(new SimpleTarget() {
                    @Override
                    public void onResourceReady(Object resource, Transition transition) {

                        //模糊
                        Bitmap bitmap = FastBlur.applyDarkOverlay((Bitmap) resource, 10);

                        Bitmap blur = FastBlur.blurScaled(bitmap, 10, 10);
                        ImageView ivBg = holder.getView(R.id.iv_background);
                        Glide.with(context)
                                .load(blur)
                                .into(ivBg);
                    }
                });
        // The lambda captures this item, so the dialer gets the sender of the row as it was last
        // bound.
        holder.setOnClickListener(R.id.item_dispatch_call, (v) -> {
            callSender(item, context, v);
        });
    }

    /**
     * Protected no-argument constructor that hands 0 to the base adapter.
     */
    protected SearchSendAdapter() {
        super(0);
    }

    /**
     * Builds an ACTION_DIAL intent with a "tel:" URI. Any exception from startActivity, such as no
     * dialer being available, is printed rather than propagated.
     */
    private static void callSender(JiJianBean bean, Context context, View view) {
        try {
            Intent intent = new Intent(Intent.ACTION_DIAL);
            Uri data = Uri.parse("tel:" + bean.getSenderMobile());
            intent.setData(data);
            context.startActivity(intent);
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    /**
     * 根据 快递公司名称获取，logo图标URL
     */
    private String findLogoUrl(String expressName) {
        if (companies != null) {
            for (ExpressCompany company : (List<ExpressCompany>) companies) {
                if (company.getExpressName().equals(expressName)) {
                    return company.getLogoUrl();
                }
            }
        }
        return "";
    }
}
