/*
 * Binds overdue express orders to item_package_overdue_new rows: a descending row number, a state
 * line with how long the parcel has been stored, the express number, phone, put-in time, company
 * logo and name, and a station line colored in two parts. Two buttons report the row position
 * through ItemActionListener: one for taking the parcel out of its box and, when the order allows
 * it, one for resending. A third button dials the receiver. expressType 2 switches the back button
 * and state wording to the recycling and retention variants.
 */
package com.brirafen.couriers.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.image.ImageLoader;

import com.brirafen.courier.R;
import com.brirafen.courier.db.bean.ExpressOrderBean;
import com.brirafen.couriers.utils.InputValidator;
import com.lwb.framelibrary.adapter.BaseRecycleAdapter;
import com.lwb.framelibrary.adapter.BaseViewHolder;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class PackageOverdueNewAdapter extends BaseRecycleAdapter<ExpressOrderBean> {
    /**
     * Shared parser for the order's put-in time; any text that does not fit this pattern leaves
     * the stored-days suffix empty.
     */
    public static final SimpleDateFormat dateFormat=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    /**
     * Both listeners are optional, and clicks are ignored while the matching one is unset.
     */
    private ItemActionListener resendListener;
    private ItemActionListener exitBoxListener;
    private int expressType;

    public PackageOverdueNewAdapter(int expressType, Context context, List<ExpressOrderBean> list) {
        super(context, list, R.layout.item_package_overdue_new);
        this.expressType = expressType;
    }

    @Override
    protected void bindData(final Context context, BaseViewHolder holder, final ExpressOrderBean orderBean, final int position) {
        final TextView item_dispatch_no = (TextView) holder.getView(R.id.item_dispatch_no);
        final TextView item_dispatch_state = (TextView) holder.getView(R.id.item_dispatch_state);
        final TextView item_dispatch_one = (TextView) holder.getView(R.id.item_dispatch_one);
        final TextView item_dispatch_two = (TextView) holder.getView(R.id.item_dispatch_two);
        final TextView item_dispatch_three = (TextView) holder.getView(R.id.item_dispatch_three);
        ImageView item_dispatch_call = (ImageView) holder.getView(R.id.item_dispatch_call);
        ImageView item_dispatch_logo = (ImageView) holder.getView(R.id.item_dispatch_logo);
        final TextView item_dispatch_name = (TextView) holder.getView(R.id.item_dispatch_name);
        final TextView item_dispatch_station = (TextView) holder.getView(R.id.item_dispatch_station);
        final TextView tv_express_in_ = (TextView) holder.getView(R.id.tv_express_in);
        TextView btn_back = (TextView) holder.getView(R.id.btn_back);
        TextView btn_resend = (TextView) holder.getView(R.id.btn_resend);
        // 设置标题文案--退回/回收
        btn_back.setText(context.getString(expressType == 2 ? R.string.recycler_package : R.string.refund_box));
        // Shows the in-type label, or the unknown string when the label is blank, followed by the
        // order string.
        tv_express_in_.setText((InputValidator.isNotBlank(orderBean.getExpressInTypeCn()) ? orderBean.getExpressInTypeCn() : context.getString(R.string.unknown)) + context.getString(R.string.order));
        // Numbers count down from the list size; for example, position 0 of 8 rows shows 8.
        item_dispatch_no.setText(String.valueOf(mData.size() - position));

        // A label containing "拒收" replaces the whole state line with that word and skips the
        // stored-days calculation.
        if (InputValidator.isNotBlank(orderBean.getExpressInTypeCn())
                && orderBean.getExpressInTypeCn().contains("拒收")) {
            item_dispatch_state.setText("拒收");
        } else {
            // 存放天数，时间解析失败时不显示
            String storedDays;
            try {
                Date date = dateFormat.parse(orderBean.getExpressInTime());
                // Elapsed milliseconds divided by 86,400,000, the milliseconds in a day, give days
                // to one decimal: a parcel put in 36 hours ago shows " (存放1.5天)".
                storedDays = String.format(" (存放%.1f天)", (System.currentTimeMillis() - date.getTime()) / 8.64E07);
            } catch (Exception e) {
                storedDays = "";
            }
            // A row counts as retention when expressType is 2 or when the order itself is marked
            // as lingering.
            boolean linger = expressType == 2 || orderBean.isLinger();
            item_dispatch_state.setText((linger ? context.getString(R.string.retention) : context.getString(R.string.wait_pick_up_full)) + storedDays);
        }
        item_dispatch_three.setText(String.format(context.getString(R.string.put_time), orderBean.getExpressInTime()));
        ImageLoader.loadWithLogo(context, orderBean.getExpressCompanyLogo(), item_dispatch_logo);
        item_dispatch_name.setText(orderBean.getExpressCompanyName());

        item_dispatch_one.setText(String.format(context.getString(R.string.express_no), orderBean.getExpressNo()));
        item_dispatch_two.setText(String.format(context.getString(R.string.contact_way), orderBean.getReceiverMobile()));


        SpannableStringBuilder builder = new SpannableStringBuilder();
        String stationName = orderBean.getStationName();
        if (TextUtils.isEmpty(stationName)) {
            stationName = context.getString(R.string.unknown);
        }
        int startStationName = builder.length();
        builder.append(stationName);
        ForegroundColorSpan colorSpan1 = new ForegroundColorSpan(Color.parseColor("#333333"));
        // Exclusive-exclusive bounds keep the dark gray span from spreading onto the spaces and
        // the cell name appended after it.
        builder.setSpan(colorSpan1, startStationName, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append("  ");//两个空格间隔

        StringBuilder cellNameBuilder=new StringBuilder();

        // Without a new cell name, the cell reads the customer SN, subsidiary code and box code
        // joined by dashes, e.g. "A1-02-15"; with one, it reads "A1-第5号" for cell name 5.
        if(TextUtils.isEmpty(orderBean.getNewCellName())){
            cellNameBuilder.append(orderBean.getCustomerSN());
            cellNameBuilder.append("-");
            cellNameBuilder.append(orderBean.getSubsidiaryCode());
            cellNameBuilder.append("-");
            cellNameBuilder.append(orderBean.getSubsidiaryBoxCode());
        }else{
            cellNameBuilder.append(orderBean.getCustomerSN());
            cellNameBuilder.append("-");
            cellNameBuilder.append("第");
            cellNameBuilder.append(orderBean.getNewCellName());
            cellNameBuilder.append("号");
        }
        int startCellName = builder.length();
        builder.append(cellNameBuilder);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#1677FF"));
        // The cell part gets the blue #1677FF span over exactly the characters just appended.
        builder.setSpan(colorSpan, startCellName, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        item_dispatch_station.setText(builder);

        // The listener receives the position captured at bind time.
        btn_back.setOnClickListener(v -> {
            onExitBoxClick(position, v);
        });
        // 是否能转待取
        if ("true".equals(orderBean.getAllowDeliver())) {
            btn_resend.setOnClickListener(v -> {
                onResendClick(position, v);
            });
            btn_resend.setVisibility(View.VISIBLE);
        } else {
            btn_resend.setOnClickListener(null);
            btn_resend.setVisibility(View.GONE);
        }

        item_dispatch_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Opens the dialer with the receiver's number prefilled; any failure to start
                    // it is only printed.
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    intent.setData(Uri.parse("tel:" + orderBean.getReceiverMobile()));
                    context.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    private void onResendClick(int position, View v){
        if(resendListener!=null){
            resendListener.onItemAction(position);
        }
    }

    private void onExitBoxClick(int position, View v){
        if(exitBoxListener!=null){
            exitBoxListener.onItemAction(position);
        }
    }

    public void setOnClickExitBoxListener(ItemActionListener listener){
        this.exitBoxListener=listener;
    }

    public void setResendBoxListener(ItemActionListener listener){
        this.resendListener=listener;
    }


    /**
     * Callback for the row buttons, given the adapter position of the row that was tapped.
     */
    public interface ItemActionListener{
        void onItemAction(int position);
    }

}
