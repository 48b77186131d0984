/*
 * Shows a paged list of boxes sorted by distance, and lets the user open a box's details, open its
 * follow screen, or toggle whether they follow it. The fragment is the view of a
 * PageListPresenter. It gives the presenter latitude and longitude from the host
 * LeaseBoxSelectActivity, the current page number and the follow parameters, and the presenter
 * sends results back through showBoxList and onFollowResult. pageType picks the loader: 0 calls
 * loadNearby and any other value calls loadMore. Load-more moves to the next page before loading,
 * while pull-to-refresh resets to page 1 and starts the activity's location permission request.
 */
package com.brirafen.couriers.view.lease.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.brirafen.courier.R;
import com.brirafen.courier.databinding.FragmentLeaseSelectBinding;
import com.brirafen.courier.db.bean.ResponseBooleanBean;
import com.brirafen.couriers.adapter.SmartAdapter;
import com.brirafen.couriers.bean.SmartBox;
import com.brirafen.couriers.control.presenter.PageListPresenter;
import com.brirafen.couriers.utils.EventTracker;
import com.brirafen.couriers.utils.RequestParams;
import com.brirafen.couriers.view.base.BaseFragment;
import com.brirafen.couriers.view.lease.activity.FollowBoxInfoActivity;
import com.brirafen.couriers.view.lease.activity.LeaseBoxSelectActivity;
import com.brirafen.couriers.view.lease.activity.SmartBoxInfoActivity;
import com.brirafen.couriers.widget.dialog.LoadingDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import app.callback.BalanceView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

public class LeaseSelectFragment extends BaseFragment<FragmentLeaseSelectBinding, BalanceView, PageListPresenter> implements BalanceView {

    private SmartAdapter adapter;
    /**
     * The same list object is handed to the adapter, and the shown code only clears and refills it
     * in place, never reassigns it.
     */
    private List<SmartBox> boxes = new ArrayList<>();

    /**
     * One-based page read by the presenter through getPageNumber; refresh resets it to 1 and
     * load-more raises it before requesting.
     */
    private int pageNumber = 1;
    private LeaseBoxSelectActivity activity;
    private LoadingDialog loadingDialog;

    /**
     * Stays 0 until initViews reads the argument; 0 selects loadNearby, any other value selects
     * loadMore.
     */
    private int pageType = 0;
    /**
     * Set by onFollowClick; getFollowParams and onFollowResult dereference it, so they expect a
     * follow click to have happened first.
     */
    private SmartBox tmpBox;

    public static LeaseSelectFragment newInstance(String title, int pageType) {
        LeaseSelectFragment fragment = new LeaseSelectFragment();
        Bundle args = new Bundle();
        args.putString("param1", title);
        args.putInt("page_type", pageType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initViews() {
        super.initViews();
        // A missing "page_type" falls back to 0, the nearby loader; getArguments is non-null when
        // the fragment came from newInstance.
        pageType = getArguments().getInt("page_type", 0);
    }

  @Override
    protected FragmentLeaseSelectBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentLeaseSelectBinding.inflate(inflater, container, false);
    }

    @Override
    public void initArguments(Bundle arguments) {
        // The cast requires the host to be a LeaseBoxSelectActivity, or it throws
        // ClassCastException; location values and the permission request go through this
        // reference.
        activity = (LeaseBoxSelectActivity) getActivity();
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new SmartAdapter(context, boxes);
        binding.recyclerView.setAdapter(adapter);
        adapter.setListener(new SmartAdapter.OnSmartActionListener() {
            @Override
            public void onLeaseClick(int position) {
                // Each id is concatenated with "" so it is sent as a String extra.
                startActivity(new Intent(context, SmartBoxInfoActivity.class)
                        .putExtra("params_one", boxes.get(position).getDeviceGroupId() + "")
                        .putExtra("params_two", boxes.get(position).getStationId() + "")
                        .putExtra("params_three", boxes.get(position).getDeviceGroupSN() + "")
                        .putExtra("params_five", boxes.get(position).getDeviceId() + ""));
            }

            @Override
            public void onFollowClick(int position) {
                // Remember the clicked box so that getFollowParams and onFollowResult, which the
                // presenter calls later, act on the same item.
                tmpBox = boxes.get(position);

                activity.setLocated(false);
                getPresenter().submitSelection();
            }

            @Override
            public void onAppointmentClick(int position) {
                startActivity(new Intent(context, FollowBoxInfoActivity.class)
                        .putExtra("params_one", boxes.get(position).getDeviceGroupId() + "")
                        .putExtra("params_two", boxes.get(position).getStationId() + "")
                        .putExtra("params_three", boxes.get(position).getDeviceGroupSN() + "")
                        .putExtra("params_five", boxes.get(position).getDeviceId() + ""));
            }
        });

        binding.refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // The page is raised before the request, so the presenter reads the next page
                // through getPageNumber.
                pageNumber += 1;
                if (pageType == 0) {
                    getPresenter().loadNearby(false);
                } else {
                    getPresenter().loadMore(false);
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNumber = 1;
                // No presenter call is made here; this only resets the page and starts the
                // activity's permission request.
                activity.requestLocationPermission();
            }
        });

        // The first load passes true, while load-more passes false.
        if (pageType == 0) {
            getPresenter().loadNearby(true);
        } else {
            getPresenter().loadMore(true);
        }

    }

  @Override
    public PageListPresenter createPresenter() {
        return new PageListPresenter(context);
    }

    @Override
    public double getLatitude() {
        return activity.getLatitude();
    }

    @Override
    public double getLongitude() {
        return activity.getLongitude();
    }

    @Override
    public int getPageNumber() {
        return pageNumber;
    }

    /**
     * Request parameters that toggle the follow state of the selected box.
     */
    @Override
    public Map getFollowParams() {
        // Starts from the login headers and adds the box fields. IsFollow carries the inverse of
        // the current state, so a box now followed sends "false".
        Map map = RequestParams.getLoginHeaders(context);
        map.put("DeviceGroupSN", tmpBox.getDeviceGroupSN());
        map.put("IsFollow", !tmpBox.isFollow() + "");
        return map;
    }

    @Override
    public void onFollowResult(ResponseBooleanBean bean) {
        if (bean.isExcuteResult()) {
            // The index is looked up before the toggle. If tmpBox is no longer in boxes, for
            // example after a refresh cleared the list, indexOf gives -1 and the row update is
            // skipped, but the object's state still flips.
            int index = boxes.indexOf(tmpBox);
            tmpBox.setFollow(!tmpBox.isFollow());
            if (index >= 0) {
                adapter.notifyItemChanged(index);
            }
            // Checked after the toggle, so the event names the new state.
            if (tmpBox.isFollow()) {
                EventTracker.helper.track("RentBoxLike");
            } else {
                EventTracker.helper.track("RentBoxUnlike");
            }
        }
    }

    @Override
    public void showLoading() {
        // Created on first use and then reused for later loads.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(context);
        }
        loadingDialog.show();
    }

    @Override
    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void showBoxList(List lists) {
        // Both indicators are stopped, whichever gesture started the load.
        binding.refreshLayout.finishRefresh();
        binding.refreshLayout.finishLoadmore();
        // Page 1 replaces the contents; later pages append to them.
        if (pageNumber == 1) {
            boxes.clear();
        }
        // A null result adds nothing, but the empty view is still updated.
        if (lists != null) {
            boxes.addAll(lists);

            // Nearest boxes first
            Collections.sort(boxes, new Comparator<SmartBox>() {
                // Returns 1 when l1 is farther, -1 when nearer and 0 when equal. For distances 3
                // and 1 it returns 1, so the box at 1 comes first. The whole list is sorted again
                // after each page, so new rows can move above earlier ones.
                public int compareByDistance(SmartBox l1, SmartBox l2) {
                    if (l1.getDistance() == l2.getDistance())
                        return 0;
                    else {
                        return l1.getDistance() >= l2.getDistance() ? 1 : -1;
                    }
                }

                @Override
                public int compare(SmartBox l1, SmartBox l2) {
                    return compareByDistance(l1, l2);
                }
            });

            adapter.notifyDataSetChanged();
        }
        updateEmptyView();
    }

    private void updateEmptyView() {
        // The tip text depends on pageType, the same switch that picks the loader.
        if (boxes == null || boxes.size() <= 0) {
            binding.fullBaseNoData.setVisibility(View.VISIBLE);
            binding.recyclerView.setVisibility(View.GONE);
            if (pageType == 0) {
                binding.fullBaseNoDataTvTwo.setText(R.string.no_have_attention_box_tips);
            } else {
                binding.fullBaseNoDataTvTwo.setText(R.string.no_have_nearby_box_tips);
            }
        } else {
            binding.fullBaseNoData.setVisibility(View.GONE);
            binding.recyclerView.setVisibility(View.VISIBLE);
        }
    }
}
