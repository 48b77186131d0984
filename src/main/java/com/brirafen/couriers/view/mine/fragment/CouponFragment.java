/*
 * Coupon list page that holds two RecyclerViews: one uses CouponAdapter with item_coupon and the
 * other uses CouponAdapter2 with item_coupon2. Both adapters read the same coupons list.
 * updateCoupons refills that list and shows only the view chosen by couponType. It has no
 * presenter.
 */
package com.brirafen.couriers.view.mine.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.brirafen.courier.R;
import com.brirafen.courier.databinding.FragmentCouponBinding;
import com.brirafen.couriers.adapter.CouponAdapter;
import com.brirafen.couriers.adapter.CouponAdapter2;
import com.brirafen.couriers.view.base.BaseFragment;
import com.brirafen.couriers.widget.SwipeItemLayout;
import com.lwb.framelibrary.adapter.divider.RecycleViewDivider;

import java.util.ArrayList;
import java.util.List;

import mvp.BasePresenter;
import mvp.BaseView;

public class CouponFragment extends BaseFragment<FragmentCouponBinding, BaseView, BasePresenter> {

    private CouponAdapter usableAdapter;
    private CouponAdapter2 unusableAdapter;
    /**
     * A single raw list shared by both adapters. updateCoupons changes its contents in place, so
     * the adapters see new data without being rebuilt.
     */
    private List coupons = new ArrayList<>();
    public static CouponFragment newInstance(String title) {
        CouponFragment fragment = new CouponFragment();
        Bundle args = new Bundle();
        // The title is stored under "param1". No code in this class reads it back.
        args.putString("param1", title);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public BasePresenter createPresenter() {
        // Returns null, so nothing in this class may call getPresenter.
        return null;
    }

    @Override
    public void initArguments(Bundle savedInstanceState) {
            // Both lists are set up the same way: a vertical layout, swipe-item touch handling,
            // the adapter, and a 20-unit transparent divider that acts as spacing.
            binding.rvCouponUse.setLayoutManager(new LinearLayoutManager(mContext));
            usableAdapter = new CouponAdapter(mContext, coupons, R.layout.item_coupon);
            binding.rvCouponUse.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(mContext));
            binding.rvCouponUse.setAdapter(usableAdapter);
            binding.rvCouponUse.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.VERTICAL, 20, getResources().getColor(R.color.transparent)));
        binding.rvCouponUseless.setLayoutManager(new LinearLayoutManager(mContext));
        unusableAdapter = new CouponAdapter2(mContext, coupons, R.layout.item_coupon2);
        binding.rvCouponUseless.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(mContext));
        binding.rvCouponUseless.setAdapter(unusableAdapter);
        binding.rvCouponUseless.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.VERTICAL, 20, getResources().getColor(R.color.transparent)));
    }

    @Override
    protected FragmentCouponBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentCouponBinding.inflate(inflater, container, false);
    }

    /**
     * couponType 1 shows the usable list. Any other value, for example 0 or 2, shows the unusable
     * one.
     */
    public void updateCoupons(List couponBeans, int couponType) {
        coupons.clear();
        coupons.addAll(couponBeans);
        // If this runs before initArguments, the data is still stored but the views are left
        // alone. The adapters created later read the already filled list.
        if(usableAdapter != null && unusableAdapter != null){
            if(couponType == 1){
                binding.rvCouponUse.setVisibility(View.VISIBLE);
                binding.rvCouponUseless.setVisibility(View.GONE);
                usableAdapter.notifyDataSetChanged();
            }else {
                binding.rvCouponUse.setVisibility(View.GONE);
                binding.rvCouponUseless.setVisibility(View.VISIBLE);
                unusableAdapter.notifyDataSetChanged();
            }
        }
    }
}
