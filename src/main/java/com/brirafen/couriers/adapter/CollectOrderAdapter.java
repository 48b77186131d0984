/*
 * Binds collected order rows. Sender name, phone and dial button are always shown, while the
 * remaining label and value pairs depend on the order type fixed at construction. The dial button
 * opens the phone dialer with the sender's number.
 */
package com.brirafen.couriers.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.brirafen.courier.R;
import com.brirafen.courier.db.bean.JiJianBean;
import com.brirafen.couriers.utils.TextEllipsis;
import com.lwb.framelibrary.adapter.BaseRecycleAdapter;
import com.lwb.framelibrary.adapter.BaseViewHolder;

import java.util.List;

public class CollectOrderAdapter extends BaseRecycleAdapter<JiJianBean> {

    /**
     * 已经寄件
     */
    private static final int SENDED = 1;
    /**
     * 已代收
     */
    private static final int DAISHOUED = 2;
    /**
     * 已拒收
     */
    private static final int JUJUED = 3;
    /**
     * Set only in the constructor, so every row of one adapter takes the same branch. Values other
     * than the three constants fill only the sender fields.
     */
    private int orderType;

    public CollectOrderAdapter(Context context, List<JiJianBean> list, int orderType) {
        super(context, list, R.layout.item_collect_order);
        this.orderType = orderType;
    }

    @Override
    protected void convert(Context context, BaseViewHolder holder, JiJianBean item, int position) {
        holder.setText(R.id.tv_send_name, TextEllipsis.ellipsize(item.getSenderName()));
        holder.setText(R.id.tv_send_phone, item.getSenderMobile());
        holder.getView(R.id.iv_send_tel).setOnClickListener(view -> onSenderTelClick(item, view));

        switch (orderType) {
            // Three rows: express company with tracking number, station with cabinet number, then
            // completion time.
            case DAISHOUED:
                holder.setText(R.id.tv_one_title, item.getExpressCompanyName());
                holder.setText(R.id.tv_one_content, item.getExpressNumber());

                holder.setText(R.id.tv_two_title, item.getStationName());
                holder.setText(R.id.tv_two_content, item.getCustomerSN() + "号柜");

                holder.getView(R.id.ll_three).setVisibility(View.VISIBLE);
                holder.setText(R.id.tv_three_title, "完成时间：");
                holder.setText(R.id.tv_three_content, item.getStatusTime());
                break;
            // Four rows: station with cabinet, refusal reason, pickup code and refusal time. The
            // third and fourth rows are made visible here.
            case JUJUED:
                holder.setText(R.id.tv_one_title, item.getStationName());
                holder.setText(R.id.tv_one_content, item.getCustomerSN() + "号柜");

                holder.setText(R.id.tv_two_title, "拒收原因：");
                holder.setText(R.id.tv_two_content, item.getCancelReason());

                holder.getView(R.id.ll_three).setVisibility(View.VISIBLE);
                holder.setText(R.id.tv_three_title, "取件码：");
                holder.setText(R.id.tv_three_content, item.getPassword());
                holder.getView(R.id.ll_four).setVisibility(View.VISIBLE);
                holder.setText(R.id.tv_four_title, "拒收时间：");
                holder.setText(R.id.tv_four_content, item.getStatusTime());
                break;
            // Two rows: station with cabinet, then pickup time. The third and fourth rows are not
            // touched, so they keep their layout visibility.
            case SENDED:
                holder.setText(R.id.tv_one_title, item.getStationName());
                holder.setText(R.id.tv_one_content, item.getCustomerSN() + "号柜");

                holder.setText(R.id.tv_two_title, "揽收时间：");
                holder.setText(R.id.tv_two_content, item.getStatusTime());
                break;
        }
    }

    private void onSenderTelClick(JiJianBean item, View view) {
        dialPhone(item.getSenderMobile());
    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in and places no call itself. Any
     * exception from starting it, such as no app handling the intent, is caught and printed, so
     * the tap does nothing.
     */
    public void dialPhone(String phone) {
        try {
            Intent dialIntent = new Intent(Intent.ACTION_DIAL);
            dialIntent.setData(Uri.parse("tel:" + phone));
            mContext.startActivity(dialIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
