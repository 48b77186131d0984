/*
 * Shows one type of dispatch orders as a paged list with pull-to-refresh and load-more. The list
 * and its adapter share the orders list, which showItems fills in place. initViews reads the page
 * type from the arguments, and initArguments wires the list, the refresh listener and the item
 * clicks, then starts an automatic refresh. Each refresh or load-more calls the presenter's
 * loadParams; getParams supplies the request fields, and showItems takes the returned rows.
 * Tapping a row opens its detail screen.
 */
package com.brirafen.couriers.view.work.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.brirafen.courier.databinding.FragmentPackageBinding;
import com.brirafen.couriers.adapter.DispatchNewTypeAdapter;
import com.brirafen.couriers.bean.DispatchOrderBean;
import com.brirafen.couriers.control.presenter.ParamsPresenter;
import com.brirafen.couriers.utils.EventTracker;
import com.brirafen.couriers.utils.RequestParams;
import com.brirafen.couriers.utils.TimeUtils;
import com.brirafen.couriers.view.base.BaseFragment;
import com.brirafen.couriers.view.work.activity.DispatchInfoActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.callback.ParamsView;

import mvp.BaseView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

public class DispatchPagerFragment extends BaseFragment<FragmentPackageBinding, BaseView, ParamsPresenter> implements
        ParamsView {

    /**
     * Argument key shared by newInstance, which writes the page type, and initViews, which reads
     * it back; the two must match or pageType stays -1.
     */
    private static final String PAGE_TYPE = "page_type";
    private DispatchNewTypeAdapter adapter;
    private int pageType = -1;
    /**
     * Next page to request, starting at 1; only showItems advances it, and only onRefresh resets
     * it.
     */
    private int page = 1;
    private int status = 0;
    /**
     * The adapter is built over this same list instance, so showItems changes it in place and then
     * notifies the adapter, rather than replacing it.
     */
    private List<DispatchOrderBean> orders = new ArrayList<>();
    private String refreshTime;
    private Boolean refreshing = false;

    @Override
    public ParamsPresenter createPresenter() {
        return new ParamsPresenter(context);
    }

    @Override
    protected FragmentPackageBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentPackageBinding.inflate(inflater, container, false);
    }

    @Override
    protected void initViews() {
        super.initViews();
        if (getArguments() != null) {
            pageType = getArguments().getInt(PAGE_TYPE, -1);
        }
    }

    @Override
    public void initArguments(Bundle savedInstanceState) {
        // Needs binding to exist already, and it creates the adapter that setupListeners uses
        // next.
        adapter = new DispatchNewTypeAdapter(context, orders);
        binding.lvListView.setLayoutManager(new LinearLayoutManager(context));
        binding.lvListView.setAdapter(adapter);
        refreshTime = TimeUtils.getCurrentYearMonthChinese();
        setupListeners();
    }

    private void setupListeners() {
        binding.lvRefresh.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                getPresenter().loadParams();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh restarts paging, so the next getParams sends Page=1.
                page = 1;
                status = 0;
                refreshTime = TimeUtils.getCurrentYearMonthChinese();
                refreshing = true;
                getPresenter().loadParams();
            }
        });
        adapter.setOnItemClickListener(this::openOrderDetail);
        // Fires onRefresh, so the first page loads as soon as the listeners are in place.
        binding.lvRefresh.autoRefresh();
    }

    @Override
    public Map getParams() {
        // Starts from the login headers and adds the paging fields; the same page value goes under
        // both Page and PageIndex.
        Map map = RequestParams.getLoginHeaders(context);
        map.put("Type", String.valueOf(pageType));
        map.put("Page", String.valueOf(page));
        map.put("PageIndex", String.valueOf(page));
        map.put("PageSize", String.valueOf(10));
        return map;
    }

    @Override
    public void showItems(List datas) {
        if (datas != null) {
            // Old rows are dropped only when the response answers a refresh for page 1; load-more
            // responses are appended.
            if (refreshing && page == 1) {
                orders.clear();
            }
            // The page moves on only when rows arrive. If page 1 brings 10 rows, page becomes 2
            // and the next load-more sends Page=2. An empty reply leaves the page unchanged, so
            // the same page is asked for again.
            if (datas.size() > 0) {
                page++;
                orders.addAll(datas);
            }
            if (orders.size() == 0) {
                binding.tvEmpty.setVisibility(View.VISIBLE);
                binding.lvListView.setVisibility(View.GONE);
            } else {
                binding.tvEmpty.setVisibility(View.GONE);
                binding.lvListView.setVisibility(View.VISIBLE);
            }
            adapter.notifyDataSetChanged();
        }
        // Runs even when datas is null, so the refresh and load-more indicators stop either way.
        binding.lvRefresh.finishLoadmore();
        binding.lvRefresh.finishRefresh();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops Glide's in-memory image cache once the list's views are gone.
        Glide.get(getContext()).clearMemory();
    }

    private void openOrderDetail(View view, int position) {
        // Guards the orders.get calls against a click that arrives while the list is empty.
        if (orders.size() > 0) {
            EventTracker.trackerHelper.track("SendOrderDetail");
            startActivity(new Intent(context, DispatchInfoActivity.class)
                    .putExtra("SendOrderId", orders.get(position).getSendOrderId())
                    .putExtra("Status", orders.get(position).getStatus()));
        }
    }

    /**
     * The title is stored under "param1" but never read in this class.
     */
    public static DispatchPagerFragment newInstance(String title, int pageType) {
        DispatchPagerFragment fragment = new DispatchPagerFragment();
        Bundle args = new Bundle();
        args.putString("param1", title);
        args.putInt(PAGE_TYPE, pageType);
        fragment.setArguments(args);
        return fragment;
    }
}
