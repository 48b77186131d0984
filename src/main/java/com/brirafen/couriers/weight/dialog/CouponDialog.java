/*
 * Shows a scrolling list of coupons in a dialog whose window is transparent and placed 60% of the
 * screen height down from the top. onCreate builds the list and its CouponAdapter over one shared
 * ArrayList. addCoupons appends to that same list and refreshes the adapter, so coupons can only
 * be added after show() or create() has run onCreate. The close icon dismisses the dialog.
 */
package com.brirafen.couriers.weight.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brirafen.courier.R;
import com.brirafen.couriers.adapter.CouponAdapter;
import com.brirafen.couriers.utils.DisplayUtils;
import com.brirafen.couriers.widget.SwipeItemLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 优惠券
 */

public class CouponDialog extends Dialog implements View.OnClickListener {

    ImageView closeView;
    RecyclerView recyclerView;

    CouponAdapter adapter;
    private List coupons;



    public CouponDialog(Context context) {
        super(context);
    }


    public void addCoupons(List couponBeanList) {
        // Appends rather than replaces, so repeated calls add up, duplicates included.
        coupons.addAll(couponBeanList);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_msg_close:
            case R.id.dialog_msg_cancel:
                dismiss();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View mainView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_coupon, null);

        setContentView(mainView);
        // Only outside touches are blocked; setCancelable keeps its default, so the back key still
        // closes the dialog.
        setCanceledOnTouchOutside(false);
        // The transparent window background leaves only the layout's own drawing visible.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        coupons = new ArrayList();

        closeView = mainView.findViewById(R.id.dialog_msg_close);
        recyclerView = mainView.findViewById(R.id.rv_main);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new CouponAdapter(getContext(), coupons, R.layout.item_coupon);

        // The SwipeItemLayout touch listener must be attached to the RecyclerView itself so the
        // rows can receive its gestures.
        recyclerView.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(getContext()));
        recyclerView.setAdapter(adapter);

        closeView.setOnClickListener(this);

        Window window = getWindow();
        window.setGravity(Gravity.TOP);
        WindowManager.LayoutParams winLayoutParams = window.getAttributes();
        // With Gravity.TOP, y is the offset from the top edge. For example, a 2000 px tall screen
        // gives y = 1200, and the cast drops any fraction.
        winLayoutParams.y = (int) (DisplayUtils.getScreenHeight(getContext()) * 0.6);
        window.setAttributes(winLayoutParams);
    }

}
