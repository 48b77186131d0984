/*
 * Fragment that lists collect orders of one page type, with paged loading, pull-to-refresh and a
 * time-range filter. newInstance stores the page type in the arguments, and initViews reads it.
 * Each request sends the login headers plus Type, Page and TimeType. On success the results are
 * added to the shared orders list (a first page clears it first), page moves forward, the empty
 * view is switched, the refresh spinners stop and the adapter redraws. Resume and pull-to-refresh
 * start again from page 1. Choosing a time range stores its position and starts a refresh.
 */
package com.brirafen.couriers.view.work.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.brirafen.courier.databinding.FragmentNewPackageBinding;
import com.brirafen.courier.db.bean.JiJianBean;
import com.brirafen.courier.net.HttpApiHelper;
import com.brirafen.couriers.adapter.CollectOrderAdapter;
import com.brirafen.couriers.bean.PopTextBean;
import com.brirafen.couriers.utils.EventTracker;
import com.brirafen.couriers.utils.RequestParams;
import com.brirafen.couriers.view.base.BaseFragment;
import com.brirafen.couriers.view.work.activity.CollectWaitingDetailActivity;
import com.brirafen.couriers.widget.popwindow.RecyclerPopWindow;
import com.brirafen.dynetlib.http.subscriber.BaseHttpSubscriber;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import request.RequestBodyBuilder;

import okhttp3.RequestBody;

import mvp.BasePresenter;
import mvp.BaseView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

public class CollectPagerFragment extends BaseFragment<FragmentNewPackageBinding, BaseView, BasePresenter> {
	/**
	 * Stays -1 until initViews reads it from the arguments.
	 */
	private int pageType = -1;
	/**
	 * The next page to request; it moves forward only after a successful response with a non-null
	 * list.
	 */
	private int page = 1;
	private long lastLoadTime = 0;

	private List<JiJianBean> orders = new ArrayList<>();
	private CollectOrderAdapter adapter;

	private ArrayList<PopTextBean> timeOptions = new ArrayList<>();
	private RecyclerPopWindow popWindow;
	/**
	 * Position in timeOptions; 0 is the first option, which starts out selected.
	 */
	private int timeType = 0;

	private void requestOrderList() {
		// The response handler clears and advances from the page this request asked for, not
		// whatever page holds when the response arrives.
		final int requestPage = page;
		// The login header map gets the query fields added and is then built into the request
		// body.
		Map<String, Object> header = RequestParams.getLoginHeaders(context);
		header.put("Type", String.valueOf(pageType));
		header.put("Page", String.valueOf(page));
		header.put("TimeType", String.valueOf(timeType));

		RequestBody requestBody = RequestBodyBuilder.build(header, RequestParams.getAppChannel());
		HttpApiHelper.Companion.commitHttpRequest(HttpApiHelper.Companion.getInstance().getAppApiService().getNewCourierOrderList(requestBody))
				.subscribe(new BaseHttpSubscriber<List<JiJianBean>>() {
					public void handleOrders(List<JiJianBean> results) {
						// Once the activity is gone or finishing, the response is dropped without
						// touching views or the list.
						if (getActivity() != null && !getActivity().isFinishing()) {
							// The first page replaces what was loaded before
							if (requestPage == 1) {
								orders.clear();
							}

							// A null result keeps page unchanged, so the next load-more asks for
							// the same page; an empty list still advances it.
							if (results != null) {
								orders.addAll(results);
								// For example, a response for page 1 sets page to 2, so the next
								// load-more asks for page 2.
								page = requestPage + 1;
							}

							// The empty view depends on the whole list, not only this page, so an
							// empty later page keeps the earlier rows shown.
							if (orders.size() == 0) {
								binding.tvEmpty.setVisibility(View.VISIBLE);
								binding.recyclerView.setVisibility(View.GONE);
							} else {
								binding.tvEmpty.setVisibility(View.GONE);
								binding.recyclerView.setVisibility(View.VISIBLE);
							}

							// Both spinners are stopped whichever gesture started the request.
							binding.lvRefresh.finishLoadmore();
							binding.lvRefresh.finishRefresh();

							adapter.notifyDataSetChanged();
						}
					}

					@Override
					public void onSuccess(List<JiJianBean> results) {
						handleOrders(results);
					}

					@Override
					public void onError(int code, String error) {
						// An error leaves orders and page as they were and only stops the
						// spinners.
						if (getActivity() != null && !getActivity().isFinishing()) {
							binding.lvRefresh.finishLoadmore();
							binding.lvRefresh.finishRefresh();
						}
					}
				});
	}

	private void initRecyclerView() {
		// The adapter gets orders and pageType when it is created, so pageType has to be read from
		// the arguments already.
		adapter = new CollectOrderAdapter(getContext(), orders, pageType);
		adapter.setOnItemClickListener((view, i) -> {
			openOrderDetail(view, i);
		});
		binding.recyclerView.setLayoutManager(new LinearLayoutManager(context));
		binding.recyclerView.setAdapter(adapter);
		binding.lvRefresh.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
			@Override
			public void onLoadmore(RefreshLayout refreshlayout) {
				// Load-more asks for the current page, which the last successful response already
				// moved forward.
				requestOrderList();
			}

			@Override
			public void onRefresh(RefreshLayout refreshlayout) {
				// Going back to page 1 makes the response clear the list before adding the new
				// results.
				page = 1;
				requestOrderList();
			}
		});
	}

	private void openOrderDetail(View v, int i) {
		EventTracker.TrackerHelper.track("PostOrdDetail");
		// i is a position in orders, the list the adapter was built from.
		startActivity(new Intent(getActivity(), CollectWaitingDetailActivity.class)
				.putExtra("PostOrderId", orders.get(i).getPostOrderId()));
	}

	private void onTimeClick(View v) {
		showTimePopup();
	}

	private void onTimeSelected(int position) {
		popWindow.dismiss();
		// timeType is set before autoRefresh, so the refresh's onRefresh resets page and sends the
		// newly chosen range.
		timeType = position;
		binding.tvTime.setText(timeOptions.get(position).getContent());
		binding.lvRefresh.autoRefresh();

		// The flags are kept in step with the choice so that the next popup, built from
		// timeOptions, marks it.
		for (int i = 0; i < timeOptions.size(); i++) {
			if (i == position) {
				timeOptions.get(i).setSelect(true);
			} else {
				timeOptions.get(i).setSelect(false);
			}
		}
	}

	/**
	 * Only "page_type" is read in this class; "param1" holds the title.
	 */
	public static CollectPagerFragment newInstance(String title, int pageType) {
		CollectPagerFragment fragment = new CollectPagerFragment();
		Bundle args = new Bundle();
		args.putString("param1", title);
		args.putInt("page_type", pageType);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Every resume reloads from page 1, so the list is replaced by fresh data.
		page = 1;
		requestOrderList();
	}

	@Override
	public BasePresenter createPresenter() {
		return null;
	}

	@Override
	protected FragmentNewPackageBinding createBinding(LayoutInflater inflater, ViewGroup container) {
		return FragmentNewPackageBinding.inflate(inflater, container, false);
	}

	@Override
	protected void initViews() {
		super.initViews();

		pageType = getArguments().getInt("page_type");

		// The guard keeps a second run of initViews on the same instance from adding the three
		// options again.
		if (timeOptions.isEmpty()) {
			timeOptions.add(new PopTextBean("最近1周", true));
			timeOptions.add(new PopTextBean("最近1个月", false));
			timeOptions.add(new PopTextBean("最近3个月", false));
		}
	}

	@Override
	public void initArguments(Bundle savedInstanceState) {
		initRecyclerView();

		binding.rlTime.setOnClickListener(view -> {
			onTimeClick(view);
		});
	}

	private void showTimePopup() {
		// A new popup is built each time but shares timeOptions, so the selection flags carry over
		// between openings.
		popWindow = new RecyclerPopWindow(context, binding.lvRefresh, timeOptions);
		popWindow.setItems(timeOptions);
		popWindow.showAsDropDown(binding.lvRefresh);
		popWindow.setListener((position) -> {
			onTimeSelected(position);
		});
	}
}
