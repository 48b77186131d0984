package com.brirafen.couriers.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.brirafen.courier.R;
import com.brirafen.couriers.bean.DelayBean;
import com.lwb.framelibrary.adapter.BaseRecycleAdapter;
import com.lwb.framelibrary.adapter.BaseViewHolder;

import java.util.List;
import java.util.regex.Pattern;

import click.ViewClickBinder;
import listener.OnItemResultListener;

/**
 * Draws a vertical timeline of DelayBean entries using delay_item. The first entry gets a blue dot
 * and the others gray, and the last row hides the connecting line. Each row shows the submit time,
 * the account mobile (or "暂无" when empty) and the remark, with mobile numbers in the remark turned
 * into tappable tel: links. A play button appears only when the entry allows video and both
 * constructor settings permit it, and its tap is forwarded to OnItemResultListener.
 */
public class DelayDetailAdapter extends BaseRecycleAdapter<DelayBean> {
    /**
     * Matches 11 digits: a 1, then a digit from 3 to 9, then nine more digits. One compiled
     * pattern is shared by all rows.
     */
    Pattern phonePattern = Pattern.compile("1[3-9]\\d{9}");
    private OnItemResultListener listener;
    // 视频查看配置
    private int videoLimit;
    private boolean videoEnabled;

    public DelayDetailAdapter(Context context, List<DelayBean> delayBeans, int videoLimit, boolean videoEnabled) {
        super(context, delayBeans, R.layout.delay_item);
        this.videoLimit = videoLimit;
        this.videoEnabled = videoEnabled;
    }

    @Override
    protected void convert(final Context context, final BaseViewHolder holder, final DelayBean delayBean, final int position) {
        View statusDot = holder.getView(R.id.status_dot);
        if (position == 0) {
            statusDot.setBackgroundResource(R.drawable.bg_status_dot_blue);
        } else {
            statusDot.setBackgroundResource(R.drawable.bg_status_dot_gray);
        }
        TextView bottom_hint = (TextView) holder.getView(R.id.bottom_hint);
        if (TextUtils.isEmpty(delayBean.getAccountMobile())) {
            bottom_hint.setText("暂无");
        } else {
            bottom_hint.setText(delayBean.getAccountMobile());
        }
        View timeLine = holder.getView(R.id.timeline_line);
        // The last row (position equal to itemCount minus 1) hides its line, so the timeline ends
        // at the final dot.
        int showLine = (position == getItemCount() - 1) ? View.GONE : View.VISIBLE;
        timeLine.setVisibility(showLine);
        holder.setText(R.id.time, delayBean.getSubmitServerTime());
        TextView detailText = ((TextView) holder.getView(R.id.state_detail));
        String remark = delayBean.getRemark();
        // A null or empty remark becomes an empty string.
        detailText.setText(TextUtils.isEmpty(remark) ? "" : remark);
        detailText.setLinkTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
        // LinkMovementMethod is what makes the links added below respond to taps.
        detailText.setMovementMethod(LinkMovementMethod.getInstance());
        // Linkify works on the text already set, so it must run after setText. Each match gets the
        // "tel:" prefix as its link target.
        Linkify.addLinks(detailText, phonePattern, "tel:");
        // 播放按钮
        ImageView ivPlay = (ImageView) holder.getView(R.id.ivVideoPlay);
        if(delayBean.isShowVideo() && videoLimit > 0 && videoEnabled) {
            ivPlay.setVisibility(View.VISIBLE);
        } else {
            ivPlay.setVisibility(View.GONE);
        }
        // The bound position and bean are captured for the callback. A GONE button takes no taps,
        // so items without video never fire it.
        ViewClickBinder.bind(v->{
            notifyItemResult(position, delayBean, v);
        }, ivPlay);
    }

    private void notifyItemResult(int position, DelayBean delayBean, View view) {
        // With no listener set, the tap does nothing.
        if (listener != null) {
            listener.onItemResult(position, delayBean);
        }
    }

    public void setOnItemResultListener(OnItemResultListener listener) {
        this.listener = listener;
    }
}
