/*
 * Runs a smart box search screen: it takes one location fix through the HMS fused location client,
 * converts it to BD09 and then has RentBoxSrcPresenter load a page of boxes. The coordinates,
 * search text and page number are kept in fields and handed out through the CourierInfoView
 * getters; onBoxListLoaded receives each page, merges and sorts it, and records the search text in
 * the history. The search history is restored from preferences in initListeners and written back
 * as JSON in every onStop. Toggling a follow needs selectedBox to be set before confirmRentBox
 * runs, because getDetails and onBooleanResult both read it.
 */
package com.brirafen.couriers.view.lease.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.location.Location;
import android.os.Looper;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.brirafen.courier.R;
import com.brirafen.courier.databinding.ActivityLeaseBoxSearchBinding;
import com.brirafen.courier.db.bean.ResponseBooleanBean;
import com.brirafen.couriers.adapter.SenderSearchOrderAdapter;
import com.brirafen.couriers.adapter.SmartAdapter;
import com.brirafen.couriers.bean.SmartBox;
import com.brirafen.couriers.control.presenter.RentBoxSrcPresenter;
import com.brirafen.couriers.utils.CoordinateConverter;
import com.brirafen.couriers.utils.EmptyObserver;
import com.brirafen.couriers.utils.GsonUtils;
import com.brirafen.couriers.utils.InputValidator;
import com.brirafen.couriers.utils.LogUtils3;
import com.brirafen.couriers.utils.PrefsUtils;
import com.brirafen.couriers.utils.RequestParams;
import com.brirafen.couriers.utils.ToastUtils;
import com.brirafen.couriers.view.base.BaseManyActivity;
import com.brirafen.couriers.weight.dialog.RxPermissionsWithDialog;
import com.brirafen.couriers.widget.dialog.LoadingDialog;
import com.google.gson.Gson;
import com.huawei.hms.location.FusedLocationProviderClient;
import com.huawei.hms.location.LocationCallback;
import com.huawei.hms.location.LocationResult;
import com.huawei.hms.location.LocationServices;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import app.callback.CourierInfoView;

public class LeaseBoxSearchActivity extends BaseManyActivity<ActivityLeaseBoxSearchBinding, CourierInfoView, RentBoxSrcPresenter>
        implements CourierInfoView, View.OnClickListener {

    private SmartAdapter boxAdapter;
    private SenderSearchOrderAdapter historyAdapter;
    private FusedLocationProviderClient locationClient;
    /**
     * Holds BD09 values after a usable fix and stays 0 until one arrives, so a load started before
     * then sends 0 coordinates.
     */
    private double longitude = 0;
    private double latitude = 0;
    /**
     * Raw list of search strings with the newest first, since new keys are inserted at index 0;
     * historyAdapter shares this same instance.
     */
    private List historyList = new ArrayList();
    /**
     * Shared by reference with boxAdapter, so changing it and then calling notify updates the
     * screen without any copying.
     */
    private List boxList = new ArrayList();
    /**
     * Page number starting at 1: search and pull-to-refresh reset it to 1 and load-more increments
     * it. A value of 1 makes onBoxListLoaded replace the list instead of appending to it.
     */
    private int pageIndex = 1;
    /**
     * Set only in onFollowClick; getDetails and onBooleanResult dereference it, so both need a
     * prior follow click.
     */
    private SmartBox selectedBox;
    private LoadingDialog loadingDialog;
    /**
     * True from the location request until the callback runs; onStop removes updates without
     * clearing it, so onRestart knows to ask again.
     */
    private boolean locationPending = false;


    /**
     * On success, flips selectedBox's follow flag, which matches the IsFollow value sent in
     * getDetails, and redraws its row if it is still listed.
     */
    @Override
    public void onBooleanResult(ResponseBooleanBean result) {
        if (result.isExcuteResult()) {
            int index = boxList.indexOf(selectedBox);
            selectedBox.setFollow(!selectedBox.isFollow());
            if (index >= 0) {
                boxAdapter.notifyItemChanged(index);
            }
        }
    }

    /**
     * Finishes both the refresh and load-more indicators on every result, including an empty or
     * null one, so neither spinner is left running.
     */
    @Override
    public void onBoxListLoaded(List data) {
        contentBinding.refreshLayout.finishRefresh();
        contentBinding.refreshLayout.finishLoadmore();
        // Page 1 means a new search or refresh, so earlier rows are dropped; later pages append.
        if (pageIndex == 1) {
            boxList.clear();
        }
        // History is only recorded when the search returned at least one box.
        if (data != null && data.size() > 0) {
            boxList.addAll(data);
            String searchKey = contentBinding.edittext.getText().toString();

            // A blank key counts as already present, so it is never stored; the loop marks an
            // exact duplicate. Example: history ["a","b"], searching "c" with results gives
            // ["c","a","b"], while searching "a" leaves the order unchanged.
            boolean hasHistory = InputValidator.isBlank(searchKey);
            for (int i = 0; i < historyList.size(); i++) {
                if (historyList.get(i).equals(searchKey)) {
                    hasHistory = true;
                }
            }
            if (!hasHistory) {
                historyList.add(0, searchKey);
            }
        }

        // The whole list, earlier pages included, is re-sorted by ascending distance, with rented
        // boxes first on equal distance. Example: distances 300 (not rented), 100, 300 (rented)
        // sort to 100, 300 rented, 300 not rented.
        Collections.sort(boxList, new Comparator<SmartBox>() {
            @Override
            public int compare(SmartBox o1, SmartBox o2) {
                if (o1.getDistance() == o2.getDistance())
                    return o1.isRent() == o2.isRent() ? 0 : (o1.isRent() ? -1 : 1);
                else
                    return o1.getDistance() > o2.getDistance() ? 1 : -1;
            }
        });
        // Both adapters are notified because this call may have changed the history as well as the
        // results.
        boxAdapter.notifyDataSetChanged();
        historyAdapter.notifyDataSetChanged();
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        // Reads the JSON list that onStop writes under the same key; a blank value leaves the
        // history empty.
        String history = PrefsUtils.getString(this.activityContext, "LeaseBoxSearchActivity", "");
        if (InputValidator.isNotBlank(history)) {
            historyList.addAll(GsonUtils.parseList(history, String.class));
        }
        
        // 初始化定位客户端
        locationClient = LocationServices.getFusedLocationProviderClient(this);
    }

    @Override
    public void showLoading() {
        // Creates the dialog once and reuses it for every later call.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this.activityContext);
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
    public double getLatitude() {
        return latitude;
    }

    @Override
    public double getLongitude() {
        return longitude;
    }

    @Override
    public String getSessionId() {
        // Hands out the raw text of the search field under this name.
        return contentBinding.edittext.getText().toString();
    }

    @Override
    public int getCount() {
        // Returns the current page number.
        return pageIndex;
    }

    @Override
    public Map getDetails() {
        // Sends the follow state the box should end up with. Example: a box with isFollow true
        // sends IsFollow "false".
        Map headers = RequestParams.getLoginHeaders(activityContext);
        headers.put("DeviceGroupSN", selectedBox.getDeviceGroupSN());
        headers.put("IsFollow", String.valueOf(!selectedBox.isFollow()));
        return headers;
    }

    @Override
    protected ActivityLeaseBoxSearchBinding createContentBinding() {
        return ActivityLeaseBoxSearchBinding.inflate(getLayoutInflater());
    }

    @Override
    protected String getTitleText() {
        return null;
    }

    @Override
    public RentBoxSrcPresenter createPresenter() {
        return new RentBoxSrcPresenter(activityContext);
    }

    @Override
    protected void initExtras() {
        setContentBackgroundColor(Color.WHITE);

        // The search IME action is routed to the search icon by the editor listener below.
        contentBinding.edittext.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        contentBinding.edittext.setInputType(InputType.TYPE_CLASS_TEXT);
        boxAdapter = new SmartAdapter(activityContext, boxList);
        contentBinding.recyclerView.setLayoutManager(new LinearLayoutManager(activityContext));
        contentBinding.recyclerView.setAdapter(boxAdapter);
        contentBinding.recyclerHis.setLayoutManager(new LinearLayoutManager(activityContext));
        historyAdapter = new SenderSearchOrderAdapter(activityContext, historyList);
        contentBinding.recyclerHis.setAdapter(historyAdapter);
        // While the field has focus the history list replaces the results list; losing focus swaps
        // them back.
        contentBinding.edittext.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    contentBinding.recyclerView.setVisibility(View.GONE);
                    contentBinding.recyclerHis.setVisibility(View.VISIBLE);
                } else {
                    contentBinding.recyclerView.setVisibility(View.VISIBLE);
                    contentBinding.recyclerHis.setVisibility(View.GONE);
                }
            }
        });
        // Tapping the field makes it focusable again, because a search click in onClick turns
        // focusability off.
        contentBinding.edittext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                contentBinding.edittext.setFocusable(true);//重新获得焦点。
                contentBinding.edittext.setFocusableInTouchMode(true);//重新获得焦点。
                contentBinding.edittext.requestFocus();
                contentBinding.edittext.findFocus();
            }
        });
        // Picking a history entry fills the field and runs the same path as tapping the search
        // icon. Removing an entry only changes memory until the next onStop saves it.
        historyAdapter.setListener(new SenderSearchOrderAdapter.OnItemActionListener() {
            @Override
            public void onItemClick(int pos) {
                contentBinding.edittext.setText((CharSequence) historyList.get(pos));
                contentBinding.ivSearch.performClick();
            }

            @Override
            public void onArrowClick(int pos) {
                historyList.remove(pos);
                historyAdapter.notifyDataSetChanged();
            }
        });
        // Lease and appointment clicks pass the same four box fields as strings and differ only in
        // the screen they open.
        boxAdapter.setListener(new SmartAdapter.OnSmartActionListener() {
            @Override
            public void onLeaseClick(int pos) {
                startActivity(new Intent(activityContext, SmartBoxInfoActivity.class)
                        .putExtra("params_one", ((SmartBox) boxList.get(pos)).getDeviceGroupId() + "")
                        .putExtra("params_two", ((SmartBox) boxList.get(pos)).getStationId() + "")
                        .putExtra("params_three", ((SmartBox) boxList.get(pos)).getDeviceGroupSN() + "")
                        .putExtra("params_five", ((SmartBox) boxList.get(pos)).getDeviceId() + ""));
            }

            @Override
            public void onFollowClick(int pos) {
                // Must be set before confirmRentBox, since getDetails builds the request from it.
                selectedBox = (SmartBox) boxList.get(pos);
                getPresenter().confirmRentBox();
            }

            @Override
            public void onAppointmentClick(int pos) {
                startActivity(new Intent(activityContext, FollowBoxInfoActivity.class)
                        .putExtra("params_one", ((SmartBox) boxList.get(pos)).getDeviceGroupId() + "")
                        .putExtra("params_two", ((SmartBox) boxList.get(pos)).getStationId() + "")
                        .putExtra("params_three", ((SmartBox) boxList.get(pos)).getDeviceGroupSN() + "")
                        .putExtra("params_five", ((SmartBox) boxList.get(pos)).getDeviceId() + ""));
            }
        });
        contentBinding.refreshLayout.setOnRefreshLoadmoreListener(new com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(com.scwang.smartrefresh.layout.api.RefreshLayout refreshlayout) {
                // Load-more reuses the stored coordinates and text. Refresh starts again from page
                // 1 and takes a new fix, and the list only loads once that fix arrives in
                // locationCallback.
                pageIndex++;
                getPresenter().loadSrcList();
            }

            @Override
            public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshlayout) {
                pageIndex = 1;
                requestLocationPermission();
            }

        });
        contentBinding.edittext.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // IME search or send, or a hardware Enter key, triggers the search icon; returning
                // true consumes the event.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_SEND ||
                        (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    contentBinding.ivSearch.performClick();
                    return true;
                }
                return false;
            }
        });

        // The first list load happens from the location callback, using the empty search text.
        requestLocationPermission();
        contentBinding.ivSearch.setOnClickListener(this);
        contentBinding.tvCancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only non-blank text resets the page and loads. Focus is dropped either way, and the
        // focus listener then shows the results list again.
        if (v.getId() == R.id.iv_search) {
            if (isSearchInputValid()) {
                pageIndex = 1;
                getPresenter().loadSrcList();
            }
            contentBinding.edittext.setFocusable(false);
        } else if (v.getId() == R.id.tv_cancel) {
            finish();
        }
    }

    private boolean isSearchInputValid() {
        String searchText = contentBinding.edittext.getText().toString();
        if (InputValidator.isBlank(searchText)) {
            ToastUtils.showTextWithContext(activityContext, getString(R.string.please_input_search_content));
            return false;
        }
        return true;
    }

    /**
     * Asks for one high-accuracy update (numUpdates 1, 1000 ms interval), delivered on the main
     * looper so the callback can touch views.
     */
    private void startLocationUpdates() {
        // 创建定位请求
        com.huawei.hms.location.LocationRequest locationRequest = new com.huawei.hms.location.LocationRequest();
        locationRequest.setPriority(com.huawei.hms.location.LocationRequest.PRIORITY_HIGH_ACCURACY);
        locationRequest.setInterval(1000);
        locationRequest.setNumUpdates(1);
        
        // 请求定位更新
        locationPending = true;
        locationClient.requestLocationUpdates(locationRequest, locationCallback, Looper.getMainLooper());
    }
    
    private LocationCallback locationCallback = new LocationCallback() {
        @Override
        public void onLocationResult(LocationResult locationResult) {
            // Ignores a fix that arrives while the screen is closing.
            if (isFinishing()) return;
            
            // Hides loading and the refresh indicator before the null checks, so they are finished
            // even when no fix is usable.
            locationPending = false;
            hideLoading();
            contentBinding.refreshLayout.finishRefresh();
            
            if (locationResult == null) {
                return;
            }
            
            Location location = locationResult.getLastLocation();
            if (location == null) {
                return;
            }

            // These locals shadow the fields; the fields are only written through
            // LeaseBoxSearchActivity.this after conversion.
            double latitude = location.getLatitude();
            double longitude = location.getLongitude();
            
            // A fix with either coordinate exactly 0 is treated as unusable, and then no list is
            // loaded.
            if (latitude != 0 && longitude != 0) {
                // 将WGS84坐标转换为BD09坐标
                double[] bd09 = CoordinateConverter.convertCoordinates(latitude, longitude);
                // Index 0 is stored as latitude and index 1 as longitude, and the list loads only
                // when the conversion yields both.
                if (bd09 != null && bd09.length >= 2) {
                    LeaseBoxSearchActivity.this.latitude = bd09[0];
                    LeaseBoxSearchActivity.this.longitude = bd09[1];
                    
                    LogUtils3.debugTagged("Location", 
                        "WGS84: " + latitude + "," + longitude + 
                        "  BD09: " + bd09[0] + "," + bd09[1]);
                    
                    // 获取位置信息后继续加载
                    getPresenter().loadSrcList();
                }
            }
        }
    };

    /**
     * 请求定位权限
     */
    private void requestLocationPermission() {
        // Both coarse and fine location are requested; a grant leads to startLocationUpdates.
        String[] permissions = new String[]{
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION
        };
        
        RxPermissionsWithDialog rxPermissions = new RxPermissionsWithDialog(this);
        rxPermissions.withPermissions(permissions).subscribe(new EmptyObserver() {
            public void onPermissionResult(Boolean aBoolean) {
                // On denial a toast appears and the refresh indicator is finished. No location is
                // requested and no list loads.
                if (aBoolean) {
                    startLocationUpdates();
                } else {
                    ToastUtils.showTextWithContext(activityContext, getString(R.string.location_permission_tip));
                    contentBinding.refreshLayout.finishRefresh();
                }
            }

            @Override
            public void onNext(Object o) {
                onPermissionResult((Boolean) o);
            }
        });
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Repeats the request when onStop removed updates before the single fix arrived.
        if (locationPending && locationClient != null) {
            startLocationUpdates();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // 停止定位
        if (locationClient != null) {
            // Removing updates here is what leaves locationPending true for onRestart.
            locationClient.disableBackgroundLocation();
            locationClient.removeLocationUpdates(locationCallback);
        }
        // Saves the history on every stop, so removals and new searches survive the next start.
        PrefsUtils.putString(activityContext, "LeaseBoxSearchActivity", new Gson().toJson(historyList));
    }
}
