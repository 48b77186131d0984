/*
 * Full-screen photo viewer shown in a PopupWindow over an activity. The constructor runs
 * initialize, which stores the paths and the start index, shows the popup through showPopup, then
 * builds a ViewPager with one page per path through initViewPager. That order matters because
 * initViewPager looks up views in the content view that showPopup inflates. Each photo loads
 * through Glide from the local file when one exists at that path, and otherwise as a URL sent with
 * a Referer header. While the popup shows, the host window's alpha is 0. A touch or the back key
 * dismisses it, and showPhotoAt can re-show a hidden popup and jump to another page.
 */
package com.brirafen.couriers.widget.dialog;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.brirafen.courier.R;
import com.brirafen.couriers.adapter.PagerAdpaterOnView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.bumptech.glide.load.model.LazyHeaders;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PhotoViewerPopup {
    /**
     * Points at this instance after initialize and is cleared when a touch or a photo click
     * dismisses the popup; nothing else here reads it.
     */
    private PhotoViewerPopup linkedViewer;
    private PopupWindow popupWindow;
    private View contentView;
    private ViewPager viewPager;
    private TextView countView;
    /**
     * Raw list whose items are cast to String paths or URLs; its size sets the page count.
     */
    private List photoPaths;
    private int currentIndex = 0;
    /**
     * One inflated page per photo, in the same order as photoPaths, handed to the pager adapter.
     */
    private List pageViews;

    /**
     * @param photoPaths  图片路径
     * @param contentView 父窗口显示所在view
     * @param currentIndex 当前索引
     */
    public PhotoViewerPopup(Activity context,
                            List photoPaths, View contentView, int currentIndex) {
        initialize(context, photoPaths, contentView, currentIndex);
    }

    /**
     * Wraps the URL in a GlideUrl that carries a fixed Referer header, so remote images are
     * requested with that header.
     */
    private com.bumptech.glide.load.model.GlideUrl buildRefererUrl(String url) {
        return new com.bumptech.glide.load.model.GlideUrl(url, new LazyHeaders.Builder()
                .addHeader("Referer", "https://courierapp.example").build());
    }

    /**
     * Shows the popup centred on contentView, then sets its background and focus. The host window
     * alpha drops to 0 while the popup is shown and is set back to 1 on dismiss.
     */
    private void showPopup(Activity context, View contentView) {
        this.contentView = LayoutInflater.from(context)
            .inflate(R.layout.popwindow_photo, null);
        this.popupWindow = new PopupWindow(this.contentView,
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // The contentView parameter only anchors the popup to the activity's window; the popup
        // shows its own freshly inflated this.contentView.
        this.popupWindow.showAtLocation(contentView, Gravity.CENTER, 0, 0);
        ColorDrawable dw = new ColorDrawable(
                Color.TRANSPARENT);
        this.popupWindow.setBackgroundDrawable(dw);
        this.contentView.setFocusableInTouchMode(true);
        this.popupWindow.setFocusable(true);
        this.contentView.setFocusable(true);
        setWindowAlpha(context, 0.0f);
        this.popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(context, 1.0f);
            }
        });
        // 触摸弹窗任意位置即关闭
        this.contentView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Dismissing triggers the alpha restore. popupWindow is then nulled, so a later
                // showPhotoAt cannot re-show this viewer. Returning false lets the touch carry on
                // to the views below.
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                    popupWindow = null;
                    linkedViewer = null;
                }
                return false;
            }
        });

        this.contentView.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // The back key reaches this listener because the popup is focusable and its
                // content view takes focus in touch mode; returning false does not consume the
                // event.
                if (keyCode == KeyEvent.KEYCODE_BACK)
                    if(popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    }
                return false;
            }
        });
    }

    private void initViewPager(Activity context) {
        viewPager = this.contentView.findViewById(R.id.pop_photo_viewpager);

        countView = this.contentView.findViewById(R.id.pop_photo_count);
        // One-based counter over the total; for example, index 0 of 3 paths shows 1/3.
        countView.setText((currentIndex + 1) + "/" + photoPaths.size());

        for (int i = 0; i < photoPaths.size(); i++) {
            View page = LayoutInflater.from(context)
                .inflate(R.layout.viewpager_photo_item, null);
            pageViews.add(page);
            // Only the starting page gets an image at build time; other pages stay empty until
            // they are selected.
            if (i == currentIndex) {
                ImageView photoView = ((View) pageViews.get(i)).findViewById(R.id.photo_item);
                File temp = new File((String) photoPaths.get(i));
                // A path that exists as a file loads from disk, and anything else is treated as a
                // remote URL. Only this initial load sets the DATA disk-cache strategy.
                if (temp.exists()) {
                    Glide.with(context)
                            .load(temp)
                            .diskCacheStrategy(DiskCacheStrategy.DATA)
                            .into(photoView);

                } else {
                    Glide.with(context)
                            .load(buildRefererUrl((String) photoPaths.get(i)))
                            .diskCacheStrategy(DiskCacheStrategy.DATA)
                            .into(photoView);

                }
                photoView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (popupWindow != null && popupWindow.isShowing()) {
                            popupWindow.dismiss();
                            popupWindow = null;
                            linkedViewer = null;
                        }
                    }
                });
            }
        }
        viewPager.setAdapter(new PagerAdpaterOnView(pageViews));
        // Because the start page is selected before the listener is added, onPageSelected does not
        // fire for it, so it isn't loaded a second time.
        viewPager.setCurrentItem(currentIndex);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Each selection reloads that page's image and reattaches the dismiss click, even
                // if the page was loaded before.
                currentIndex = position;
                countView.setText((position + 1) + "/"
                        + photoPaths.size());
                ImageView photoView = (ImageView) ((View) pageViews.get(position)).findViewById(R.id.photo_item);
                File temp = new File((String) photoPaths.get(position));
                if (temp.exists()) {
                    Glide.with(context)
                            .load(temp)
                            .into(photoView);
                } else {
                    Glide.with(context)
                            .load(buildRefererUrl((String) photoPaths.get(position)))
                            .into(photoView);
                }
                photoView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (popupWindow != null && popupWindow.isShowing()) {
                            popupWindow.dismiss();
                            popupWindow = null;
                            linkedViewer = null;
                        }
                    }
                });
            }
        });
    }

    /**
     * Applies the alpha to the activity window and adds FLAG_DIM_BEHIND; showPopup passes 0, and
     * the dismiss listener passes 1.
     */
    public void setWindowAlpha(Activity context, float alpha) {
        WindowManager.LayoutParams params = context.getWindow().getAttributes();
        params.alpha = alpha;
        context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        context.getWindow().setAttributes(params);
    }

    /**
     * 初始化
     *
     * @param photoPaths 图片路径
     * @param contentView 父窗口显示所在view
     * @param currentIndex 当前图片的索引
     */
    public PhotoViewerPopup initialize(Activity context,
                                                List photoPaths, View contentView, int currentIndex) {

        // A fresh page list on each call, so a repeated initialize builds new pages instead of
        // appending to old ones.
        this.pageViews = new ArrayList();
        this.photoPaths = photoPaths;
        this.currentIndex = currentIndex;

        showPopup(context, contentView);

        this.initViewPager(context);
        linkedViewer = this;
        return linkedViewer;
    }

    /**
     * 根据图片所在位置显示到相应的view
     *
     * @param contentView 父窗口显示所在view(即显示本页面View的View)
     * @param position 显示图片索引
     */
    public void showPhotoAt(final Activity context, View contentView,
                            final int position) {

        // Re-shows only a popup that still exists but is hidden, as after the back key. After a
        // touch dismiss popupWindow is null, and nothing is shown.
        if (this.popupWindow != null && !this.popupWindow.isShowing()) {
            setWindowAlpha(context, 0.0f);
            this.popupWindow.showAtLocation(contentView, Gravity.CENTER, 0, 0);
        }
        // Positions equal to the current one, or at or past the page count, are ignored. The
        // change is posted 300 ms later on the popup's content view, so it runs on the UI thread
        // after the re-show, and onPageSelected then loads that photo.
        if (this.currentIndex != position
                && position < this.viewPager.getAdapter().getCount()) {

            this.contentView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    viewPager.setCurrentItem(position);
                }
            }, 300);

        }
    }
}
