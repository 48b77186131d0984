/*
 * Shows search results for a keyword in one of two modes chosen by pageType. Mode 0 lists dispatch
 * orders page by page via loadOrders, and mode 1 lists collect orders from a single searchOrders
 * call. startSearch clears the mode's list, attaches the matching adapter and calls autoRefresh.
 * The refresh listener then resets pageNo to 1 and asks the presenter, while load-more advances
 * pageNo. The presenter answers through showDispatchOrders, which appends pages, or
 * showSearchResult, which replaces the list, and finishRefreshing stops the refresh and load-more
 * indicators. Tapping an item opens the detail screen for that order.
 */
package com.brirafen.couriers.view.search.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.brirafen.courier.R;
import com.brirafen.courier.databinding.FragmentOrderSearchBinding;
import com.brirafen.courier.db.bean.ExpressOrderBean;
import com.brirafen.courier.db.bean.JiJianBean;
import com.brirafen.couriers.adapter.CollectSearchOrderAdpater;
import com.brirafen.couriers.adapter.DispatchTypeAdapter2;
import com.brirafen.couriers.control.presenter.OrderListPresenter2;
import com.brirafen.couriers.utils.InputValidator;
import com.brirafen.couriers.utils.ToastUtils;
import com.brirafen.couriers.view.base.BaseFragment;
import com.brirafen.couriers.view.work.activity.CollectWaitingDetailActivity;
import com.brirafen.couriers.view.work.activity.DispatchInfoActivity;
import com.lwb.framelibrary.adapter.BaseRecycleAdapter;

import java.util.ArrayList;
import java.util.List;

import app.callback.CourierListView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

//搜索结果列表
public class OrderSearchListFragment extends BaseFragment<FragmentOrderSearchBinding, CourierListView, OrderListPresenter2> implements CourierListView {

    private CollectSearchOrderAdpater searchOrderAdapter;
    private DispatchTypeAdapter2 dispatchAdapter;

    /**
     * Each list is handed to its adapter once, so it is cleared and refilled in place rather than
     * replaced.
     */
    List collectOrders = new ArrayList();//寄件搜索
    List dispatchOrders = new ArrayList();//派件搜索
    List pendingOrders = new ArrayList();

    //page
    private int pageNo = 1;
    private boolean hasLoaded = false;

    /**
     * 0 selects dispatch orders and 1 collect orders; any other value attaches no adapter and
     * sends no request.
     */
    private int pageType = 0;
    private String keyword = "";

    /**
     * The keyword travels under "params3" and the mode under "page_type"; the title under "param1"
     * is not read in initArguments.
     */
    public static OrderSearchListFragment newInstance(String title, int pageType, String keyword) {
        OrderSearchListFragment fragment = new OrderSearchListFragment();
        Bundle args = new Bundle();
        args.putString("param1", title);
        args.putInt("page_type", pageType);
        args.putString("params3", keyword);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void initArguments(Bundle bundle) {
        // Adapters wrap the list objects themselves, so later clear and addAll calls show up after
        // notifyDataSetChanged.
        dispatchAdapter = new DispatchTypeAdapter2(context, dispatchOrders);
        searchOrderAdapter = new CollectSearchOrderAdpater(context, collectOrders);
        binding.srRefresh.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // pageNo is advanced before the request; in mode 1 searchOrders receives no page
                // argument, so load-more asks for the same search again.
                pageNo++;
                hasLoaded = true;
                requestOrders(keyword, pageType, pageNo);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNo = 1;
                hasLoaded = true;
                // With no keyword yet, the indicator is stopped and no request is made.
                if (InputValidator.isBlank(keyword)) {
                    binding.srRefresh.finishRefresh();
                    return;
                }
                requestOrders(keyword, pageType, pageNo);
            }
        });
        searchOrderAdapter.setOnItemClickListener((view, position) -> openCollectDetail(view, position));
        // Arguments are read after the listeners are set, so a non-blank keyword can start the
        // search at once through the refresh listener.
        keyword = getArguments().getString("params3");
        pageType = getArguments().getInt("page_type");
        if (InputValidator.isNotBlank(keyword)) {
            startSearch(keyword, pageType);
        }
    }

    private void requestOrders(String keyword, int pageType, int pageNo) {
        if (pageType == 0) {
            getPresenter().loadOrders(keyword, pageNo);
        } else if (pageType == 1) {
            getPresenter().searchOrders(keyword);
        }
    }

    private void openCollectDetail(View view, int position) {
        // position indexes collectOrders, which showSearchResult fills with JiJianBean items for
        // mode 1.
        startActivity(new Intent(context, CollectWaitingDetailActivity.class).putExtra("PostOrderId", ((JiJianBean) collectOrders.get(position)).getPostOrderId()));
    }

    @Override
    protected void initData() {
        super.initData();
        dispatchAdapter.setOnItemClickListener(new BaseRecycleAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                // The tapped order's SendOrderId and Status are passed to the dispatch info
                // screen.
                startActivity(new Intent(context, DispatchInfoActivity.class).putExtra("SendOrderId", ((ExpressOrderBean) dispatchOrders.get(position)).getSendOrderId()).putExtra("Status", ((ExpressOrderBean) dispatchOrders.get(position)).getStatus()));
            }
        });
    }

    @Override
    protected FragmentOrderSearchBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentOrderSearchBinding.inflate(inflater, container, false);
    }

    @Override
    public int getPageNumber() {
        // Exposes the current page so the presenter can read it when building a request.
        return pageNo;
    }

    @Override
    public OrderListPresenter2 createPresenter() {
        return new OrderListPresenter2(context);
    }

    @Override
    public void showSearchResult(List orderBeanList) {
        // On a null or empty result only a toast is shown and collectOrders is not touched here.
        if (orderBeanList == null || orderBeanList.size() == 0) {
            ToastUtils.displayToast(context, getString(R.string.no_order_info));
        } else {
            collectOrders.clear();
            collectOrders.addAll(orderBeanList);
            searchOrderAdapter.notifyDataSetChanged();
            binding.srRefresh.finishLoadmore();
            binding.srRefresh.finishRefresh();
        }

    }

    /**
     * Can be called again with a new keyword: it stores the keyword and mode, resets hasLoaded,
     * swaps the adapter and re-runs the refresh.
     */
    public void startSearch(String keyword, int pageType) {
        this.keyword = keyword;
        this.pageType = pageType;
        this.hasLoaded = false;
        if (pageType == 0) {
            dispatchOrders.clear();
            binding.rvSearch.setLayoutManager(new LinearLayoutManager(context));
            binding.rvSearch.setAdapter(dispatchAdapter);

        } else if (pageType == 1) {
            collectOrders.clear();
            binding.rvSearch.setLayoutManager(new LinearLayoutManager(context));
            binding.rvSearch.setAdapter(searchOrderAdapter);
        }
        // autoRefresh leads to onRefresh, which sets pageNo to 1 and sends the request for the
        // stored keyword and mode.
        binding.srRefresh.autoRefresh();
    }


    @Override
    public void finishRefreshing() {
        binding.srRefresh.finishLoadmore();
        binding.srRefresh.finishRefresh();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Glide's in-memory image cache is cleared whenever this view is torn down.
        Glide.get(getContext()).clearMemory();
    }

    @Override
    public void showDispatchOrders(List expressOrderBeans) {
        // Page 1 replaces the list and later pages append. For example, after two pages of 10 the
        // list holds 20, and after a refresh it holds only the new page's items. An empty page
        // still stops the indicators and notifies the adapter.
        if (pageNo == 1) {
            dispatchOrders.clear();
        }
        hasLoaded = true;
        binding.srRefresh.finishLoadmore();
        binding.srRefresh.finishRefresh();
        if (expressOrderBeans != null && expressOrderBeans.size() > 0) {
            dispatchOrders.addAll(expressOrderBeans);
        }
        dispatchAdapter.notifyDataSetChanged();
    }
}
