/*
 * Lists announcements in item_message_system_model rows with an icon, a title, content, a time and
 * an unread marker, and opens each one on tap. applyIcons supplies per-type icons by copying an
 * icon's name and picture into a matching announcement, and rows whose title is still blank look
 * up their icon by type when bound. Tapping a row reports it as read to the server, then opens its
 * link in a web view or, when it has no link, the full message screen.
 */
package com.brirafen.couriers.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import app.image.ImageLoader;

import com.brirafen.courier.R;
import com.brirafen.courier.db.bean.ResponseBooleanBean;
import com.brirafen.courier.net.HttpApiHelper;
import com.brirafen.couriers.bean.AnnouncementBean;
import com.brirafen.couriers.bean.IconBean;
import com.brirafen.couriers.utils.InputValidator;
import com.brirafen.couriers.utils.RequestParams;
import com.brirafen.couriers.view.message.activity.SystemMessageInfoActivity;
import com.brirafen.couriers.view.user.WebViewActivity;
import com.brirafen.dynetlib.http.subscriber.BaseHttpSubscriber;
import com.lwb.framelibrary.adapter.BaseRecycleAdapter;
import com.lwb.framelibrary.adapter.BaseViewHolder;

import request.RequestBodyBuilder;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

public class NoticeAdpater extends BaseRecycleAdapter<AnnouncementBean> {
    /**
     * Set only by applyIcons, and read by findIconByMsgType, so applyIcons must run before any row
     * with a blank title is bound.
     */
    private List iconList;

    public NoticeAdpater(Context context, List<AnnouncementBean> list) {
        super(context, list, R.layout.item_message_system_model);
    }

    @Override
    protected void bindData(final Context context, BaseViewHolder holder, final AnnouncementBean announcementBean, int position) {
        ImageView item_message_model_icon = (ImageView) holder.getView(R.id.item_message_model_icon);
        // With a blank title, the picture comes from the icon whose key matches the message type;
        // when none matches, no image is loaded.
        if (InputValidator.isBlank(announcementBean.getTitle())) {
            IconBean iconBean = findIconByMsgType(announcementBean.getMsgType());
            if (iconBean != null) {
                ImageLoader.loadRefererImage(context, iconBean.getPicUrl(), item_message_model_icon);
            }
        } else {
            ImageLoader.loadRefererImage(context, announcementBean.getPicUrl(), item_message_model_icon);
        }
        holder.setText(R.id.item_message_model_name, announcementBean.getTitle());
        holder.setText(R.id.item_message_model_content, announcementBean.getContent());
        holder.setText(R.id.item_message_model_time, announcementBean.getCreateTime());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The read report is sent first and not awaited, and navigation happens whatever
                // its result.
                markAsRead(announcementBean.getAnnouncementId());
                if (InputValidator.isNotBlank(announcementBean.getLink())) {
                    context.startActivity(new Intent(context, WebViewActivity.class)
                            .putExtra("web_type", -1)
                            .putExtra("link", announcementBean.getLink()));
                } else {
                    context.startActivity(new Intent(context, SystemMessageInfoActivity.class)
                            .putExtra("AnnouncementBean", announcementBean).putExtra("come_page", 1));
                }
            }
        });
        ImageView item_message_model_read = (ImageView) holder.getView(R.id.item_message_model_read);
        // The unread marker shows for any isRead value other than 1.
        if (announcementBean.getIsRead() == 1) {
            item_message_model_read.setVisibility(View.GONE);
        } else {
            item_message_model_read.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Compares the type, as a decimal string, with each icon key and returns the first match, or
     * null; for type 3 the key must be "3".
     */
    public IconBean findIconByMsgType(int msgType) {
        for (int i = 0; i < iconList.size(); i++) {
            if (InputValidator.equalsNonNull(String.valueOf(msgType), ((IconBean) iconList.get(i)).getKey())) {
                return (IconBean) iconList.get(i);
            }
        }
        return null;
    }

    public void applyIcons(List list) {
        this.iconList = list;
        for (int j = 0; j < list.size(); j++) {
            // For each icon, only the first announcement with a matching type is updated, since
            // the inner loop breaks after one hit; the whole list is then redrawn.
            for (int i = 0; i < mData.size(); i++) {
                if (InputValidator.equalsNonNull(String.valueOf(mData.get(i).getMsgType()), ((IconBean) list.get(j)).getKey())) {
                    mData.get(i).setTitle(((IconBean) list.get(j)).getName());
                    mData.get(i).setPicUrl(((IconBean) list.get(j)).getPicUrl());
                    break;
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * 更新消息为已读
     *
     * @param announcementId 消息ID
     */
    private void markAsRead(String announcementId) {
        // The login headers plus the announcement id form the request body for
        // updateAnnouncementStatus. Both callbacks are empty, so the outcome is ignored and the
        // row's unread marker is not changed here.
        Map headers = RequestParams.getLoginHeaders(mContext);
        headers.put("AnnouncementId", "" + announcementId);

        RequestBody body = RequestBodyBuilder.build(headers, RequestParams.getAppChannel());
        HttpApiHelper.Companion companion = HttpApiHelper.Companion;
        companion.commitHttpRequest(companion.getInstance().getAppApiService()
                .updateAnnouncementStatus(body))
                .subscribe(new BaseHttpSubscriber<ResponseBooleanBean>() {
                    @Override
                    public void onSuccess(ResponseBooleanBean booleanBean) {

                    }

                    @Override
                    public void onError(int error, String message) {

                    }
                });
    }
}
