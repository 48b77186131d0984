/*
 * Searches for smart lease boxes near the courier's current position and lists them sorted by
 * distance. It keeps a search history that is loaded from preferences at start and saved back in
 * onStop. On start and on each pull-to-refresh, the screen asks for coarse location permission and
 * starts a Baidu location fix, and each location callback asks the presenter to load data. The
 * presenter reads the search text, coordinates and page number back through the View2 getters,
 * then hands results to showResults. showResults merges each page into boxList and updates the
 * history. Focus on the search box swaps the visible list between history and results.
 */
package com.brirafen.couriers.view.work.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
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
import com.brirafen.couriers.mvp.contract.SearchContract;
import com.brirafen.couriers.mvp.presenter.SearchPresenter;
import com.brirafen.couriers.adapter.SenderSearchOrderAdapter;
import com.brirafen.couriers.adapter.SmartAdpater;
import com.brirafen.couriers.bean.SmartBox;
import com.brirafen.couriers.utils.JsonUtils;
import com.brirafen.couriers.utils.PermissionObserver;
import com.brirafen.couriers.utils.PrefsUtils;
import com.brirafen.couriers.utils.InputValidator;
import com.brirafen.couriers.view.base.BaseManyActivity;
import com.brirafen.couriers.widget.dialog.LoadingDialog;
import com.google.gson.Gson;
import com.lwb.framelibrary.utils.ToastUtils;
import com.lwb.framelibrary.avtivity.presenter.BasePresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class LeaseBoxSearchActivity extends BaseManyActivity implements SearchContract.View2 {

    @BindView(R.id.edittext)
    EditText edittext;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.recycler_his)
    RecyclerView recyclerHis;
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

    private SmartAdpater smartAdapter;
    private SenderSearchOrderAdapter historyAdapter;

    private LoadingDialog loadingDialog;

    // 定位参数
    public LocationClient locationClient = null;
    /**
     * A single listener instance, registered once in initData and reused for every location
     * request.
     */
    private LocationReceiver locationReceiver = new LocationReceiver();

    // 经纬度
    private double longitude = 0, latitude = 0;

    /**
     * Filled in place and passed to the history adapter, so every change must be followed by
     * historyAdapter.notifyDataSetChanged.
     */
    private List<String> historyList = new ArrayList<>();
    /**
     * Accumulates all loaded pages; it is re-sorted as a whole after each page arrives.
     */
    private List<SmartBox> boxList = new ArrayList<>();

    /**
     * 1-based page index: refresh resets it to 1, load-more increments it, and a value of 1 makes
     * showResults replace the list instead of appending.
     */
    private int pageNo = 1;

    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    /**
     * Creates the presenter that createPresenter hands to the base activity.
     */
    public SearchContract.Presenter<SearchContract.View2> newPresenter() {
        return new SearchPresenter(mContext);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lease_box_search;
    }

    @Override
    protected String getTitleText() {
        return null;
    }

    @Override
    protected void initData() {
        super.initData();

        // History is stored as a JSON string array under the key "LeaseBoxSearchActivity"; an
        // empty value means there is no history yet.
        String jso = PrefsUtils.getString(mContext, "LeaseBoxSearchActivity", "");
        if (InputValidator.isNotEmpty(jso)) {
            historyList.addAll(JsonUtils.parseList(jso, String.class));
        }

        // The application context is used so the client does not depend on this activity's
        // context.
        locationClient = new LocationClient(getApplicationContext());
        locationClient.registerLocationListener(locationReceiver);
    }

    @Override
    protected void initViews() {
        setTitleBarStyle(-1);
        // Gives the keyboard a search key, which the editor-action listener below turns into a
        // search-button click.
        edittext.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        edittext.setInputType(InputType.TYPE_CLASS_TEXT);

        smartAdapter = new SmartAdpater(mContext, boxList);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(smartAdapter);

        recyclerHis.setLayoutManager(new LinearLayoutManager(mContext));
        historyAdapter = new SenderSearchOrderAdapter(mContext, historyList);
        recyclerHis.setAdapter(historyAdapter);

        edittext.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // While the box has focus the history list replaces the results; losing focus
                // brings the results back.
                if (hasFocus) {
                    recyclerView.setVisibility(View.GONE);
                    recyclerHis.setVisibility(View.VISIBLE);
                } else {
                    recyclerView.setVisibility(View.VISIBLE);
                    recyclerHis.setVisibility(View.GONE);
                }
            }
        });

        edittext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Makes the box focusable again after a search disabled focus at the search-button
                // click.
                edittext.setFocusable(true);
                edittext.setFocusableInTouchMode(true);
                edittext.requestFocus();
                edittext.findFocus();
            }
        });

        historyAdapter.setOnItemClickListener(new SenderSearchOrderAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                edittext.setText(historyList.get(position));
                // A history pick goes through the same search-button path, including the
                // empty-text check.
                ivSearch.performClick();
            }

            @Override
            public void onItemDelete(int position) {
                // Removal is only in memory; onStop writes the shortened list to preferences.
                historyList.remove(position);
                historyAdapter.notifyDataSetChanged();
            }
        });


        smartAdapter.setOnLeaseClickListener(new SmartAdpater.OnLeaseClickListener() {
            @Override
            public void onLeaseClick(int position) {
                // Ids are passed as strings through concatenation with "", so a null id arrives as
                // the text "null".
                startActivity(new Intent(mContext, SmartBoxInfoActivity.class)
                        .putExtra("params_one", boxList.get(position).getDeviceGroupId() + "")
                        .putExtra("params_two", boxList.get(position).getStationId() + "")
                        .putExtra("params_three", boxList.get(position).getDeviceGroupSN() + "")
                        .putExtra("params_five", boxList.get(position).getDeviceId() + ""));
            }
        });

        refreshLayout.setOnRefreshLoadmoreListener(new com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // Load-more reuses the last known coordinates and skips a new location fix.
                pageNo++;
                ((SearchContract.Presenter) getPresenter()).loadData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh restarts from page 1 and reaches loadData only after a new location
                // callback.
                pageNo = 1;
                requestLocationPermission();
            }
        });

        edittext.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Handles both the IME search action and a hardware Enter key; returning true
                // consumes the event.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    ivSearch.performClick();

                    return true;
                }
                return false;
            }
        });

        // The first load happens only once permission is granted and a location callback arrives.
        requestLocationPermission();
    }

    @OnClick({R.id.iv_search, R.id.tv_cancel})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.iv_search:
                // Focus is dropped even when input is empty; losing focus makes the focus listener
                // show the result list.
                if (checkInput()) ((SearchContract.Presenter) getPresenter()).loadData();
                edittext.setFocusable(false);
                break;
        }
    }

    /**
     * Read by the presenter through SearchContract.View2 as the query text.
     */
    @Override
    public String getSearchText() {
        return edittext.getText().toString();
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
    public int getPageNo() {
        return pageNo;
    }

    /**
     * Ends both refresh and load-more indicators, because the same method serves both requests.
     */
    @Override
    public void showResults(List<SmartBox> results) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();

        if (pageNo == 1) boxList.clear();

        if (results != null && results.size() > 0) {
            boxList.addAll(results);

            // The query joins the history, at the front, only when this page returned results, the
            // text is non-empty and the exact text is not yet stored.
            String name = edittext.getText().toString();
            if (!InputValidator.isEmpty(name)) {
                boolean marked = false;
                for (int i = 0; i < historyList.size(); i++) {
                    if (historyList.get(i).equals(name)) marked = true;
                }

                if (!marked) historyList.add(0, name);
            }
        }

        // Nearest first; on equal distance rented boxes come first
        Collections.sort(boxList, new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {

                return compareBoxes((SmartBox) o1, (SmartBox) o2);
            }

            // Returns 1 unless box1 should come first. For example, distances 3 vs 5 give -1 and 5
            // vs 3 give 1. With equal distances, a rented box1 against an unrented box2 gives -1,
            // the reverse gives 1, and a matching rent state gives 0.
            public int compareBoxes(SmartBox box1, SmartBox box2) {
                int result = 1;

                if (box1.getDistance() == box2.getDistance()) {
                    if (box1.isRent() == box2.isRent()) {
                        result = 0;
                    } else if (box1.isRent()) {
                        result = -1;
                    }
                } else {
                    if (!(box1.getDistance() > box2.getDistance())) {
                        result = -1;
                    }
                }

                return result;
            }
        });

        // Both adapters are refreshed because the history may have gained an entry.
        smartAdapter.notifyDataSetChanged();
        historyAdapter.notifyDataSetChanged();
    }

    @Override
    public void showLoading() {
        // The dialog is created on first use and then reused.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(mContext);
        }
        loadingDialog.show();
    }

    @Override
    public void hideLoading() {
        // Safe to call before any showLoading or when the dialog is already hidden.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Saves the history, including additions and deletions, whenever the screen stops, so it
        // is restored by initData next time.
        PrefsUtils.putString(mContext, "LeaseBoxSearchActivity", new Gson().toJson(historyList));
    }


    private boolean checkInput() {
        // Empty input shows a toast and blocks the search.
        if (InputValidator.isEmpty(edittext.getText().toString())) {
            ToastUtils.show(mContext, "请输入搜索内容");
            return false;
        }

        return true;
    }

    private void requestLocationPermission() {
        // RxPermissions emits a Boolean that is true when the permission is granted.
        new RxPermissions(this).request(new String[]{"android.permission.ACCESS_COARSE_LOCATION"}).subscribe(new PermissionObserver() {
            @Override
            public void onNext(Object value) {
                onPermissionResult((Boolean) value);
            }

            public void onPermissionResult(Boolean aBoolean) {
                if (aBoolean) {
                    startLocation();
                } else {
                    // When the permission is denied, no location fix or load is started.
                    ToastUtils.show(mContext, "请开启定位权限，再点击搜索");
                }
            }
        });
    }

    private void startLocation() {
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        // BD09ll requests latitude and longitude in Baidu's coordinate system, and those values
        // are what reach the presenter.
        option.setCoorType("BD09ll");
        option.setIsNeedAddress(true);

        locationClient.setLocOption(option);
        locationClient.start();
    }

    public class LocationReceiver extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            // Coordinates are updated only for a fix that reports an accuracy radius; otherwise
            // the previous values, initially 0, are kept. Data is loaded either way, and the
            // client is stopped so each request yields a single callback.
            if (bdLocation != null && bdLocation.hasRadius()) {
                latitude = bdLocation.getLatitude();
                longitude = bdLocation.getLongitude();

                locationClient.stop();
            }

            ((SearchContract.Presenter) getPresenter()).loadData();
            locationClient.stop();
        }
    }

}
