/*
 * Lets the user book lockers at one station for a chosen time slot and submit the booking. Station
 * and device ids come from the intent, and `onResume` asks the presenter for the station detail,
 * which returns through `showFollow`. `bindDetail` then rebuilds four box-size rows (oversize,
 * large, medium, small) priced from the selected slot. The time buttons and the +/- buttons change
 * the shared `boxList` and `selectedTimeIndex`, and the total is recomputed after each change.
 * Pressing lease calls `loadLeaseOrderInfo`, which builds its request from `getMap` and the
 * getters. The result comes back through `updateLease`, which shows a prompt, opens the order
 * details, or opens a dialog when some boxes are unavailable.
 */
package com.brirafen.couriers.view.lease.activity;

import android.content.Intent;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.brirafen.courier.R;
import com.brirafen.courier.databinding.ActivityFollowBoxInfoBinding;
import com.brirafen.courier.db.bean.ResponseBooleanBean;
import com.brirafen.couriers.adapter.SmartCountAdpater;
import com.brirafen.couriers.bean.BoxCountBean;
import com.brirafen.couriers.bean.FollowDetailBean;
import com.brirafen.couriers.bean.LeaseOrderInfo;
import com.brirafen.couriers.control.presenter.LeaseOrderPresenter;
import com.brirafen.couriers.utils.EventTracker;
import com.brirafen.couriers.utils.NumberFormatUtils;
import com.brirafen.couriers.utils.RequestParams;
import com.brirafen.couriers.utils.ToastUtils;
import com.brirafen.couriers.view.base.BaseManyActivity;
import com.brirafen.couriers.widget.dialog.ConfirmMessageDialog;
import com.brirafen.couriers.widget.dialog.LeaseOrderDialog;
import com.brirafen.couriers.widget.dialog.LoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.callback.LeaseView;

public class FollowBoxInfoActivity extends BaseManyActivity<ActivityFollowBoxInfoBinding, LeaseView, LeaseOrderPresenter> implements
        LeaseView, View.OnClickListener {

    /**
     * Ids read from the intent extras in `initListeners`; each stays null when its extra is absent
     * and is sent as is by `getMap`.
     */
    private String deviceGroupId;
    private String stationId;
    private String deviceGroupSn;
    private String deviceId;

    private LoadingDialog loadingDialog;
    private ConfirmMessageDialog promptDialog;

    private FollowDetailBean detail;
    /**
     * Box rows in fixed size order, index 0 oversize to 3 small; `getMap` and `selectTime` address
     * rows by these indices. The adapter is built over this list and is notified after each
     * change.
     */
    private List<BoxCountBean> boxList = new ArrayList<>();
    private SmartCountAdpater boxAdapter;
    //选中的预约时间位置，-1 表示未选择
    private int selectedTimeIndex = -1;
    /**
     * Set only by the successful branch of `updateLease`; read by `showOrderResult` and handed out
     * through `getLeaseInfo`.
     */
    private LeaseOrderInfo leaseOrder;
    private LeaseOrderDialog resultDialog;


    @Override
    protected ActivityFollowBoxInfoBinding createContentBinding() {
        return ActivityFollowBoxInfoBinding.inflate(getLayoutInflater());
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.box_appointment);
    }

    @Override
    public Map getMap() {
        // Needs `detail` to be loaded, since station name and area are read from it without a null
        // check.
        Map map = RequestParams.getLoginHeaders(activityContext);
        map.put("StationName", detail.getStationName());//租赁点名称
        map.put("StationArea", detail.getStationArea());//租赁点区域
        // `bindDetail` always adds exactly four rows after clearing, so a non-empty list has
        // indices 0 to 3.
        if (boxList.size() > 0) {
            map.put("OversizeGrid", boxList.get(0).getSelectCount() + "");//特大柜数量
            map.put("LargeGrid", boxList.get(1).getSelectCount() + "");//大柜数量
            map.put("MediumGrid", boxList.get(2).getSelectCount() + "");//中柜数量
            map.put("SmallGrid", boxList.get(3).getSelectCount() + "");//小柜数量
        }
        // Fees and booking time come from the selected slot; with no slot selected every fee is
        // sent as "0.00" and `Time` as "0".
        if (selectedTimeIndex != -1) {
            map.put("OversizeGridFee", NumberFormatUtils.formatDouble(detail.getData().get(selectedTimeIndex).getOversizeFee()));//特大柜价格
            map.put("LargeGridFee", NumberFormatUtils.formatDouble(detail.getData().get(selectedTimeIndex).getLargeFee()));//大柜价格
            map.put("MediumGridFee", NumberFormatUtils.formatDouble(detail.getData().get(selectedTimeIndex).getMediumFee()));//中柜价格
            map.put("SmallGridFee", NumberFormatUtils.formatDouble(detail.getData().get(selectedTimeIndex).getSmallFee()));//小柜价格
            map.put("Time", detail.getData().get(selectedTimeIndex).getBookTime() + "");//时间戳
        } else {
            map.put("OversizeGridFee", "0.00");
            map.put("LargeGridFee", "0.00");
            map.put("MediumGridFee", "0.00");
            map.put("SmallGridFee", "0.00");
            map.put("Time", "0");
        }
        // For example, 2 large boxes at 3.5 plus 1 small box at 1.0 gives an amount of 8.0 before
        // formatting.
        map.put("Amount", NumberFormatUtils.formatDouble(getTotalFee()));//金额
        map.put("DeviceGroupSN", deviceGroupSn);
        map.put("DeviceGroupId", deviceGroupId);
        map.put("StationId", stationId);
        map.put("DeviceId", deviceId);
        return map;
    }

    @Override
    public void showFollow(FollowDetailBean data) {
        // Each new detail rebuilds the rows, so earlier box counts are reset to zero.
        this.detail = data;
        bindDetail();
    }

    /**
     * Rebuilds rows and time buttons from `detail`; if `detail` is null, the list is emptied and
     * the views are left untouched.
     */
    private void bindDetail() {
        boxList.clear();
        if (detail == null) {
            return;
        }
        contentBinding.tvName.setText(detail.getStationName());
        contentBinding.tvAddress.setText(detail.getStationArea());
        boxList.clear();
        // When slots exist, the first one is preselected and highlighted, and its fees price the
        // rows; every count starts at 0.
        if (detail.getData() != null && detail.getData().size() > 0) {
            contentBinding.tvTimeOne.setTextColor(ContextCompat.getColor(activityContext, R.color.white));
            contentBinding.tvTimeOne.setBackgroundResource(R.drawable.bg_blue_radius_5dp);
            contentBinding.tvTimeTwo.setTextColor(ContextCompat.getColor(activityContext, R.color.primarytext));
            contentBinding.tvTimeThree.setTextColor(ContextCompat.getColor(activityContext, R.color.primarytext));
            contentBinding.tvTimeTwo.setBackgroundResource(R.drawable.bg_gray_radius_5dp);
            contentBinding.tvTimeThree.setBackgroundResource(R.drawable.bg_gray_radius_5dp);
            selectedTimeIndex = 0;
            boxList.add(new BoxCountBean(getString(R.string.large_box), detail.getOversizeGrid(), detail.getData().get(0).getOversizeFee(), 0));
            boxList.add(new BoxCountBean(getString(R.string.big_box), detail.getLargeGrid(), detail.getData().get(0).getLargeFee(), 0));
            boxList.add(new BoxCountBean(getString(R.string.middle_box), detail.getMediumGrid(), detail.getData().get(0).getMediumFee(), 0));
            boxList.add(new BoxCountBean(getString(R.string.small_box), detail.getSmallGrid(), detail.getData().get(0).getSmallFee(), 0));
        } else {
            // With no slots, prices are 0 and the index is -1, so `onClick` refuses to submit
            // until a time is chosen.
            selectedTimeIndex = -1;
            boxList.add(new BoxCountBean(getString(R.string.large_box), detail.getOversizeGrid(), 0, 0));
            boxList.add(new BoxCountBean(getString(R.string.big_box), detail.getLargeGrid(), 0, 0));
            boxList.add(new BoxCountBean(getString(R.string.middle_box), detail.getMediumGrid(), 0, 0));
            boxList.add(new BoxCountBean(getString(R.string.small_box), detail.getSmallGrid(), 0, 0));
        }

        contentBinding.tvTimeOne.setVisibility(View.GONE);
        contentBinding.tvTimeTwo.setVisibility(View.GONE);
        contentBinding.tvTimeThree.setVisibility(View.GONE);
        // Shows one button per slot; for three or more slots the default branch shows the first
        // three, so later slots can't be chosen.
        if (detail.getData() != null && detail.getData().size() > 0) {
            switch (detail.getData().size()) {
                default:
                    contentBinding.tvTimeOne.setVisibility(View.VISIBLE);
                    contentBinding.tvTimeOne.setText(detail.getData().get(0).getBookTimeStr());
                    contentBinding.tvTimeTwo.setVisibility(View.VISIBLE);
                    contentBinding.tvTimeTwo.setText(detail.getData().get(1).getBookTimeStr());
                    contentBinding.tvTimeThree.setVisibility(View.VISIBLE);
                    contentBinding.tvTimeThree.setText(detail.getData().get(2).getBookTimeStr());
                    break;
                case 2:
                    contentBinding.tvTimeOne.setVisibility(View.VISIBLE);
                    contentBinding.tvTimeOne.setText(detail.getData().get(0).getBookTimeStr());
                    contentBinding.tvTimeTwo.setVisibility(View.VISIBLE);
                    contentBinding.tvTimeTwo.setText(detail.getData().get(1).getBookTimeStr());
                    break;
                case 1:
                    contentBinding.tvTimeOne.setVisibility(View.VISIBLE);
                    contentBinding.tvTimeOne.setText(detail.getData().get(0).getBookTimeStr());
                    break;
            }
        }
        // Whole-list refresh because the rows were recreated; the total shown is 0 since all
        // counts were reset.
        boxAdapter.notifyDataSetChanged();
        contentBinding.tvMoney.setText("￥" + NumberFormatUtils.formatDouble(getTotalFee()));
    }

    //choice： 选中的时间
    private void selectTime(int choice) {
        contentBinding.tvTimeOne.setTextColor(ContextCompat.getColor(activityContext, R.color.primarytext));
        contentBinding.tvTimeTwo.setTextColor(ContextCompat.getColor(activityContext, R.color.primarytext));
        contentBinding.tvTimeThree.setTextColor(ContextCompat.getColor(activityContext, R.color.primarytext));
        contentBinding.tvTimeOne.setBackgroundResource(R.drawable.bg_gray_radius_5dp);
        contentBinding.tvTimeTwo.setBackgroundResource(R.drawable.bg_gray_radius_5dp);
        contentBinding.tvTimeThree.setBackgroundResource(R.drawable.bg_gray_radius_5dp);

        switch (choice) {
            case 0:
                contentBinding.tvTimeOne.setTextColor(ContextCompat.getColor(activityContext, R.color.white));
                contentBinding.tvTimeOne.setBackgroundResource(R.drawable.bg_blue_radius_5dp);
                break;
            case 1:
                contentBinding.tvTimeTwo.setTextColor(ContextCompat.getColor(activityContext, R.color.white));
                contentBinding.tvTimeTwo.setBackgroundResource(R.drawable.bg_blue_radius_5dp);
                break;
            case 2:
                contentBinding.tvTimeThree.setTextColor(ContextCompat.getColor(activityContext, R.color.white));
                contentBinding.tvTimeThree.setBackgroundResource(R.drawable.bg_blue_radius_5dp);
                break;
        }
        //改变预约时间后重新计算金额
        boxList.get(0).setPrice(detail.getData().get(choice).getOversizeFee());
        boxList.get(1).setPrice(detail.getData().get(choice).getLargeFee());
        boxList.get(2).setPrice(detail.getData().get(choice).getMediumFee());
        boxList.get(3).setPrice(detail.getData().get(choice).getSmallFee());

        // Recorded so that `getMap` sends this slot's fees and booking time.
        selectedTimeIndex = choice;
        boxAdapter.notifyDataSetChanged();
        contentBinding.tvMoney.setText("￥" + NumberFormatUtils.formatDouble(getTotalFee()));
    }

    @Override
    public String getName() {
        return deviceGroupSn;
    }

    /**
     * Type 1 decrements and type 2 increments a row's count, clamped to the range 0 to
     * `getRestCount()`. At either bound it returns before any refresh; any other type leaves the
     * count unchanged but still refreshes. Only the changed row is redrawn, and then the total is
     * updated.
     */
    private void changeBoxCount(int type, int index) {
        int count = boxList.get(index).getSelectCount();
        switch (type) {
            case 1:     //减
                if (count <= 0) {
                    return;
                } else {
                    count = count - 1;
                }

                break;
            case 2:     //加
                if (count >= boxList.get(index).getRestCount()) {
                    return;
                } else {
                    count = count + 1;
                }

                break;
        }
        boxList.get(index).setSelectCount(count);
        boxAdapter.notifyItemChanged(index);
        contentBinding.tvMoney.setText("￥" + NumberFormatUtils.formatDouble(getTotalFee()));
    }

    /**
     * Sum of selected counts over all rows; `onClick` requires it to be above zero before
     * submitting.
     */
    private int getSelectedTotal() {
        int sum = 0;
        for (int i = 0; i < boxList.size(); i++) {
            sum = sum + boxList.get(i).getSelectCount();
        }
        return sum;
    }


    //计算出总金额
    private double getTotalFee() {
        double count = 0;
        for (int i = 0; i < boxList.size(); i++) {
            // For example, 1 oversize box at 10 plus 3 small boxes at 2 gives 16.
            count = count + boxList.get(i).getSelectCount() * boxList.get(i).getPrice();
        }
        return count;
    }

    @Override
    public void clear() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(activityContext);
        }
        loadingDialog.show();
    }

    @Override
    public void hide() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }


    @Override
    public void showBooleanResult(ResponseBooleanBean result) {

    }

    /**
     * Returns early while a prompt is showing, so repeated errors don't stack dialogs. Type 2
     * makes confirm open `MyLeaseActivity`; any other type just dismisses.
     */
    private void showPrompt(int type, String message) {
        if (promptDialog != null && promptDialog.isShowing()) {
            return;
        }
        promptDialog = new ConfirmMessageDialog(activityContext);
        promptDialog.show();
        promptDialog.setContentText(message);
        promptDialog.setTitleText(getString(R.string.warm_prompt)).setEnterText(getString(R.string.alert_ok)).setCancelText(getString(R.string.alert_cancel)).setListener(new ConfirmMessageDialog.ConfirmMessageListener() {
            @Override
            public void onConfirm() {
                promptDialog.dismiss();
                if (type == 2) {
                    startActivity(new Intent(FollowBoxInfoActivity.this, MyLeaseActivity.class));
                }
            }

            @Override
            public void onCancel() {
                promptDialog.dismiss();
            }
        });
    }


    private void showOrderResult() {
        // Falls back to a toast: the server message when an order exists but has no items,
        // otherwise a generic failure string.
        if (leaseOrder == null || leaseOrder.getData() == null) {
            if (leaseOrder != null) {
                ToastUtils.showTextWithContext(activityContext, leaseOrder.getExcuteMsg());
            } else {
                ToastUtils.showTextWithContext(activityContext, getString(R.string.submit_order_fail));
            }
            return;
        }

        // Transaction types 2 and 3 open the order dialog; any other type only shows the server
        // message.
        if (leaseOrder.getTranType() == 2 || leaseOrder.getTranType() == 3) {
            resultDialog = new LeaseOrderDialog(activityContext);
            resultDialog.show();
            resultDialog.showOrderInfo(leaseOrder);
            resultDialog.setListener(new LeaseOrderDialog.LeaseOrderListener() {
                @Override
                public void onConfirm() {
                    // Confirm opens the order details for this order id.
                    startActivity(new Intent(FollowBoxInfoActivity.this.activityContext, FollowOrderInfoActivity.class).putExtra("params_one", leaseOrder.getOrderId()));

                }

                @Override
                public void onCancel() {
                    // Cancel closes the dialog and asks the presenter to submit the order.
                    resultDialog.dismiss();
                    getPresenter().submitOrder();
                }
            });
        } else {
            ToastUtils.showTextWithContext(activityContext, leaseOrder.getExcuteMsg());
        }
    }

    @Override
    public LeaseOrderInfo getLeaseInfo() {
        return leaseOrder;
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        if (getIntent().hasExtra("params_one")) {
            deviceGroupId = getIntent().getStringExtra("params_one");
        }

        if (getIntent().hasExtra("params_two")) {
            stationId = getIntent().getStringExtra("params_two");
        }

        if (getIntent().hasExtra("params_three")) {
            deviceGroupSn = getIntent().getStringExtra("params_three");
        }

        if (getIntent().hasExtra("params_five")) {
            deviceId = getIntent().getStringExtra("params_five");
        }
    }

    @Override
    public String getMsg() {
        return stationId;
    }

    @Override
    public String getPhone() {
        return deviceGroupId;
    }

    @Override
    protected void initExtras() {
        contentBinding.recyclerBox.setLayoutManager(new LinearLayoutManager(activityContext));
        boxAdapter = new SmartCountAdpater(activityContext, boxList);
        contentBinding.recyclerBox.setAdapter(boxAdapter);
        boxAdapter.setListener(new SmartCountAdpater.OnCountChangeListener() {
            @Override
            public void onReduceClick(int position) {
                changeBoxCount(1, position);
            }

            @Override
            public void onAddClick(int position) {
                changeBoxCount(2, position);
            }
        });

        contentBinding.tvTimeOne.setOnClickListener(this);
        contentBinding.tvTimeTwo.setOnClickListener(this);
        contentBinding.tvTimeThree.setOnClickListener(this);
        contentBinding.tvLease.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_time_one:
                selectTime(0);
                break;
            case R.id.tv_time_two:
                selectTime(1);
                break;
            case R.id.tv_time_three:
                selectTime(2);
                break;
            case R.id.tv_lease:
                // Submits only when at least one box and a time are selected; a missing time is
                // reported before a missing box.
                if (getSelectedTotal() > 0 && selectedTimeIndex != -1) {
                    getPresenter().loadLeaseOrderInfo();
                } else if (selectedTimeIndex == -1) {
                    ToastUtils.showTextWithContext(activityContext, getString(R.string.unselect_appointment_time));
                } else {
                    ToastUtils.showTextWithContext(activityContext, getString(R.string.unselect_box));
                }
                break;
        }
    }
    
    @Override
    public LeaseOrderPresenter createPresenter() {
        return new LeaseOrderPresenter(activityContext);
    }

    @Override
    protected void onResume() {
        super.onResume();
        getPresenter().loadDeviceGroupDetail();
    }

    @Override
    public void updateLease(LeaseOrderInfo leaseOrder, String msg) {
        if (leaseOrder == null) {
            showPrompt(1, msg);
            Map<String, String> map = new HashMap<String, String>();
            map.put("AppointBoxSubResult", "false");
            EventTracker.trackerHelper.trackEvent("AppointBoxSub", map);
        } else if (!leaseOrder.isExcuteResult()) {
            if (leaseOrder.getTranType() == 7) {
                showPrompt(2, leaseOrder.getExcuteMsg());
            } else {
                showPrompt(1, leaseOrder.getExcuteMsg());
            }
            Map<String, String> map = new HashMap<String, String>();
            map.put("AppointBoxSubResult", leaseOrder.getExcuteMsg());
            EventTracker.trackerHelper.trackEvent("AppointBoxSub", map);
        } else if (leaseOrder.getData() != null && leaseOrder.getData().size() != 0) {
            this.leaseOrder = leaseOrder;
            // Sums the box numbers of items with status false. For example, items (true, 2),
            // (false, 1) and (false, 3) give 4, so the dialog is shown instead of the details.
            int insufficientCount = 0;
            for (int i = 0; i < leaseOrder.getData().size(); i++) {
                if (!leaseOrder.getData().get(i).isStatus()) {
                    insufficientCount += leaseOrder.getData().get(i).getBoxNumber();
                }
            }
            if (insufficientCount > 0) {
                showOrderResult();
            } else {
                startActivity(new Intent(activityContext, FollowOrderInfoActivity.class).putExtra("params_one", leaseOrder.getOrderId()));
            }
            Map<String, String> map = new HashMap<String, String>();
            map.put("AppointBoxSubResult", "true");
            EventTracker.trackerHelper.trackEvent("AppointBoxSub", map);
        } else {
            showPrompt(1, getString(R.string.load_data_fail));
            Map<String, String> map = new HashMap<String, String>();
            map.put("AppointBoxSubResult", "false");
            EventTracker.trackerHelper.trackEvent("AppointBoxSub", map);
        }
    }
}
