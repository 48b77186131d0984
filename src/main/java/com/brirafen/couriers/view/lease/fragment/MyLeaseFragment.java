/*
 * Shows a paged list of the user's orders for one page type and opens the matching detail screen
 * when a row is tapped. The fragment is the view of a PageTypePresenter. Each loadTypedList call
 * lets the presenter read getPageType and getPageNumber, and the rows come back through
 * showOrderList. Refresh sets page 1 and load-more raises the page before the same call; page 1
 * clears the list, and later pages append to it.
 */
package com.brirafen.couriers.view.lease.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.brirafen.courier.databinding.FragmentMyLeaseBinding;
import com.brirafen.couriers.adapter.MyLeaseAdapter;
import com.brirafen.couriers.bean.LeaseOrderBean;
import com.brirafen.couriers.control.presenter.PageTypePresenter;
import com.brirafen.couriers.view.base.BaseFragment;
import com.brirafen.couriers.view.lease.activity.FollowOrderInfoActivity;
import com.brirafen.couriers.view.lease.activity.LeaseOrderInfoActivity;
import com.lwb.framelibrary.adapter.BaseRecycleAdapter;

import java.util.ArrayList;
import java.util.List;

import app.callback.CountView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

public class MyLeaseFragment extends BaseFragment<FragmentMyLeaseBinding, CountView, PageTypePresenter> implements CountView {

    private MyLeaseAdapter adapter;
    /**
     * Handed to the adapter and only changed in place, so the adapter sees each clear and append
     * after it is notified.
     */
    private List<LeaseOrderBean> orders = new ArrayList<>();
    private int pageNumber = 1;
    /**
     * Read in initViews; it reaches the presenter through getPageType.
     */
    private int pageType;

    public static MyLeaseFragment newInstance(String title, int pageType) {
        MyLeaseFragment fragment = new MyLeaseFragment();
        Bundle args = new Bundle();
        args.putString("param1", title);
        args.putInt("page_type", pageType);
        fragment.setArguments(args);
        return fragment;
    }

  @Override
    public PageTypePresenter createPresenter() {
        return new PageTypePresenter(context);
    }

    @Override
    protected FragmentMyLeaseBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentMyLeaseBinding.inflate(inflater, container, false);
    }

    @Override
    protected void initViews() {
        super.initViews();
        // With no default given, a missing "page_type" reads as 0.
        pageType = getArguments().getInt("page_type");
    }

    @Override
    public void initArguments(Bundle arguments) {
        adapter = new MyLeaseAdapter(context, orders);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(context));
        binding.recyclerView.setAdapter(adapter);

        binding.refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // Raised before the call, so the presenter requests the next page.
                pageNumber += 1;
                getPresenter().loadTypedList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh uses the same loader as load-more; only the page number differs.
                pageNumber = 1;
                getPresenter().loadTypedList();
            }
        });

        adapter.setOnItemClickListener(new BaseRecycleAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Type 1 is a lease order, anything else a follow order
                if (orders.get(position).getType() == 1) {
                    startActivity(new Intent(context, LeaseOrderInfoActivity.class)
                            .putExtra("params_one", orders.get(position).getOrderId()));
                } else {
                    startActivity(new Intent(context, FollowOrderInfoActivity.class)
                            .putExtra("params_one", orders.get(position).getOrderId()));
                }

            }
        });

        // The first load runs with pageNumber still at 1, so its result replaces the empty list.
        getPresenter().loadTypedList();
    }

    @Override
    public int getPageType() {
        return pageType;
    }

    @Override
    public int getPageNumber() {
        return pageNumber;
    }

    @Override
    public void showOrderList(List ordersList) {
        // Both indicators are stopped, whichever gesture started the load.
        binding.refreshLayout.finishLoadmore();
        binding.refreshLayout.finishRefresh();
        // Clearing and notifying at once on page 1 removes the old rows even when the result is
        // null.
        if (pageNumber == 1) {
            orders.clear();
            adapter.notifyDataSetChanged();
        }
        // A null result leaves the current rows unchanged, apart from the clear already done on
        // page 1.
        if (ordersList == null) return;
        orders.addAll(ordersList);
        adapter.notifyDataSetChanged();
    }
}
