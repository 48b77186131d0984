/*
 * A drop-down popup that shows a caller's RecyclerView adapter as a vertical list. The constructor
 * inflates the view binding, sizes the window to dim480 square and wires the adapter into rvDatas.
 * toggleDropDown then shows or hides the popup under an anchor view, narrowing it to the anchor's
 * width.
 */
package com.brirafen.couriers.widget.popwindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brirafen.courier.R;
import com.brirafen.courier.databinding.LayoutPopListBinding;

/**
 * Adapter弹窗组件（使用Adapter构建RecyclerView）
 */
public class AdapterPopWindow extends PopupWindow {
    Context context;
    private LayoutPopListBinding binding;
    public RecyclerView.Adapter adapter;

    public AdapterPopWindow(Context context, RecyclerView.Adapter adapter) {
        super(context);
        this.context = context;
        binding = LayoutPopListBinding.inflate(LayoutInflater.from(context));
        setContentView(binding.getRoot());
        // 设置弹窗尺寸
        setWidth((int) this.context.getResources().getDimension(R.dimen.dim480));
        setHeight((int) this.context.getResources().getDimension(R.dimen.dim480));
        setBackgroundDrawable(new ColorDrawable());
        // The popup does not take focus, so key events stay with the underlying window while the
        // list is open.
        setFocusable(false);
        setOutsideTouchable(true);
        setTouchable(true);
        // Returning true for ACTION_OUTSIDE stops PopupWindow's own outside-touch dismissal, so
        // the popup closes only through toggleDropDown or dismiss().
        setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    return true;
                }
                return false;
            }
        });
        this.adapter = adapter;
        initRecyclerView();
        setupListeners();
    }
    
    private void setupListeners() {
    
    }
    
    
    private void initRecyclerView() {
        // 创建一个线性布局管理器
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this.context, RecyclerView.VERTICAL, false);
        // 将布局管理器设置给 RecyclerView
        binding.rvDatas.setLayoutManager(layoutManager);
        binding.rvDatas.setAdapter(adapter);
    }
    
    public void toggleDropDown(View view) {
        if (!isShowing()) {  // 如果弹窗未显示，则显示并关联到view
            // 获取目标view的宽度（像素），设置给弹窗
            int viewWidth = view.getWidth();
            if (viewWidth > 0) {
                // The width is the smaller of the anchor's width and dim480. With dim480 at 480px,
                // a 300px anchor gives 300 and a 600px anchor gives 480. An anchor not yet
                // measured (width 0) keeps the previous width.
                setWidth(Math.min(viewWidth, (int) context.getResources().getDimension(R.dimen.dim480)));
            }
            showAsDropDown(view, -15, 0);
        } else {
            dismiss();  // 如果已显示，则隐藏
        }
    }
}
