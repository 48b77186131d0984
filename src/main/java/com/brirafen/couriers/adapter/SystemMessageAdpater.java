/*
 * Shows system messages in a recycler list and routes a tapped message to its screen. Each row
 * gets its icon by matching the message type against an icon list that starts empty and is
 * replaced through updateIcons. Amount-type messages show a money line, and other types show their
 * reminder text. Tapping an unread row first sends a read request to the server, then opens an
 * order, invitation or detail screen depending on the message type.
 */
package com.brirafen.couriers.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brirafen.courier.R;
import com.brirafen.courier.db.bean.ResponseBooleanBean;
import com.brirafen.courier.db.bean.SystemMessageBean;
import com.brirafen.courier.net.HttpApiHelper;
import com.brirafen.couriers.bean.IconBean;
import com.brirafen.couriers.utils.InputValidator;
import com.brirafen.couriers.utils.NumberFormatUtils;
import com.brirafen.couriers.utils.RequestParams;
import com.brirafen.couriers.utils.SpannableStyler;
import com.brirafen.couriers.view.group.InvitationMembersActivity;
import com.brirafen.couriers.view.lease.activity.LeaseOrderInfoActivity;
import com.brirafen.couriers.view.message.activity.SystemMessageInfoActivity;
import com.brirafen.dynetlib.http.subscriber.BaseHttpSubscriber;
import com.google.gson.Gson;
import com.lwb.framelibrary.adapter.BaseRecycleAdapter;
import com.lwb.framelibrary.adapter.BaseViewHolder;

import app.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import request.RequestBodyBuilder;

import okhttp3.RequestBody;

public class SystemMessageAdpater extends BaseRecycleAdapter<SystemMessageBean> {
    /**
     * 数据
     */
    private List iconList;

    public SystemMessageAdpater(Context context, List data) {
        super(context, data, R.layout.item_message_system_model);
        iconList = new ArrayList();
    }

    //标记消息为已读
    private void sendReadStatus(int uniqueId) {
        Map<String, String> param = RequestParams.getLoginHeaders(mContext);
        param.put("UniqueId", "" + uniqueId);

        RequestBody body = RequestBodyBuilder.build(param, RequestParams.getAppChannel());
        HttpApiHelper.Companion.applySchedulers(HttpApiHelper.Companion.getInstance().getApiService().updateSystemStatus(body))
                .subscribe(new BaseHttpSubscriber<ResponseBooleanBean>() {
                    @Override
                    public void onSuccess(ResponseBooleanBean result) {
                    }

                    @Override
                    public void onError(int code, String message) {
                    }
                });
    }


    @Override
    protected void convert(Context context, BaseViewHolder helper, final SystemMessageBean item, int position) {
        ImageView imageView = (ImageView) helper.getView(R.id.item_message_model_icon);
        TextView name = (TextView) helper.getView(R.id.item_message_model_name);
        TextView content = (TextView) helper.getView(R.id.item_message_model_content);
        // A matching icon's URL is also written back onto the item so the bean keeps it. With no
        // match, the bundled common logo is shown instead.
        IconBean icon = getIconByType(item.getMsgType());
        if (icon != null) {
            ImageLoader.loadRefererImage(context, icon.getPicUrl(), imageView);
            item.setPicUrl(icon.getPicUrl());
        } else {
            imageView.setImageResource(R.drawable.commonlogo);
        }


        if (!InputValidator.isBlank(item.getTitle())) {

        }

        name.setText(item.getTwoName());

        int type = item.getMsgType();
        // Types 1, 2, 3, 4, 11 and 24 show an amount. getChangeFunds is divided by 100, so 1250
        // becomes 12.5 before NumberFormatUtils formats it. SpannableStyler receives the whole
        // line and the amount string, with the blue tab color.
        if (type == 1 || type == 2 || type == 3 || type == 4 || type == 11 || type == 24) {
            if (type == 24) {
                content.setText(SpannableStyler.setYuanColor(item.getTwoName() + "   ￥" + NumberFormatUtils.formatFloat(item.getChangeFunds() / 100f), "" + NumberFormatUtils.formatFloat(item.getChangeFunds() / 100f), context.getResources().getColor(R.color.tab_bar_blue)));
            } else {
                content.setText(SpannableStyler.setYuanColor(item.getTwoName() + "   ￥" + NumberFormatUtils.formatFloat(item.getChangeFunds() / 100f), "" + NumberFormatUtils.formatFloat(item.getChangeFunds() / 100f), context.getResources().getColor(R.color.tab_bar_blue)));
            }
        } else {
            // Every other type shows the reminder content.
            helper.setText(R.id.item_message_model_content, item.getRemindContent());
            content.setText(item.getRemindContent());
        }

        helper.setText(R.id.item_message_model_time, item.getCreateTime());

        ImageView imageView1 = (ImageView) helper.getView(R.id.item_message_model_read);
        // The unread dot is shown only while isMsgStatus is false.
        if (item.isMsgStatus()) {
            imageView1.setVisibility(View.GONE);
        } else {
            imageView1.setVisibility(View.VISIBLE);
        }

        //点击跳转
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The read request goes out only for unread items, so tapping a read message sends
                // nothing.
                if (!item.isMsgStatus()) {
                    sendReadStatus(item.getUniqueId());
                }

                int type = item.getMsgType();
                // Types 13 and 15 open the lease order with the order number under "params_one".
                // Type 31 opens the invitation screen, passing twoType as the team id string. Any
                // other type passes the whole bean to the detail screen with come_page 0.
                if (type == 13 || type == 15) {
                    context.startActivity(new Intent(context, LeaseOrderInfoActivity.class).putExtra("params_one", item.getOrderNumber()));
                } else if (type == 31) {
                    Intent intent = new Intent(context, InvitationMembersActivity.class);
                    intent.putExtra("from", "message");
                    intent.putExtra("teamId", String.valueOf(item.getTwoType()));
                    context.startActivity(intent);
                } else {
                    Log.e("TGA", new Gson().toJson(item));
                    context.startActivity(new Intent(context, SystemMessageInfoActivity.class).putExtra("SystemMessageBean", item).putExtra("come_page", 0));
                }
            }
        });

    }


    /**
     * Scans the list in order, comparing the type's decimal string with each icon key, and returns
     * the first match. It returns null when nothing matches or the list is empty.
     */
    public IconBean getIconByType(int type) {
        for (int i = 0; i < iconList.size(); i++) {
            if (InputValidator.equalsNonNull(String.valueOf(type), ((IconBean) iconList.get(i)).getKey())) {
                return (IconBean) iconList.get(i);
            }
        }
        return null;
    }

    /**
     * Replaces the icon list, then copies name and URL from each icon to the first row whose type
     * equals its key. The break stops at that first row: with two rows of type 5 and key "5", only
     * the first gets a title. Later rows still get the icon through getIconByType when they are
     * bound. icons must not be null.
     */
    public void updateIcons(List icons) {
        this.iconList = icons;
        for (int i = 0; i < icons.size(); i++) {
            for (int j = 0; j < mDatas.size(); j++) {
                if (InputValidator.equalsNonNull(String.valueOf(mDatas.get(j).getMsgType()), ((IconBean) icons.get(i)).getKey())) {
                    mDatas.get(j).setTitle(((IconBean) icons.get(i)).getName());
                    mDatas.get(j).setPicUrl(((IconBean) icons.get(i)).getPicUrl());
                    break;
                }
            }
        }
        notifyDataSetChanged();
    }
}
