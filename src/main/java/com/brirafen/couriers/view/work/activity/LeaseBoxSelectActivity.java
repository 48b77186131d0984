/*
 * Lists rentable smart boxes, sorted by distance from the courier's current position, one page at
 * a time. initViews asks for location permission through RxPermissions; if it is granted the
 * location client starts, and each location received triggers the presenter's loadBoxes and stops
 * the client. pageNum and the coordinates are exposed through the contract's view getters, and
 * results come back to showBoxes, which merges and sorts them and then shows either the list or
 * the empty placeholder. Pull-to-refresh asks for a new location and restarts at page 1, while
 * load-more only advances the page and reuses the stored coordinates.
 */
package com.brirafen.couriers.view.work.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.brirafen.courier.R;
import com.brirafen.couriers.adapter.SmartAdpater;
import com.brirafen.couriers.bean.SmartBox;
import com.brirafen.couriers.mvp.contract.LeaseBoxSelectContract;
import com.brirafen.couriers.mvp.presenter.LeaseBoxSelectPresenter;
import com.brirafen.couriers.utils.PermissionObserver;
import com.brirafen.couriers.view.base.BaseManyActivity;
import com.brirafen.couriers.widget.dialog.LoadingDialog;
import com.lwb.framelibrary.avtivity.mvp.BasePresenter;
import com.lwb.framelibrary.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class LeaseBoxSelectActivity extends BaseManyActivity implements LeaseBoxSelectContract.LeaseBoxView {

    @BindView(R.id.rl_search)
    RelativeLayout rlSearch;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.fullBase_no_data_iv)
    ImageView fullBaseNoDataIv;
    @BindView(R.id.fullBase_no_data_tv_one)
    TextView fullBaseNoDataTvOne;
    @BindView(R.id.fullBase_no_data_tv_two)
    TextView fullBaseNoDataTvTwo;
    @BindView(R.id.fullBase_no_data)
    RelativeLayout fullBaseNoData;

    private SmartAdpater adapter;
    /**
     * This is the same list instance given to the adapter, so it is changed in place and never
     * replaced.
     */
    private List<SmartBox> boxes = new ArrayList<>();
    public LocationClient locationClient = null;
    private LocationReceiver locationListener = new LocationReceiver();
    /**
     * Both coordinates stay 0 until a location with a radius arrives; a later location without a
     * radius keeps the previous values.
     */
    private double longitude = 0;
    private double latitude = 0;

    private LoadingDialog loadingDialog;
    /**
     * Page index starting at 1: reset on refresh, incremented on load-more, and checked by
     * showBoxes to decide whether to clear the rows.
     */
    private int pageNum = 1;

    @Override
    public BasePresenter buildPresenter() {
        return createPresenter();
    }

    public LeaseBoxSelectContract.LeaseBoxPresenter<LeaseBoxSelectContract.LeaseBoxView> createPresenter() {
        return new LeaseBoxSelectPresenter(mContext);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_lease_box_select;
    }

    @Override
    protected String getTitleText() {
        return "格口查询";
    }

    @Override
    protected void initViews() {
        showRightText(true, "我的租用");
        setRightTextColor(getResources().getColor(R.color.tab_bar_blue));

        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new SmartAdpater(mContext, boxes);
        recyclerView.setAdapter(adapter);
        // Opens the detail screen for the tapped row and passes the box's group id, station id,
        // group serial and device id as strings; position indexes the same boxes list the adapter
        // shows.
        adapter.setOnLeaseClickListener(new SmartAdpater.OnLeaseClickListener() {
            @Override
            public void onLeaseClick(int position) {
                startActivity(new Intent(mContext, SmartBoxInfoActivity.class)
                        .putExtra("params_one", boxes.get(position).getDeviceGroupId() + "")
                        .putExtra("params_two", boxes.get(position).getStationId() + "")
                        .putExtra("params_three", boxes.get(position).getDeviceGroupSN() + "")
                        .putExtra("params_five", boxes.get(position).getDeviceId() + ""));
            }
        });

        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // Loads the next page at once with the last stored coordinates, without asking for
                // location again.
                pageNum++;
                ((LeaseBoxSelectContract.LeaseBoxPresenter) getPresenter()).loadBoxes();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Page 1 makes showBoxes clear the old rows, and the load itself waits for the new
                // location.
                pageNum = 1;
                requestLocationPermission();
            }
        });

        // The client is created and its listener registered before the first permission request,
        // because a granted permission starts this client straight away.
        locationClient = new LocationClient(getApplicationContext());
        locationClient.registerLocationListener(locationListener);
        requestLocationPermission();
    }

    @Override
    protected void onRightClick() {
        startActivity(new Intent(this, MyLeaseActivity.class));
    }

    @Override
    protected void onDestroy() {
        // Stops any pending location request so that no callback can trigger a load after the
        // screen is gone.
        if (locationClient != null)
            locationClient.stop();
        super.onDestroy();
    }

    @OnClick({R.id.rl_search})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.rl_search:
                startActivity(new Intent(mContext, LeaseBoxSearchActivity.class));
                break;
        }
    }

    @Override
    public void showBoxes(List<SmartBox> smartBoxes) {
        // Both indicators are finished whichever gesture started the request.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();

        // The first page replaces the rows, and later pages are appended.
        if (pageNum == 1)
            boxes.clear();

        // A null result keeps the current rows and skips the adapter refresh, but the empty view
        // is still updated.
        if (smartBoxes != null) {
            boxes.addAll(smartBoxes);
            // The whole merged list is sorted, so rows from a later page can land among earlier
            // ones.
            Collections.sort(boxes, new Comparator() {
                @Override
                public int compare(Object o1, Object o2) {
                    SmartBox o1Comparable = (SmartBox) o1;
                    SmartBox o2Comparable = (SmartBox) o2;
                    return compareBoxes(o1Comparable, o2Comparable);
                }

                // nearer boxes first; at the same distance rented boxes come first
                public int compareBoxes(SmartBox box, SmartBox other) {
                    // Starts at 1 (box after other) and is lowered to 0 or -1. For distances 2 and
                    // 5 the second branch gives -1; for equal distances where only the other box
                    // is rented it stays 1.
                    int result = 1;
                    if (box.getDistance() == other.getDistance()) {
                        if (box.isRent() == other.isRent()) {
                            result = 0;
                        } else if (box.isRent()) {
                            result = -1;
                        }
                    } else if (!(box.getDistance() > other.getDistance())) {
                        result = -1;
                    }
                    return result;
                }
            });
            adapter.notifyDataSetChanged();
        }

        updateEmptyView();
    }

    @Override
    public void showLoading() {
        if (loadingDialog == null)
            loadingDialog = new LoadingDialog(mContext);
        loadingDialog.show();
    }

    @Override
    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing())
            loadingDialog.dismiss();
    }

    @Override
    public double getLongitude() {
        return longitude;
    }

    @Override
    public double getLatitude() {
        return latitude;
    }

    @Override
    public int getPageNum() {
        return pageNum;
    }

    private void requestLocationPermission() {
        RxPermissions rxPermissions = new RxPermissions(this);
        // Only coarse location is requested, so the observer gets a single Boolean.
        rxPermissions.request(new String[]{"android.permission.ACCESS_COARSE_LOCATION"})
                .subscribe(new PermissionObserver() {
                    @Override
                    public void onNext(Object value) {
                        onPermissionResult((Boolean) value);
                    }

                    public void onPermissionResult(Boolean aBoolean) {
                        // If the permission is denied no load starts, so the refresh spinner is
                        // stopped here and the list keeps its rows.
                        if (aBoolean) {
                            startLocation();
                        } else {
                            ToastUtils.show(mContext, "请开启定位权限，再点击搜索");
                            refreshLayout.finishRefresh();
                        }
                    }
                });
    }

    private void startLocation() {
        // Options are high-accuracy mode with GPS on, BD09ll coordinates and address lookup; they
        // are applied again before each start.
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setCoorType("BD09ll");
        option.setIsNeedAddress(true);
        locationClient.setLocOption(option);
        locationClient.start();

    }

    /**
     * Receives each location from the client. Whether or not the location has a radius, the
     * callback runs loadBoxes once and stops the client, so each start leads to one load.
     */
    private class LocationReceiver extends BDAbstractLocationListener {

        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            // Coordinates are taken only from results that report a radius; otherwise the load
            // uses the stored values, which are 0 and 0 on the first run.
            if (bdLocation.hasRadius()) {
                if (bdLocation != null) {
                    latitude = bdLocation.getLatitude();
                    longitude = bdLocation.getLongitude();
                    locationClient.stop();

                }
            }
            ((LeaseBoxSelectContract.LeaseBoxPresenter) getPresenter()).loadBoxes();
            locationClient.stop();
        }
    }

    /**
     * Chooses between the list and the placeholder by row count. With no rows the refresh layout
     * itself is hidden and a hint to search by address is shown.
     */
    private void updateEmptyView() {
        if (boxes == null || boxes.size() <= 0) {
            fullBaseNoData.setVisibility(View.VISIBLE);
            refreshLayout.setVisibility(View.GONE);
            fullBaseNoDataTvTwo.setText("当前附近无常用箱格，请按箱格所在地址进行查询！");
        } else {
            fullBaseNoData.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.VISIBLE);
        }
    }

}
