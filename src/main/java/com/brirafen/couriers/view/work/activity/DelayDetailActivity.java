/*
 * Lists the delivery record entries of one order and lets the user play back camera footage at an
 * entry's submit time. initExtras reads the order, station, video flag and device list from the
 * intent and builds the adapter over loopLogList. It then loads the records once through
 * loadLoopLog, which appends them to that same list. Clicking an entry that has a submit time
 * opens a device picker. Picking a camera starts PlayDeviceMonitorActivity with the camera info
 * stamped with the station, the send order and that time. A loading dialog covers the request.
 */
package com.brirafen.couriers.view.work.activity;

import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.brirafen.courier.MyApplication;
import com.brirafen.courier.R;
import com.brirafen.courier.databinding.ActivityDelayDetailBinding;
import com.brirafen.courier.db.bean.DHCameraInfo;
import com.brirafen.courier.db.entity.UserInfo;
import com.brirafen.courier.net.HttpApiHelper;
import com.brirafen.couriers.adapter.DelayDetailAdapter;
import com.brirafen.couriers.bean.DelayBean;
import com.brirafen.couriers.utils.ToastUtils;
import com.brirafen.couriers.utils.RequestParams;
import com.brirafen.couriers.view.base.BaseManyActivity;
import com.brirafen.couriers.view.work.PlayDeviceMonitorActivity;
import com.brirafen.couriers.widget.SwipeItemLayout;
import com.brirafen.couriers.widget.dialog.LoadingDialog;
import com.brirafen.couriers.widget.dialog.SelectDeviceMonitorDialogV2;
import com.brirafen.dynetlib.http.subscriber.BaseHttpSubscriber;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import listener.OnItemResultListener;
import mvp.BasePresenter;
import mvp.BaseView;
import kotlin.Unit;
import request.RequestBodyBuilder;
import request.ParamSigner;

public class DelayDetailActivity extends BaseManyActivity<ActivityDelayDetailBinding, BaseView,
        BasePresenter> {

    /**
     * Backing list handed to the adapter. It is filled in place, so notifyDataSetChanged is enough
     * to show new rows.
     */
    List<DelayBean> loopLogList = new ArrayList<>();
    private DelayDetailAdapter adapter;
    private String orderId;
    private String sendOrderId;
    private int expressCompanyId;
    private LoadingDialog loadingDialog;

    @Override
    protected ActivityDelayDetailBinding createContentBinding() {
        return ActivityDelayDetailBinding.inflate(getLayoutInflater());
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.delivery_record);
    }

    @Override
    protected void initExtras() {
        // The OrderId extra is sent to the server as ExpressNo. ExpressCompanyId defaults to 0 and
        // showVideo to false.
        orderId = getIntent().getStringExtra("OrderId");
        sendOrderId = getIntent().getStringExtra("SendOrderId");
        expressCompanyId = getIntent().getIntExtra("ExpressCompanyId", 0);
        showVideo = getIntent().getBooleanExtra("showVideo", false);
        stationId = getIntent().getStringExtra("StationId");
        // From API 33 the typed getSerializableExtra overload is used; older versions use the
        // untyped call with a cast.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            deviceList = getIntent().getSerializableExtra("DeviceList", ArrayList.class);
        } else {
            deviceList = (ArrayList) getIntent().getSerializableExtra("DeviceList");
        }
        // A missing extra becomes an empty list, so the size passed to the adapter and the checks
        // below never see null.
        if (deviceList == null) {
            deviceList = new ArrayList();
        }
        contentBinding.rlDelay.setLayoutManager(new LinearLayoutManager(this));
        // The adapter gets the device count and showVideo along with the shared list.
        adapter = new DelayDetailAdapter(activityContext, loopLogList, deviceList.size(), showVideo);

        adapter.setOnItemResultListener(new OnItemResultListener<DelayBean>() {
            @Override
            public void onItemResult(int position, DelayBean item) {
                String submitServerTime = item.getSubmitServerTime();
                // Entries without a submit time give no playback start point, so clicks on them do
                // nothing.
                if (TextUtils.isEmpty(submitServerTime)) {
                    return;
                }
                // 回放
                if (deviceList == null || deviceList.isEmpty()) {
                    // Shows a toast saying no monitoring device information is available.
                    ToastUtils.displayToast(activityContext, "暂无监控设备信息");
                } else {
                    showDeviceMonitorDialog(deviceList, submitServerTime);
                }
            }
        });
        // Lets rows built on SwipeItemLayout respond to swipe gestures.
        contentBinding.rlDelay.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(this));
        contentBinding.rlDelay.setAdapter(adapter);

        loadLoopLog();
    }

    private void loadLoopLog() {
        // The dialog is shown before the user check, so the early return below must hide it too.
        showLoading();
        UserInfo userInfo = MyApplication.getInstance().getUserInfo();
        // Without a logged-in user there is no token to sign with, so no request is sent.
        if (userInfo == null) {
            hideLoading();
            return;
        }
        Map<String, String> params = RequestParams.getLoginHeaders(activityContext);
        params.put("ExpressNo", orderId);
        params.put("SendOrderId", sendOrderId);
        params.put("ExpressCompanyId", expressCompanyId + "");
        // The parameters are signed with the user's token and then encoded into the body, rather
        // than built with the app channel as on the data center screen.
        RequestBody requestBody = RequestBodyBuilder.toRequestBody(RequestBodyBuilder.encode(ParamSigner.signParams(params, userInfo.getToken())));
        HttpApiHelper.Companion companion = HttpApiHelper.Companion;
        companion.commitHttpRequest(companion.getInstance().getAppApiService().getLoopLog(requestBody))
                .subscribe(new BaseHttpSubscriber<List<DelayBean>>() {
                    @Override
                    public void onSuccess(List<DelayBean> data) {
                        // Skips the update if the context is already gone.
                        if (activityContext == null) {
                            return;
                        }
                        hideLoading();
                        if (data != null) {
                            // Appends rather than replaces. It runs once from initExtras, so the
                            // list starts empty.
                            loopLogList.addAll(data);
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        // Errors close the dialog and show the server's message.
                        hideLoading();
                        ToastUtils.displayToast(activityContext, msg);
                    }
                });
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }


    /**
     * Raw list of camera entries from the intent; the dialog hands the chosen one to playVideo as
     * a DHCameraInfo.
     */
    ArrayList deviceList;
    private SelectDeviceMonitorDialogV2 deviceDialog;
    String stationId;
    private boolean showVideo;

    /**
     * Stamps the chosen camera with the station, the send order and the entry's submit time as
     * begin time, then opens playback with it under the data extra. Returns null as the Unit
     * result that the dialog's Kotlin callback type expects.
     */
    private Unit playVideo(String time, DHCameraInfo item) {
        item.setStationId(stationId);
        item.setSendOrderId(sendOrderId);
        item.setBeginTime(time);
        Intent intent = new Intent(this, PlayDeviceMonitorActivity.class);
        intent.putExtra("data", item);
        startActivity(intent);
        return null;
    }

    private void showDeviceMonitorDialog(ArrayList deviceList, String submitServerTime) {
        if (deviceList == null || deviceList.isEmpty()) {
            return;
        }
        // Created once and reused. Items and listener are set again on every open, so the listener
        // captures this click's submit time.
        if (deviceDialog == null) {
            deviceDialog = new SelectDeviceMonitorDialogV2(this);
        }
        deviceDialog.setItems(deviceList);
        deviceDialog.setOnSelectListener((item) -> {
            return playVideo(submitServerTime, item);
        });
        deviceDialog.show();
    }

    public void showLoading() {
        // Created lazily on first use and reused afterwards.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(activityContext);
        }
        loadingDialog.show();
    }

    public void hideLoading() {
        // Dismisses only when showing, so repeated calls do nothing.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }


}
