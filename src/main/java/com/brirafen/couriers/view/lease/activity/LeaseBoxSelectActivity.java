/*
 * Hosts a two-tab box picker for followed and nearby boxes, with each tab a LeaseSelectFragment,
 * and supplies them with a location. One HMS location fix is converted to BD09 and stored in the
 * fields behind getLatitude and getLongitude. After that, only the fragments currently visible are
 * asked to load. Changing tabs reloads the newly selected fragment through its presenter. The
 * search bar opens LeaseBoxSearchActivity and the right-hand title text opens MyLeaseActivity.
 */
package com.brirafen.couriers.view.lease.activity;

import android.Manifest;
import android.content.Intent;
import android.location.Location;
import android.os.Looper;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.brirafen.courier.R;
import com.brirafen.courier.databinding.ActivityLeaseBoxSelectBinding;
import com.brirafen.couriers.control.presenter.PageListPresenter;
import com.brirafen.couriers.utils.CoordinateConverter;
import com.brirafen.couriers.utils.EmptyObserver;
import com.brirafen.couriers.utils.EventTracker;
import com.brirafen.couriers.utils.LogUtils3;
import com.brirafen.couriers.utils.ToastUtils;
import com.brirafen.couriers.view.base.BaseManyActivity;
import com.brirafen.couriers.view.lease.fragment.LeaseSelectFragment;
import com.brirafen.couriers.weight.dialog.RxPermissionsWithDialog;
import com.brirafen.couriers.widget.dialog.LoadingDialog;
import com.huawei.hms.location.FusedLocationProviderClient;
import com.huawei.hms.location.LocationCallback;
import com.huawei.hms.location.LocationResult;
import com.huawei.hms.location.LocationServices;

import java.util.ArrayList;

import mvp.BasePresenter;
import mvp.BaseView;

public class LeaseBoxSelectActivity extends BaseManyActivity<ActivityLeaseBoxSelectBinding, BaseView, BasePresenter> implements ViewPager.OnPageChangeListener {
    /**
     * BD09 coordinates, 0 until a usable fix has been stored.
     */
    private double latitude = 0;
    private double longitude = 0;
    /**
     * True between a location request and its callback; onRestart uses it to repeat a request that
     * onStop cancelled.
     */
    private boolean locationPending = false;
    private LeaseSelectFragment fragmentFollow;
    private LeaseSelectFragment fragmentNearby;
    /**
     * Holds the two fragment instances in tab order: follow at 0, nearby at 1.
     */
    private ArrayList pageTitles = new ArrayList();
    private String[] tabTitles = new String[2];
    private LoadingDialog loadingDialog;
    private FusedLocationProviderClient locationClient;


    @Override
    public PageListPresenter createPresenter() {
        // Returns PageListPresenter even though the generic presenter type is BasePresenter.
        return new PageListPresenter(this);
    }

    public void setLocated(boolean isLocation) {
        // Only a true argument has any effect: it dismisses the loading dialog.
        if (isLocation) {
            hideLoading();
        }
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected ActivityLeaseBoxSelectBinding createContentBinding() {
        return ActivityLeaseBoxSelectBinding.inflate(getLayoutInflater());
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.box_search);
    }

    @Override
    protected void initExtras() {
        setRightText(true, getString(R.string.my_box));
        setRightTextColor(getResources().getColor(R.color.tab_bar_blue));
        // Permission is requested before the fragments are created; the fix arrives
        // asynchronously, and the callback checks the fragments for null.
        requestLocationPermission();


        contentBinding.rlSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(activityContext, LeaseBoxSearchActivity.class));
            }
        });
        // The index of each title matches the type number passed to its fragment, 0 for follow and
        // 1 for nearby.
        tabTitles[0] = "关注箱格";
        tabTitles[1] = "附近箱格";
        fragmentFollow = LeaseSelectFragment.newInstance(tabTitles[0], 0);
        fragmentNearby = LeaseSelectFragment.newInstance(tabTitles[1], 1);
        pageTitles.add(fragmentFollow);
        pageTitles.add(fragmentNearby);
        contentBinding.stl.setViewPager(contentBinding.viewPager, tabTitles, this, pageTitles);
        contentBinding.viewPager.addOnPageChangeListener(this);
    }

    @Override
    protected void onRightTextClick() {
        EventTracker.INSTANCE.track("MyRentBox");
        startActivity(new Intent(this, MyLeaseActivity.class));
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int i) {
        setLocated(false);
        // Position 0 reloads the follow tab through loadNearby and any other position reloads the
        // nearby tab through loadMore, both only once the fragment is attached.
        if (i == 0) {
            if (fragmentFollow != null && fragmentFollow.isAdded()) {
                fragmentFollow.getPresenter().loadNearby(false);
            }
        } else {
            if (fragmentNearby != null && fragmentNearby.isAdded()) {
                fragmentNearby.getPresenter().loadMore(false);
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }

    //region 请求定位权限
    public void requestLocationPermission() {
        LogUtils3.debug("开始定位");
        // Requests both location permissions; a denial only shows a toast, so no fix is stored and
        // the fragments are not reloaded from here.
        String[] permissions = new String[]{
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION};
        RxPermissionsWithDialog rxPermissions = new RxPermissionsWithDialog(this);
        rxPermissions.withPermissions(permissions).subscribe(new EmptyObserver() {
            public void onPermissionResult(Boolean flag) {
                if (flag) {
                    startLocationUpdates();  // 启动定位更新
                } else {
                    ToastUtils.showTextWithContext(activityContext, getString(R.string.location_permission_tip));
                }
            }

            @Override
            public void onNext(Object o) {
                onPermissionResult((Boolean) o);
            }
        });
    }
    //endregion


    @Override
    protected void onStop() {
        // Updates are removed without clearing locationPending, so onRestart requests again if the
        // fix never came.
        super.onStop();
        // 停止定位
        if (locationClient != null) {
            locationClient.disableBackgroundLocation();
            locationClient.removeLocationUpdates(locationCallback);
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // locationClient is only non-null after startLocationUpdates has run at least once.
        if (locationClient != null && locationPending) {
            startLocationUpdates();
        }
    }

    private void startLocationUpdates() {
        // 初始化定位客户端
        locationClient = LocationServices.getFusedLocationProviderClient(this);
        
        // 创建定位请求
        com.huawei.hms.location.LocationRequest locationRequest = new com.huawei.hms.location.LocationRequest();
        locationRequest.setPriority(com.huawei.hms.location.LocationRequest.PRIORITY_HIGH_ACCURACY);
        locationRequest.setInterval(1000);
        // A single high-accuracy update is requested and delivered on the main looper so the
        // fragments can be reached directly.
        locationRequest.setNumUpdates(1);
        
        // 请求定位更新
        locationPending = true;
        locationClient.requestLocationUpdates(locationRequest, locationCallback, Looper.getMainLooper());
    }
    
    private LocationCallback locationCallback = new LocationCallback() {
        @Override
        public void onLocationResult(LocationResult locationResult) {
            // Ignores a fix that arrives while the activity is finishing.
            if (isFinishing()) return;
            
            locationPending = false;
            hideLoading();
            
            if (locationResult == null) {
                return;
            }
            
            Location location = locationResult.getLastLocation();
            if (location == null) {
                return;
            }

            double latitude = location.getLatitude();
            double longitude = location.getLongitude();
            
            // Either coordinate being exactly 0 discards the fix, so neither tab is reloaded.
            if (latitude != 0 && longitude != 0) {
                // 将WGS84坐标转换为BD09坐标
                double[] bd09 = CoordinateConverter.convertCoordinates(latitude, longitude);
                if (bd09 != null && bd09.length >= 2) {
                    LeaseBoxSelectActivity.this.latitude = bd09[0];
                    LeaseBoxSelectActivity.this.longitude = bd09[1];
                    
                    LogUtils3.debugTagged("Location", 
                        "WGS84: " + latitude + "," + longitude + 
                        "  BD09: " + bd09[0] + "," + bd09[1]);
                        
                    // Once coordinates are stored, only visible fragments with a presenter reload,
                    // each through the same call onPageSelected uses for its tab.
                    setLocated(true);
                    if (fragmentFollow != null) {
                        if (fragmentFollow.isVisible()) {
                            if (fragmentFollow.getPresenter() != null)
                                fragmentFollow.getPresenter().loadNearby(false);
                        }
                        if (fragmentNearby.isVisible()) {
                            if (fragmentNearby.getPresenter() != null)
                                fragmentNearby.getPresenter().loadMore(false);
                        }
                    }
                }
            }
        }
    };
}
