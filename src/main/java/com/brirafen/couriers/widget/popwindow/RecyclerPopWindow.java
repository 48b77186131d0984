/*
 * A popup as wide as the screen that lists items in a RecyclerView through PopTextAdpater, with an
 * overlay view that dismisses it when tapped. Item clicks travel from the adapter through
 * notifyItemSelected to the ItemClickListener. setItems swaps in a new adapter and rebinds the
 * click handler. dismiss also restores the host Activity window's alpha to 1.0.
 */
package com.brirafen.couriers.widget.popwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brirafen.courier.R;
import com.brirafen.couriers.adapter.PopTextAdpater;
import com.brirafen.couriers.utils.DisplayUtils;

import java.util.ArrayList;

// 通用RecyclerView弹窗
public class RecyclerPopWindow extends PopupWindow {
    Context context;
    private RecyclerView recyclerView;
    private View contentView;
    private View overlayView;
    public ItemClickListener listener;
    private ArrayList items;
    private PopTextAdpater adapter;
    private LayoutInflater inflater;

    public interface ItemClickListener {
        void onItemSelected(int position);
    }


    public RecyclerPopWindow(Context context, ViewGroup parentView, ArrayList items) {
        super(context);
        this.context = context;
        this.items = items;

        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.recycler_view,
                parentView, false);
        setContentView(contentView);
        setWidth(DisplayUtils.getScreenWidth(this.context));
        // The height is read once from parentView here, so a parent that is not yet laid out gives
        // a height of 0.
        setHeight(parentView.getHeight());
        setBackgroundDrawable(new ColorDrawable());
        setFocusable(true);
        setOutsideTouchable(true);
        setTouchable(true);
        // Consuming ACTION_OUTSIDE blocks PopupWindow's outside-touch dismissal, which leaves the
        // overlay view as the tap-to-close path.
        setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    return true;
                }
                return false;
            }
        });

        initViews();
        bindItemClick();
    }

    private void setWindowAlpha(float expectAlpha) {
        // context is cast to Activity, so this only works when the popup was created with an
        // Activity context.
        WindowManager.LayoutParams lp = ((Activity) context).getWindow()
                .getAttributes();
        lp.alpha = expectAlpha;
        ((Activity) context).getWindow().setAttributes(lp);
    }

    private void bindItemClick() {
        adapter.setOnItemClickListener((view, position) -> notifyItemSelected(view, position));
    }

    private void initViews() {
        recyclerView = (RecyclerView) contentView
                .findViewById(R.id.recycler_view);
        overlayView = contentView.findViewById(R.id.view);
        // 创建一个线性布局管理器
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);

        recyclerView.setLayoutManager(layoutManager);
        adapter = new PopTextAdpater(context, items);
        recyclerView.setAdapter(adapter);
        overlayView.setOnClickListener(view -> onOverlayClicked(view));
    }

    private void notifyItemSelected(View view, int position) {
        // Only the position is forwarded, and the listener is called without a check, so
        // setListener must come first.
        listener.onItemSelected(position);
    }

    private void onOverlayClicked(View view) {
        dismiss();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // The alpha is reset after the window is gone, so the host screen returns to full opacity.
        setWindowAlpha(1.0f);
    }

    // 公开方法：设置列表数据
    public void setItems(ArrayList items) {
        this.items = items;
        adapter = new PopTextAdpater(context, items);
        recyclerView.setAdapter(adapter);
        // The new adapter has no click listener yet, so it is bound again here; without this, item
        // clicks would go unreported.
        bindItemClick();
    }

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }
}
