/*
 * Renders express order search results. Each ExpressOrderBean row shows its company, number,
 * receiver phone, station, shelf, in and out types, message status, and the times and operators of
 * its arrival, in and out steps, with a placeholder wherever a value is empty. Rows with photos
 * open a viewer on tap. The company logo is looked up by name in the list given to
 * setExpressCompanies and is shown both as an icon and, blurred and rounded, as the row
 * background. Without a match, the background falls back to a bundled drawable.
 */
package com.brirafen.couriers.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.brirafen.courier.R;
import com.brirafen.courier.db.bean.ExpressOrderBean;
import com.brirafen.courier.db.entity.ExpressCompany;
import com.brirafen.couriers.utils.ImageUtils;
import com.brirafen.couriers.utils.InputValidator;
import app.image.ImageLoader;
import com.brirafen.couriers.widget.dialog.PhotoViewerPopup;
import com.lwb.framelibrary.adapter.BaseRecycleAdapter;
import com.lwb.framelibrary.adapter.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class SearchGetOrderAdapter3 extends BaseRecycleAdapter<ExpressOrderBean> {
    /**
     * The adapter's own copy of the companies used for logo lookup. It starts empty, so until
     * setExpressCompanies is called every lookup returns "".
     */
    private List<ExpressCompany> expressCompanies = new ArrayList<>();

    public SearchGetOrderAdapter3(Context context, List<ExpressOrderBean> items) {
        super(context, items, R.layout.get_order_item3);
    }

    @Override
    protected void bindItem(final Context context, final BaseViewHolder holder, final ExpressOrderBean item, int position) {

        holder.setText(R.id.tv_express_companys, item.getExpressCompanyName());
        holder.setText(R.id.tv_express, item.getExpressNo());
        holder.setText(R.id.tv_telephone, item.getReceiverMobile());
        holder.setText(R.id.tv_station_name, item.getStationName());
        // An empty shelf number or time shows 暂无 and an empty operator shows 无, so each of these
        // fields gets fresh text and a recycled row keeps nothing from its previous item.
        if (InputValidator.isEmpty(item.getShelfNo())) {
            holder.setText(R.id.tv_huohao, "暂无");
        } else {
            holder.setText(R.id.tv_huohao, item.getShelfNo());
        }
        holder.setText(R.id.tv_stay_type, item.getExpressInTypeCn());
        holder.setText(R.id.tv_duanxin_status, item.getMsgStatusCn());
        holder.setText(R.id.tv_qidandan_type, item.getExpressOutTypeCn());

        if (InputValidator.isEmpty(item.getArriveStationTime())) {
            holder.setText(R.id.tv_diandan_time, "暂无");
        } else {
            holder.setText(R.id.tv_diandan_time, item.getArriveStationTime());
        }
        if (InputValidator.isEmpty(item.getExpressInTime())) {
            holder.setText(R.id.tv_expatre_time, "暂无");
        } else {
            holder.setText(R.id.tv_expatre_time, item.getExpressInTime());
        }
        if (InputValidator.isEmpty(item.getExpressOutTime())) {
            holder.setText(R.id.tv_qidandan_time, "暂无");
        } else {
            holder.setText(R.id.tv_qidandan_time, item.getExpressOutTime());
        }
        if (InputValidator.isEmpty(item.getArriveStationOperator())) {
            holder.setText(R.id.tv_diandan_user, "无");
        } else {
            holder.setText(R.id.tv_diandan_user, item.getArriveStationOperator());
        }
        if (InputValidator.isEmpty(item.getExpressInOperator())) {
            holder.setText(R.id.tv_expatre_user, "无");
        } else {
            holder.setText(R.id.tv_expatre_user, item.getExpressInOperator());
        }
        if (InputValidator.isEmpty(item.getExpressOutOperator())) {
            holder.setText(R.id.tv_qiandan_user, "无");
        } else {
            holder.setText(R.id.tv_qiandan_user, item.getExpressOutOperator());
        }

        // Rows without photos hide the picture area, and rows with photos show it again. This
        // matters because the view may be recycled from a row that hid it.
        if (InputValidator.isEmpty(item.getPhoto())) {
            //如未没有照片则隐藏
            holder.getView(R.id.rl_picture).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.rl_picture).setVisibility(View.VISIBLE);
            //点击查看图片
            holder.getView(R.id.rl_picture).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    List<String> urls = new ArrayList<>();
                    // Photo holds comma-separated URLs and is read at tap time; for example,
                    // "a.jpg,b.jpg" yields two URLs. The viewer opens at index 0, and context must
                    // be an Activity or the cast throws ClassCastException.
                    String[] photos = item.getPhoto().split(",");
                    for (int i = 0; i < photos.length; i++) {
                        urls.add(photos[i]);
                    }
                    new PhotoViewerPopup((Activity) context, urls, holder.getView(R.id.rl_picture), 0);
                }
            });
        }

        // The logo URL comes from an exact company-name match, or is "" when there is none.
        String posLogoUrl = findLogoUrl(item.getExpressCompanyName());
        ImageLoader.loadImage(context, findLogoUrl(item.getExpressCompanyName()), (ImageView) holder.getView(R.id.civ_icon));
        // An empty URL loads the drawable resource instead, so the background still has a source
        // to blur; the Object casts let either kind be passed to load.
        Glide.with(context).asBitmap().load(InputValidator.isEmpty(posLogoUrl) ? (Object) Integer.valueOf(R.drawable.bklur) : (Object) posLogoUrl).apply(ImageLoader.logoOptions).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                // Blurs with radius 10, then rounds the corners with 10, 10 before showing the
                // result in iv_background. This runs when Glide delivers the bitmap, after
                // bindItem has returned.
                Bitmap blurBitmap = ImageUtils.blur(resource, 10);
                Bitmap roundBitmap = ImageUtils.roundCorners(blurBitmap, 10, 10);
                ImageView imageView = (ImageView) holder.getView(R.id.iv_background);
                Glide.with(context).load(roundBitmap)
                        .into(imageView);
            }
        });


    }

    /**
     * Copies the given list into the adapter's own; null is ignored and keeps the previous
     * companies.
     */
    public void setExpressCompanies(List<ExpressCompany> expressCompanies) {
        if (expressCompanies != null) {
            this.expressCompanies.clear();
            this.expressCompanies.addAll(expressCompanies);
        }
    }

    /**
     * Scans the list, comparing getExpressName with the given name using equals. The first match
     * wins and its logo URL is returned.
     */
    private String findLogoUrl(String code) {
        if (expressCompanies != null) {
            for (ExpressCompany company : expressCompanies) {
                if (company.getExpressName().equals(code)) {
                    return company.getLogoUrl();
                }
            }
        }
        return "";
    }
}
