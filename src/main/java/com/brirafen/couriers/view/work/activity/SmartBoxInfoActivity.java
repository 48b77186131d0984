/*
 * Lets a courier choose locker cells at a station and a lease period, shows the running price, and
 * hands the lease request to the presenter. Intent extras fill the ids in initData, and each
 * resume asks the presenter for the station detail. That detail comes back through
 * onBoxDetailLoaded, which rebuilds boxCounts (large, medium and small rows) and boxTimes (the
 * lease periods). The user either steps counts on the rows or picks exact cells in
 * LeaseBoxInfoActivity, whose result fills boxInfos and overwrites the counts. getParams builds a
 * count-based request marked LeaseMode 1, getUploadJson builds a signed JSON body with the chosen
 * cells marked LeaseMode 2, and onLeaseOrderResult turns the reply into a tip, a result dialog or
 * the order page.
 */
package com.brirafen.couriers.view.work.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.brirafen.courier.R;
import com.brirafen.courier.db.bean.ResponseBooleanBean;
import request.SignUtils;
import com.brirafen.couriers.adapter.SmartCountAdpater;
import com.brirafen.couriers.bean.BoxCountBean;
import com.brirafen.couriers.bean.BoxDetailBean;
import com.brirafen.couriers.bean.BoxInfoBean;
import com.brirafen.couriers.bean.BoxTimeBean;
import com.brirafen.couriers.bean.LeaseOrderInfo;
import com.brirafen.couriers.bean.UploadLeaseBoxInfoBean;
import com.brirafen.couriers.mvp.contract.SmartBoxInfoContract;
import com.brirafen.couriers.mvp.presenter.SmartBoxInfoPresenter;
import com.brirafen.couriers.utils.CommonParams;
import com.brirafen.couriers.utils.JsonUtils;
import com.brirafen.couriers.utils.NumberFormatUtils;
import com.brirafen.couriers.utils.InputValidator;
import com.brirafen.couriers.view.base.BaseManyActivity;
import com.brirafen.couriers.view.lease.activity.LeaseBoxInfoActivity;
import com.brirafen.couriers.view.lease.activity.MyLeaseActivity;
import com.brirafen.couriers.widget.dialog.LeaseResultDialog;
import com.brirafen.couriers.widget.dialog.LoadingDialog;
import com.brirafen.couriers.widget.dialog.MessageDialog;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.lwb.framelibrary.avtivity.presenter.BasePresenter;
import com.lwb.framelibrary.utils.ToastUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 智能格口租用
 */

public class SmartBoxInfoActivity extends BaseManyActivity implements SmartBoxInfoContract.IView {

    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.btn_select_box)
    Button btnSelectBox;
    @BindView(R.id.recycler_box)
    RecyclerView recyclerBox;
    @BindView(R.id.tv_lease)
    TextView tvLease;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_date)
    TextView tvDate;

    /**
     * Draws the boxCounts rows; its minus and add callbacks feed updateCount with the row
     * position.
     */
    private SmartCountAdpater adapter;
    /**
     * Rows by position: 0 large, 1 medium, 2 small, as bindBoxDetail builds them. getParams,
     * getUploadJson, selectTime and syncCountsFromBoxes index them by position, so that order must
     * hold.
     */
    private List<BoxCountBean> boxCounts = new ArrayList<>();
    /**
     * Lease periods copied from the detail; empty when the detail has none, which disables the
     * time picker and zeroes the fees in getParams.
     */
    private List<BoxTimeBean> boxTimes = new ArrayList<>();
    /**
     * Exact cells returned by the cell picker; when it is non-empty, the lease button submits by
     * cells instead of by counts.
     */
    private List<BoxInfoBean> boxInfos = new ArrayList<>();

    /**
     * The ids below come from intent extras and stay null when an extra is absent; they are passed
     * on unchanged in both request forms.
     */
    private String deviceGroupId;
    private String deviceGroupSN;
    private String stationId;
    private String deviceId;

    private LoadingDialog loadingDialog;
    private BoxDetailBean boxDetail;
    /**
     * Index into boxTimes of the chosen period; bindBoxDetail resets it to 0 whenever the detail
     * has periods.
     */
    private int selectedTimeIndex = 0;
    /**
     * Set only for a successful reply that has at least one entry, so handleLeaseResult and the
     * presenter through getLeaseOrderInfo see the latest order.
     */
    private LeaseOrderInfo leaseOrderInfo;
    private LeaseResultDialog resultDialog;
    OptionsPickerView pickerView;
    MessageDialog tipDialog;

    /**
     * Delegates to createPresenter; the casts to SmartBoxInfoContract.IPresenter in this class
     * rely on that presenter type.
     */
    @Override
    public BasePresenter buildPresenter() {
        return createPresenter();
    }

    public SmartBoxInfoContract.IPresenter<SmartBoxInfoContract.IView> createPresenter() {
        return new SmartBoxInfoPresenter(mContext);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_smart_box_info;
    }

    @Override
    protected String getTitleText() {
        return "格口租用";
    }

    @Override
    protected void initEvent() {
        super.initEvent();
    }

    /**
     * Copies the launch extras into the id fields; an extra that is missing leaves its field
     * unchanged.
     */
    @Override
    protected void initData() {
        super.initData();
        if (getIntent().hasExtra("params_one")) {
            deviceGroupId = getIntent().getStringExtra("params_one");
        }
        if (getIntent().hasExtra("params_two")) {
            stationId = getIntent().getStringExtra("params_two");
        }
        if (getIntent().hasExtra("params_three")) {
            deviceGroupSN = getIntent().getStringExtra("params_three");
        }
        if (getIntent().hasExtra("params_five")) {
            deviceId = getIntent().getStringExtra("params_five");
        }
    }

    @Override
    protected void initViews() {
        setRightText(false, "租用说明");

        recyclerBox.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new SmartCountAdpater(mContext, boxCounts);
        recyclerBox.setAdapter(adapter);
        // Minus sends type 1 and add sends type 2 to updateCount.
        adapter.setOnCountClickListener(new SmartCountAdpater.OnCountClickListener() {
            @Override
            public void onMinus(int position) {
                updateCount(1, position);
            }

            @Override
            public void onAdd(int position) {
                updateCount(2, position);
            }
        });
    }

    @Override
    protected void onResume() {
        // The detail is requested on every resume. When it arrives, bindBoxDetail rebuilds the
        // rows with zero selections, then reapplies any boxes still chosen.
        super.onResume();
        ((SmartBoxInfoContract.IPresenter) getPresenter()).loadBoxDetail();
    }

    /**
     * Routes the three views that the ViewBinding wires with debounced click listeners.
     */
    @OnClick({R.id.btn_select_box, R.id.tv_lease, R.id.ll_time})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.btn_select_box://格口选择
                // The cell picker opens only after the detail has loaded; its answer returns to
                // onActivityResult under request code 1001.
                if (boxDetail != null) {
                    startActivityForResult(new Intent(mContext, LeaseBoxInfoActivity.class)
                            .putExtra("params_one", deviceGroupId)
                            .putExtra("params_two", "394"), 1001);
                }
                break;
            case R.id.ll_time://租用周期
                showTimePicker();
                break;
            case R.id.tv_lease://前往租用
                // At least one cell must be selected across all rows; the mode is then chosen by
                // whether exact cells were picked.
                if (getSelectedCount() > 0) {
                    if (boxInfos.size() > 0) {
                        ((SmartBoxInfoContract.IPresenter) getPresenter()).leaseByBoxes();
                    } else {
                        ((SmartBoxInfoContract.IPresenter) getPresenter()).leaseByCount();
                    }
                } else {
                    ToastUtils.showToast(mContext, "您未选择格口");
                }
                break;
        }
    }

    @Override
    public String getDeviceGroupId() {
        return deviceGroupId;
    }

    @Override
    public String getStationId() {
        return stationId;
    }

    @Override
    public String getDeviceGroupSN() {
        return deviceGroupSN;
    }

    /**
     * Creates the dialog on first use and reuses it on later calls.
     */
    @Override
    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(mContext);
        }
        loadingDialog.show();
    }

    @Override
    public void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Keeps the detail for getParams and getUploadJson, then rebuilds rows, prices and labels from
     * it.
     */
    @Override
    public void onBoxDetailLoaded(BoxDetailBean data) {
        this.boxDetail = data;
        bindBoxDetail();
    }

    /**
     * Reads boxDetail without a null check, so it needs onBoxDetailLoaded to have run first, and
     * the count lines need all three rows. Fees come from the selected period, run through
     * NumberFormatUtils.format; with no periods, each fee is "0.00" and Time is "0". Amount is
     * calculateTotal, so 2 large cells at 5.0 and 1 small cell at 2.0 give 12.0, which is then
     * formatted.
     */
    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = CommonParams.getBaseParams(mContext);
        params.put("StationName", boxDetail.getStationName());
        params.put("StationArea", boxDetail.getStationArea());

        if (boxCounts.size() > 0) {
            // No row holds oversize cells, so their count is always sent as "0".
            params.put("OversizeGrid", "0");
            params.put("LargeGrid", boxCounts.get(0).getSelectCount() + "");
            params.put("MediumGrid", boxCounts.get(1).getSelectCount() + "");
            params.put("SmallGrid", boxCounts.get(2).getSelectCount() + "");
        }
        if (boxTimes.size() > 0) {
            params.put("OversizeGridFee", NumberFormatUtils.format(boxTimes.get(selectedTimeIndex).getOversizeFee()));
            params.put("LargeGridFee", NumberFormatUtils.format(boxTimes.get(selectedTimeIndex).getLargeFee()));
            params.put("MediumGridFee", NumberFormatUtils.format(boxTimes.get(selectedTimeIndex).getMediumFee()));
            params.put("SmallGridFee", NumberFormatUtils.format(boxTimes.get(selectedTimeIndex).getSmallFee()));
            params.put("Time", boxTimes.get(selectedTimeIndex).getTime() + "");
        } else {
            params.put("OversizeGridFee", "0.00");
            params.put("LargeGridFee", "0.00");
            params.put("MediumGridFee", "0.00");
            params.put("SmallGridFee", "0.00");
            params.put("Time", "0");
        }
        params.put("Amount", NumberFormatUtils.format(calculateTotal()));
        params.put("DeviceGroupSN", deviceGroupSN);
        // Marks the count-based form; getUploadJson sends 2 for the cell-based form.
        params.put("LeaseMode", "1");

        params.put("DeviceGroupId", deviceGroupId);
        params.put("StationId", stationId);
        params.put("DeviceId", deviceId);
        return params;
    }

    /**
     * Builds the cell-mode body and a parallel string map that is signed. The map holds the base
     * params plus the same fields as the body, so every field set on the body should also be added
     * to signMap, or it goes unsigned. Like getParams, this needs boxDetail and three rows.
     */
    @Override
    public String getUploadJson() {
        Map<String, String> params = CommonParams.getBaseParams(mContext);
        UploadLeaseBoxInfoBean body = new UploadLeaseBoxInfoBean(params);
        body.setStationName(boxDetail.getStationName());
        body.setStationArea(boxDetail.getStationArea());
        if (boxCounts.size() > 0) {
            body.setOversizeGrid(0);
            body.setLargeGrid(boxCounts.get(0).getSelectCount());
            body.setMediumGrid(boxCounts.get(1).getSelectCount());
            body.setSmallGrid(boxCounts.get(2).getSelectCount());
        }
        if (boxTimes.size() > 0) {
            body.setOversizeGridFee(boxTimes.get(selectedTimeIndex).getOversizeFee());
            body.setLargeGridFee(boxTimes.get(selectedTimeIndex).getLargeFee());
            body.setMediumGridFee(boxTimes.get(selectedTimeIndex).getMediumFee());
            body.setSmallGridFee(boxTimes.get(selectedTimeIndex).getSmallFee());
            body.setTime(boxTimes.get(selectedTimeIndex).getTime());
        }
        body.setAmount(NumberFormatUtils.format(calculateTotal()));
        body.setDeviceGroupSN(deviceGroupSN);
        body.setLeaseMode(2);
        body.setData(boxInfos);
        body.setDeviceGroupId(deviceGroupId);
        body.setStationId(stationId);

        // Starts from the same base params as the body, so the signature covers them too.
        Map<String, String> signMap = new HashMap<>();
        signMap.putAll(params);
        signMap.put("StationName", boxDetail.getStationName());
        signMap.put("StationArea", boxDetail.getStationArea());
        if (boxCounts.size() > 0) {
            signMap.put("OversizeGrid", "0");
            signMap.put("LargeGrid", boxCounts.get(0).getSelectCount() + "");
            signMap.put("MediumGrid", boxCounts.get(1).getSelectCount() + "");
            signMap.put("SmallGrid", boxCounts.get(2).getSelectCount() + "");
        }

        if (boxTimes.size() > 0) {
            // Fees enter the signature as Java's own string form of each value, while Amount goes
            // through NumberFormatUtils.format, so each entry must keep the exact text form used
            // here.
            signMap.put("OversizeGridFee", boxTimes.get(selectedTimeIndex).getOversizeFee() + "");
            signMap.put("LargeGridFee", boxTimes.get(selectedTimeIndex).getLargeFee() + "");
            signMap.put("MediumGridFee", boxTimes.get(selectedTimeIndex).getMediumFee() + "");
            signMap.put("SmallGridFee", boxTimes.get(selectedTimeIndex).getSmallFee() + "");
            signMap.put("Time", boxTimes.get(selectedTimeIndex).getTime() + "");
        }

        signMap.put("Amount", NumberFormatUtils.format(calculateTotal()));
        signMap.put("DeviceGroupSN", deviceGroupSN);
        signMap.put("LeaseMode", "2");

        signMap.put("DeviceGroupId", deviceGroupId);
        signMap.put("StationId", stationId);
        // The cell list as written by serializeBoxInfos, with its fixed field names and order.
        signMap.put("Data", serializeBoxInfos());

        // Computed only after every signed entry is in the map, then attached to the body before
        // it is turned into JSON.
        String signature = SignUtils.sign(signMap, CommonParams.getSignKey());
        body.setSignature(signature);
        return JsonUtils.toJson(body);
    }

    /**
     * A null reply shows the message in a plain tip. A failed run shows its message, and TranType
     * 7 uses tip type 2, whose confirm opens MyLeaseActivity. A success with no entries shows a
     * tip. Otherwise, BoxNumber is summed over entries whose status is false: entries (true, 2)
     * and (false, 3) give 3, which leads to handleLeaseResult, while a sum of 0 opens the order
     * page directly.
     */
    @Override
    public void onLeaseOrderResult(LeaseOrderInfo data, String message) {
        if (data == null) {
            showTipDialog(1, message);
        } else {
            if (!data.isExcuteResult()) {
                if (data.getTranType() == 7) {
                    showTipDialog(2, data.getExcuteMsg());
                } else {
                    showTipDialog(1, data.getExcuteMsg());
                }

            } else {
                if (data.getData() == null || data.getData().size() == 0) {
                    showTipDialog(1, "服务器返回租用数据为空");
                } else {
                    leaseOrderInfo = data;
                    int count = 0;
                    for (int i = 0; i < data.getData().size(); i++) {
                        if (!data.getData().get(i).isStatus()) {
                            count += data.getData().get(i).getBoxNumber();
                        }
                    }
                    if (count > 0) {
                        handleLeaseResult();
                    } else {
                        startActivity(new Intent(mContext, LeaseOrderInfoActivity.class)
                                .putExtra("params_one", data.getOrderId()));
                    }
                }
            }
        }
    }

    @Override
    public void onBooleanResult(ResponseBooleanBean data) {

    }

    @Override
    public LeaseOrderInfo getLeaseOrderInfo() {
        return leaseOrderInfo;
    }

    /**
     * Closes the loading, result and tip dialogs so none stays showing while the activity is
     * stopped.
     */
    @Override
    protected void onStop() {
        super.onStop();
        dismissLoading();
        if (resultDialog != null && resultDialog.isShowing()) {
            resultDialog.dismiss();
        }
        if (tipDialog != null && tipDialog.isShowing()) {
            tipDialog.dismiss();
        }
    }

    /**
     * On 1001 the list is cleared even when data is null. An empty result then leaves the row
     * counts as they were, because syncCountsFromBoxes returns early.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1001://格口选择返回
                String json = data != null ? data.getStringExtra("params_four") : null;
                boxInfos.clear();
                if (InputValidator.isNotEmpty(json)) {
                    // Replaces the list with the cells parsed from the returned JSON.
                    boxInfos.addAll(JsonUtils.jsonToList(json, BoxInfoBean.class));
                }
                syncCountsFromBoxes();
                break;
        }
    }

    /**
     * Does nothing when the detail, its periods or the entry at position is missing. The dates
     * show only the text before the first space of each time string, which is the date part of a
     * date-time string.
     */
    private void showTime(int position) {
        if (boxDetail == null || boxDetail.getData() == null || boxDetail.getData().size() == 0) {
            return;
        }

        if (boxDetail.getData().size() <= position) {
            return;
        }

        if (boxDetail.getData().get(position) == null) {
            return;
        }

        tvTime.setText(boxDetail.getData().get(position).getTime() + "天");

        if (InputValidator.isNotEmpty(boxDetail.getData().get(position).getStartTime())) {
            String[] startTime = boxDetail.getData().get(position).getStartTime().split(" ");
            if (InputValidator.isNotEmpty(boxDetail.getData().get(position).getEndTime())) {
                String[] endTime = boxDetail.getData().get(position).getEndTime().split(" ");
                if (startTime.length > 0 && endTime.length > 0) {
                    tvDate.setText(startTime[0] + "--" + endTime[0]);
                }
            }
        }
    }

    /**
     * Clears both lists on every call. Without periods, the rows get a price of 0 and there is
     * nothing to pick. With periods, the rows take the first period's fees and selectTime(0) marks
     * it. Then syncCountsFromBoxes puts back any exact cells, so the chosen cells survive a reload
     * on resume.
     */
    private void bindBoxDetail() {
        boxCounts.clear();
        boxTimes.clear();
        if (boxDetail != null) {
            tvName.setText(boxDetail.getStationName());
            tvAddress.setText(boxDetail.getStationArea());
            if (boxDetail.getData() == null || boxDetail.getData().size() <= 0) {
                boxCounts.add(new BoxCountBean("大格口", boxDetail.getLargeGrid(), 0.00d, 0));
                boxCounts.add(new BoxCountBean("中格口", boxDetail.getMediumGrid(), 0.00d, 0));
                boxCounts.add(new BoxCountBean("小格口", boxDetail.getSmallGrid(), 0.00d, 0));
            } else {
                boxTimes.addAll(boxDetail.getData());
                boxCounts.add(new BoxCountBean("大格口", boxDetail.getLargeGrid(), boxTimes.get(0).getLargeFee(), 0));
                boxCounts.add(new BoxCountBean("中格口", boxDetail.getMediumGrid(), boxTimes.get(0).getMediumFee(), 0));
                boxCounts.add(new BoxCountBean("小格口", boxDetail.getSmallGrid(), boxTimes.get(0).getSmallFee(), 0));
                // Must run after the three rows exist, since it writes their prices.
                selectTime(0);
            }
            syncCountsFromBoxes();
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Type 1 lowers the count but not below 0; type 2 raises it up to getRestCount. At either
     * bound, it returns without redrawing: with a rest count of 3 and 3 selected, add leaves 3.
     * Any other type stores the count unchanged.
     */
    private void updateCount(int type, int position) {
        int count = boxCounts.get(position).getSelectCount();
        switch (type) {
            case 1:
                if (count > 0) {
                    count--;
                } else {
                    return;
                }
                break;
            case 2:
                if (count < boxCounts.get(position).getRestCount()) {
                    count++;
                } else {
                    return;
                }
                break;
        }
        boxCounts.get(position).setSelectCount(count);
        adapter.notifyItemChanged(position);
        tvMoney.setText("￥" + NumberFormatUtils.format(calculateTotal()));
    }

    /**
     * Sums selected count times price over all rows in double arithmetic, for example 2 × 5.0 + 1
     * × 2.0 = 12.0.
     */
    private double calculateTotal() {
        double total = 0.00d;
        for (int i = 0; i < boxCounts.size(); i++) {
            total += boxCounts.get(i).getSelectCount() * boxCounts.get(i).getPrice();
        }
        return total;
    }

    /**
     * Total cells selected across all rows; the lease button checks it before submitting.
     */
    private int getSelectedCount() {
        int count = 0;
        for (int i = 0; i < boxCounts.size(); i++) {
            count += boxCounts.get(i).getSelectCount();
        }
        return count;
    }

    /**
     * Requires index to be inside boxTimes and three rows to exist. Exactly one period ends
     * flagged as selected, its three fees become the row prices, and the labels, list and total
     * are refreshed.
     */
    private void selectTime(int index) {
        selectedTimeIndex = index;
        boxTimes.get(index).setSelect(true);
        for (int i = 0; i < boxTimes.size(); i++) {
            if (i == index) {
                boxTimes.get(i).setSelect(true);
            } else {
                boxTimes.get(i).setSelect(false);
            }
        }

        boxCounts.get(0).setPrice(boxTimes.get(index).getLargeFee());
        boxCounts.get(1).setPrice(boxTimes.get(index).getMediumFee());
        boxCounts.get(2).setPrice(boxTimes.get(index).getSmallFee());

        showTime(index);
        adapter.notifyDataSetChanged();
        tvMoney.setText("￥" + NumberFormatUtils.format(calculateTotal()));
    }

    /**
     * Only TranType 2 or 3 opens the result dialog; other types, or a missing order or entry list,
     * end in a toast.
     */
    private void handleLeaseResult() {
        if (leaseOrderInfo == null || leaseOrderInfo.getData() == null) {
            if (leaseOrderInfo != null) {
                ToastUtils.showToast(mContext, leaseOrderInfo.getExcuteMsg());
            } else {
                ToastUtils.showToast(mContext, "下单失败，请重试");
            }
        } else {
            if (leaseOrderInfo.getTranType() == 2 || leaseOrderInfo.getTranType() == 3) {
                resultDialog = new LeaseResultDialog(mContext);
                resultDialog.show();
                resultDialog.setLeaseOrderInfo(leaseOrderInfo);
                resultDialog.setOnResultClickListener(new LeaseResultDialog.OnResultClickListener() {
                    @Override
                    public void onConfirm() {
                        // Closes the dialog before asking the presenter to confirm the order held
                        // in leaseOrderInfo.
                        resultDialog.dismiss();
                        ((SmartBoxInfoContract.IPresenter) getPresenter()).confirmLeaseOrder();
                    }

                    @Override
                    public void onViewOrder() {
                        startActivity(new Intent(mContext, LeaseOrderInfoActivity.class)
                                .putExtra("params_one", leaseOrderInfo.getOrderId()));
                    }
                });
            } else {
                ToastUtils.showToast(mContext, leaseOrderInfo.getExcuteMsg());
            }
        }
    }

    /**
     * Counts the picked cells by CellType: 1 small, 2 medium, 3 large, 4 oversize. It resets each
     * cell's CellStatus to 0, which is the value serializeBoxInfos later writes. For example,
     * types 1, 1 and 3 give large 1, medium 0 and small 2. bindBoxDetail builds three rows, so
     * oversizeCount is stored only if a fourth row exists.
     */
    private void syncCountsFromBoxes() {
        // An empty pick leaves the counts set by the row buttons untouched.
        if (boxInfos == null || boxInfos.size() == 0) {
            return;
        }

        int largeCount = 0;
        int mediumCount = 0;
        int smallCount = 0;
        int oversizeCount = 0;
        for (int i = 0; i < boxInfos.size(); i++) {
            boxInfos.get(i).setCellStatus(0);
            switch (boxInfos.get(i).getCellType()) {
                case 1:
                    smallCount += 1;
                    break;
                case 2:
                    mediumCount += 1;
                    break;
                case 3:
                    largeCount += 1;
                    break;
                case 4:
                    oversizeCount += 1;
                    break;
            }
        }
        if (boxCounts.size() > 0) {
            boxCounts.get(0).setSelectCount(largeCount);
            boxCounts.get(1).setSelectCount(mediumCount);
            boxCounts.get(2).setSelectCount(smallCount);
            if (boxCounts.size() > 3) {
                boxCounts.get(3).setSelectCount(oversizeCount);
            }

            adapter.notifyDataSetChanged();
            tvMoney.setText("￥" + NumberFormatUtils.format(calculateTotal()));
        }

    }

    /**
     * Labels are built in boxTimes order, so the picker's first option index maps straight back to
     * a boxTimes index in selectTime.
     */
    private void showTimePicker() {
        if (boxTimes.size() == 0) {
            return;
        }

        List<String> list = new ArrayList<>();
        for (int i = 0; i < boxTimes.size(); i++) {
            list.add(boxTimes.get(i).getTime() + "天      " + boxTimes.get(i).getStartTime() + "--" + boxTimes.get(i).getEndTime());
        }

        pickerView = new OptionsPickerView.Builder(mContext, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                selectTime(options1);
            }
        })
                .setTitleText("租用周期")
                .setOutSideCancelable(true)
                .build();
        pickerView.setPicker(list);
        pickerView.show();
    }

    /**
     * Writes each cell as a JSON object with ten fixed, capitalised field names in a fixed order.
     * Only the write side is used by toJson. The result goes into the signed Data entry.
     */
    private String serializeBoxInfos() {
        TypeAdapter<BoxInfoBean> adapter = new TypeAdapter<BoxInfoBean>() {
            @Override
            public void write(JsonWriter out, BoxInfoBean value) throws IOException {
                writeBox(out, value);
            }

            @Override
            public BoxInfoBean read(JsonReader in) throws IOException {
                return readBox(in);
            }

            public void writeBox(JsonWriter out, BoxInfoBean box) throws IOException {
                out.beginObject();
                out.name("SmartBoxId").value(box.getSmartBoxId());
                out.name("CellSN").value(box.getCellSN());
                out.name("CellSize").value(box.getCellSize());
                out.name("CellType").value(box.getCellType());

                out.name("SubsidiaryCode").value(box.getSubsidiaryCode());
                out.name("SubsidiaryBoxCode").value(box.getSubsidiaryBoxCode());
                out.name("DeskAB").value(box.getDeskAB());
                out.name("CellPosition").value(box.getCellPosition());
                out.name("CellStatus").value(box.getCellStatus());
                out.name("SingleFee").value(box.getSingleFee());
                out.endObject();
            }

            public BoxInfoBean readBox(JsonReader in) throws IOException {
                BoxInfoBean boxInfoBean = null;
                return boxInfoBean;
            }
        };
        Gson gson = new GsonBuilder().registerTypeAdapter(BoxInfoBean.class, adapter).create();
        // Serialises the whole boxInfos list as a JSON array; an empty list gives "[]".
        return gson.toJson(boxInfos);
    }

    /**
     * Builds a dialog only when none is showing, so a message that arrives while one is open is
     * dropped. On confirm, type 2 opens MyLeaseActivity, and every other type just closes.
     */
    private void showTipDialog(final int type, String msg) {
        if (tipDialog == null || !tipDialog.isShowing()) {
            tipDialog = new MessageDialog(mContext);
            tipDialog.show();
            tipDialog.setMessage(msg);
            tipDialog.setTitleText("温馨提示").setConfirmText("确定").setCancelText("取消").setMessageDialogListener(new MessageDialog.MessageDialogListener() {
                @Override
                public void onConfirm() {
                    tipDialog.dismiss();
                    switch (type) {
                        case 2:
                            startActivity(new Intent(SmartBoxInfoActivity.this, MyLeaseActivity.class));
                            break;
                    }
                }

                @Override
                public void onCancel() {
                    tipDialog.dismiss();
                }
            });
        }
    }
}
