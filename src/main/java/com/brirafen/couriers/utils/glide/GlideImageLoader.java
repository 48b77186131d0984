/*
 * Banner image loader that centre-crops the target view and passes path unchanged to Glide, so any
 * model that Glide.load accepts can be used; the request is bound to the given context.
 */
package com.brirafen.couriers.utils.glide;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.youth.banner.loader.ImageLoader;

/**
 * 轮播图用 Glide 加载图片 (path 为网址、Uri、文件或资源 id)。
 */
public class GlideImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Glide.with(context).load(path).into(imageView);
    }
}
