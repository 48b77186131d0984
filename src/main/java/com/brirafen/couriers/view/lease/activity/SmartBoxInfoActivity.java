/*
 * Drives the leasing of cells in one device group. It reads the group, station and device ids from
 * the launching Intent and reloads the group's detail on each resume. That detail, which arrives
 * through showBox, becomes four count rows (oversize, large, medium, small) and a list of lease
 * periods; the chosen period's fees set the row prices. The user changes counts with the adapter's
 * plus and minus callbacks, or picks exact cells in LeaseBoxInfoActivity, which overwrites the
 * counts. Leasing asks the presenter for either a count-only order (getGroupParams, lease mode 1)
 * or a picked-cells order (getUploadLeaseBoxJson, lease mode 2, signed). showLeaseOrderInfo then
 * routes the outcome.
 */
package com.brirafen.couriers.view.lease.activity;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.brirafen.courier.R;
import com.brirafen.courier.databinding.ActivitySmartBoxInfoBinding;
import com.brirafen.courier.db.bean.ResponseBooleanBean;
import com.brirafen.couriers.adapter.SmartCountAdpater;
import com.brirafen.couriers.bean.BoxCountBean;
import com.brirafen.couriers.bean.BoxDetailBean;
import com.brirafen.couriers.bean.BoxInfoBean;
import com.brirafen.couriers.bean.BoxTimeBean;
import com.brirafen.couriers.bean.LeaseOrderInfo;
import com.brirafen.couriers.bean.UploadLeaseBoxInfoBean;
import com.brirafen.couriers.control.presenter.BoxDetailPresenter;
import com.brirafen.couriers.utils.EventTracker;
import com.brirafen.couriers.utils.GsonUtils;
import com.brirafen.couriers.utils.InputValidator;
import com.brirafen.couriers.utils.NumberFormatUtils;
import com.brirafen.couriers.utils.RequestParams;
import com.brirafen.couriers.utils.ToastUtils;
import com.brirafen.couriers.view.base.BaseManyActivity;
import com.brirafen.couriers.widget.dialog.ConfirmMessageDialog;
import com.brirafen.couriers.widget.dialog.LeaseOrderDialog;
import com.brirafen.couriers.widget.dialog.LoadingDialog;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.callback.BoxDetailView;
import picker.AddressPickerView;
import request.ParamSigner;

public class SmartBoxInfoActivity extends BaseManyActivity<ActivitySmartBoxInfoBinding, BoxDetailView, BoxDetailPresenter>
        implements BoxDetailView, View.OnClickListener {
    /**
     * Built in initExtras over the same list instance as boxCountList, so clearing and refilling
     * that list shows up after a notify call.
     */
    private SmartCountAdpater countAdapter;
    /**
     * Filled from the launch Intent's params_one, params_two, params_three and params_five extras;
     * each stays null when its extra is missing and is passed into both request forms as is.
     */
    private String deviceGroupId;
    private String stationId;
    private String deviceGroupSN;
    private String deviceId;
    /**
     * Null until the first showBox; while null the cell-picker button does nothing.
     */
    private BoxDetailBean boxDetail;
    /**
     * showBox rebuilds this list with zero rows (no detail) or four rows in fixed order: 0
     * oversize, 1 large, 2 medium, 3 small. Every get(0..3) in this class depends on that order.
     */
    private List boxCountList = new ArrayList();
    /**
     * Copy of the detail's period list; empty when the detail has none, and then every fee falls
     * back to zero.
     */
    private List boxTimeList = new ArrayList();
    /**
     * Cells picked in LeaseBoxInfoActivity. Reloads do not clear it, so showBox reapplies the
     * picks to the counts; whether it is empty decides which lease request onClick starts.
     */
    private List boxInfoList = new ArrayList();
    /**
     * Index into boxTimeList; selectTimeSlot sets it, and showBox resets it to 0 whenever the
     * detail has periods.
     */
    private int selectedTimeIndex = 0;
    private LeaseOrderInfo leaseOrderInfo;

    /**
     * Kept so showRentResultDialog can drop new prompts while one is showing, and so onStop can
     * dismiss it.
     */
    ConfirmMessageDialog promptDialog;
    private LeaseOrderDialog leaseConfirmDialog;
    private LoadingDialog loadingDialog;

    @Override
    public String getDeviceGroupId() {
        return deviceGroupId;
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.box_lease);
    }

    @Override
    public void showBox(BoxDetailBean boxDetailBean) {
        boxDetail = boxDetailBean;
        showBox();
    }

    @Override
    protected ActivitySmartBoxInfoBinding createContentBinding() {
        return ActivitySmartBoxInfoBinding.inflate(getLayoutInflater());
    }

    @Override
    public BoxDetailPresenter createPresenter() {
        return new BoxDetailPresenter(activityContext);
    }

    @Override
    public String getStationId() {
        return stationId;
    }

    /**
     * Null until showLeaseOrderInfo stores an order that succeeded and holds cell entries.
     */
    @Override
    public LeaseOrderInfo getBoxOrder() {
        return leaseOrderInfo;
    }

    @Override
    public void onSubmitResult(ResponseBooleanBean data) {
    }

    /**
     * Flat parameter map for a count-only lease, built on top of the login headers. boxDetail must
     * already be loaded. Fees come from the selected period, formatted with formatDouble.
     */
    @Override
    public Map getGroupParams() {
        Map headParams = RequestParams.getLoginHeaders(activityContext);
        headParams.put("StationName", boxDetail.getStationName());
        headParams.put("StationArea", boxDetail.getStationArea());
        // Counts are sent only when the four rows exist, read by the fixed index order.
        if (boxCountList.size() > 0) {
            headParams.put("OversizeGrid", "" + ((BoxCountBean) boxCountList.get(0)).getSelectCount());
            headParams.put("LargeGrid", "" + ((BoxCountBean) boxCountList.get(1)).getSelectCount());
            headParams.put("MediumGrid", "" + ((BoxCountBean) boxCountList.get(2)).getSelectCount());
            headParams.put("SmallGrid", "" + ((BoxCountBean) boxCountList.get(3)).getSelectCount());
        }
        if (boxTimeList.size() > 0) {
            headParams.put("OversizeGridFee", NumberFormatUtils.formatDouble(((BoxTimeBean) boxTimeList.get(selectedTimeIndex)).getOversizeFee()));
            headParams.put("LargeGridFee", NumberFormatUtils.formatDouble(((BoxTimeBean) boxTimeList.get(selectedTimeIndex)).getLargeFee()));
            headParams.put("MediumGridFee", NumberFormatUtils.formatDouble(((BoxTimeBean) boxTimeList.get(selectedTimeIndex)).getMediumFee()));
            headParams.put("SmallGridFee", NumberFormatUtils.formatDouble(((BoxTimeBean) boxTimeList.get(selectedTimeIndex)).getSmallFee()));
            headParams.put("Time", "" + ((BoxTimeBean) boxTimeList.get(selectedTimeIndex)).getTime());
        } else {
            headParams.put("OversizeGridFee", "0.00");
            headParams.put("LargeGridFee", "0.00");
            headParams.put("MediumGridFee", "0.00");
            headParams.put("SmallGridFee", "0.00");
            headParams.put("Time", "0");
        }
        // For example, 2 large at 5.0 plus 1 small at 2.5 gives 12.5.
        headParams.put("Amount", NumberFormatUtils.formatDouble(getTotalAmount()));
        headParams.put("DeviceGroupSN", deviceGroupSN);
        // Count-only mode; the picked-cells body uses 2.
        headParams.put("LeaseMode", "1");
        headParams.put("DeviceGroupId", deviceGroupId);
        headParams.put("StationId", stationId);
        headParams.put("DeviceId", deviceId);
        return headParams;
    }

    @Override
    public String getDeviceGroupSn() {
        return deviceGroupSN;
    }

    @Override
    public void showLoading() {
        // Created once and reused; hideLoading also copes with it never having been created.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(activityContext);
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
    protected void initListeners() {
        super.initListeners();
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
    protected void initData() {
        super.initData();
        contentBinding.tvLease.setOnClickListener(this);
        contentBinding.btnSelectBox.setOnClickListener(this);
        contentBinding.llTime.setOnClickListener(this);
    }

    @Override
    protected void initExtras() {
        setRightText(false, getString(R.string.lease_use_explain));
        contentBinding.recyclerBox.setLayoutManager(new LinearLayoutManager(activityContext));
        countAdapter = new SmartCountAdpater(activityContext, boxCountList);
        contentBinding.recyclerBox.setAdapter(countAdapter);
        countAdapter.setListener(new SmartCountAdpater.OnCountChangeListener() {
            @Override
            public void onReduceClick(int position) {
                changeSelectCount(1, position);
            }

            @Override
            public void onAddClick(int position) {
                changeSelectCount(2, position);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1001 && data != null) {
            String boxInfoJson = data.getStringExtra("params_four");
            boxInfoList.clear();
            if (InputValidator.isNotBlank(boxInfoJson)) {
                boxInfoList.addAll(GsonUtils.parseList(boxInfoJson, BoxInfoBean.class));
            }
            updateCountsFromBoxInfos();
        }
    }

    // Cell types 4..1 map to the large, big, middle and small rows.
    private void updateCountsFromBoxInfos() {
        // No picks means the counts set with plus and minus are left alone.
        if (boxInfoList == null || boxInfoList.size() == 0) {
            return;
        }
        int large = 0;
        int big = 0;
        int middle = 0;
        int small = 0;
        // Each picked cell's status is reset to 0 before counting; that status is later written
        // into the signed Data JSON. Types outside 1..4 are not counted. For example, types 4, 1,
        // 1 give large 1 and small 2.
        for (int i = 0; i < boxInfoList.size(); i++) {
            ((BoxInfoBean) boxInfoList.get(i)).setCellStatus(0);
            switch (((BoxInfoBean) boxInfoList.get(i)).getCellType()) {
                case 1:
                    small++;
                    break;
                case 2:
                    middle++;
                    break;
                case 3:
                    big++;
                    break;
                case 4:
                    large++;
                    break;
            }
        }
        // The picked counts overwrite any manual counts. If there is no detail yet, no rows exist,
        // and the picks are applied later when showBox calls this again.
        if (boxCountList.size() > 0) {
            ((BoxCountBean) boxCountList.get(0)).setSelectCount(large);
            ((BoxCountBean) boxCountList.get(1)).setSelectCount(big);
            ((BoxCountBean) boxCountList.get(2)).setSelectCount(middle);
            ((BoxCountBean) boxCountList.get(3)).setSelectCount(small);
            countAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the detail on every resume, including the return from the cell picker. showBox
        // then rebuilds the count rows and reapplies any picked cells. boxInfoList is not cleared by this.
        getPresenter().loadBoxDetail();
    }

    @Override
    protected void onRightTextClick() {
        super.onRightTextClick();
    }

    @Override
    protected void onStop() {
        super.onStop();
        hideLoading();
        if (leaseConfirmDialog != null && leaseConfirmDialog.isShowing()) {
            leaseConfirmDialog.dismiss();
        }
        if (promptDialog != null && promptDialog.isShowing()) {
            promptDialog.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Leasing needs at least one selected cell across all rows. With picked cells it takes the
        // picked-cells request; otherwise it takes the count-only request.
        if (id == R.id.tv_lease) {
            if (getTotalSelectCount() > 0) {
                if (boxInfoList.size() > 0) {
                    getPresenter().loadLeaseOrderInfo();
                } else {
                    getPresenter().loadLeaseOrderByGroup();
                }
            } else {
                ToastUtils.showTextWithContext(activityContext, getString(R.string.unselect_box));
            }
        } else if (id == R.id.ll_time) {
            showPeriodPicker();
        } else if (id == R.id.btn_select_box) {
            // The picker is only offered once the detail has loaded.
            if (boxDetail == null) {
                return;
            }
            // The result returns to onActivityResult under 1001.
            startActivityForResult(new Intent(activityContext, LeaseBoxInfoActivity.class)
                    .putExtra("params_one", deviceGroupId)
                    .putExtra("params_two", "394"), 1001);
        }
    }

    @Override
    public void showLeaseOrderInfo(LeaseOrderInfo t, String errorMsg) {
        if (t == null) {
            showRentResultDialog(1, errorMsg);
            HashMap map = new HashMap<>();
            map.put("RentBoxSubResult", "false");
            EventTracker.trackerHelper.track("RentBoxSub", map);
        } else {
            if (!t.isExcuteResult()) {
                if (t.getTranType() == 7) {
                    showRentResultDialog(2, t.getExcuteMsg());
                } else {
                    showRentResultDialog(1, t.getExcuteMsg());
                }
                HashMap map = new HashMap<>();
                map.put("RentBoxSubResult", t.getExcuteMsg());
                EventTracker.trackerHelper.track("RentBoxSub", map);
            } else {
                if (t.getData() != null && t.getData().size() != 0) {
                    leaseOrderInfo = t;
                    // Adds up getBoxNumber over entries whose isStatus is false. For example,
                    // entries (true, 3) and (false, 2) give 2. A positive sum opens the
                    // confirmation dialog; zero opens the order screen directly with the order id.
                    int freeCount = 0;
                    for (int i = 0; i < t.getData().size(); i++) {
                        if (t.getData().get(i).isStatus()) {
                            continue;
                        }
                        freeCount += t.getData().get(i).getBoxNumber();
                    }
                    if (freeCount > 0) {
                        showLeaseOrderDialog();
                    } else {
                        startActivity(new Intent(activityContext, LeaseOrderInfoActivity.class)
                                .putExtra("params_one", t.getOrderId()));
                    }
                    HashMap map = new HashMap<>();
                    map.put("RentBoxSubResult", "true");
                    EventTracker.trackerHelper.track("RentBoxSub", map);
                } else {
                    showRentResultDialog(1, getString(R.string.server_data_is_null));
                    HashMap map = new HashMap<>();
                    map.put("RentBoxSubResult", "false");
                    EventTracker.trackerHelper.track("RentBoxSub", map);
                }
            }
        }
    }

    @Override
    public String getUploadLeaseBoxJson() {
        Map headMap = RequestParams.getLoginHeaders(activityContext);
        UploadLeaseBoxInfoBean uploadLeaseBoxInfoBean = new UploadLeaseBoxInfoBean(headMap);
        uploadLeaseBoxInfoBean.setStationName(boxDetail.getStationName());
        uploadLeaseBoxInfoBean.setStationArea(boxDetail.getStationArea());
        if (boxCountList.size() > 0) {
            uploadLeaseBoxInfoBean.setOversizeGrid(((BoxCountBean) boxCountList.get(0)).getSelectCount());
            uploadLeaseBoxInfoBean.setLargeGrid(((BoxCountBean) boxCountList.get(1)).getSelectCount());
            uploadLeaseBoxInfoBean.setMediumGrid(((BoxCountBean) boxCountList.get(2)).getSelectCount());
            uploadLeaseBoxInfoBean.setSmallGrid(((BoxCountBean) boxCountList.get(3)).getSelectCount());
        }
        if (boxTimeList.size() > 0) {
            uploadLeaseBoxInfoBean.setOversizeGridFee(((BoxTimeBean) boxTimeList.get(selectedTimeIndex)).getOversizeFee());
            uploadLeaseBoxInfoBean.setLargeGridFee(((BoxTimeBean) boxTimeList.get(selectedTimeIndex)).getLargeFee());
            uploadLeaseBoxInfoBean.setMediumGridFee(((BoxTimeBean) boxTimeList.get(selectedTimeIndex)).getMediumFee());
            uploadLeaseBoxInfoBean.setSmallGridFee(((BoxTimeBean) boxTimeList.get(selectedTimeIndex)).getSmallFee());
            uploadLeaseBoxInfoBean.setTime(((BoxTimeBean) boxTimeList.get(selectedTimeIndex)).getTime());
        }
        uploadLeaseBoxInfoBean.setAmount(NumberFormatUtils.formatDouble(getTotalAmount()));
        uploadLeaseBoxInfoBean.setDeviceGroupSN(deviceGroupSN);
        uploadLeaseBoxInfoBean.setLeaseMode(2);
        uploadLeaseBoxInfoBean.setData(boxInfoList);
        uploadLeaseBoxInfoBean.setDeviceGroupId(deviceGroupId);
        uploadLeaseBoxInfoBean.setStationId(stationId);

        // The signature covers a flat map that copies the login headers and repeats the body
        // values as strings. Fees are plain string conversions of the doubles, while Amount goes
        // through formatDouble. ParamSigner signs the map with the app channel.
        Map signMap = new HashMap();
        signMap.putAll(headMap);
        signMap.put("StationName", boxDetail.getStationName());
        signMap.put("StationArea", boxDetail.getStationArea());
        if (boxCountList.size() > 0) {
            signMap.put("OversizeGrid", "" + ((BoxCountBean) boxCountList.get(0)).getSelectCount());
            signMap.put("LargeGrid", "" + ((BoxCountBean) boxCountList.get(1)).getSelectCount());
            signMap.put("MediumGrid", "" + ((BoxCountBean) boxCountList.get(2)).getSelectCount());
            signMap.put("SmallGrid", "" + ((BoxCountBean) boxCountList.get(3)).getSelectCount());
        }
        if (boxTimeList.size() > 0) {
            signMap.put("OversizeGridFee", "" + ((BoxTimeBean) boxTimeList.get(selectedTimeIndex)).getOversizeFee());
            signMap.put("LargeGridFee", "" + ((BoxTimeBean) boxTimeList.get(selectedTimeIndex)).getLargeFee());
            signMap.put("MediumGridFee", "" + ((BoxTimeBean) boxTimeList.get(selectedTimeIndex)).getMediumFee());
            signMap.put("SmallGridFee", "" + ((BoxTimeBean) boxTimeList.get(selectedTimeIndex)).getSmallFee());
            signMap.put("Time", "" + ((BoxTimeBean) boxTimeList.get(selectedTimeIndex)).getTime());
        }
        signMap.put("Amount", NumberFormatUtils.formatDouble(getTotalAmount()));
        signMap.put("DeviceGroupSN", deviceGroupSN);
        signMap.put("LeaseMode", "2");
        signMap.put("DeviceGroupId", deviceGroupId);
        signMap.put("StationId", stationId);
        // The cells are signed in the form toBoxInfoJson writes them.
        signMap.put("Data", toBoxInfoJson());
        uploadLeaseBoxInfoBean.setSignature(ParamSigner.signature(signMap, RequestParams.getAppChannel()));
        return GsonUtils.toJson(uploadLeaseBoxInfoBean);
    }

    private void changeSelectCount(int type, int position) {
        // Type 1 lowers the row's count but never below 0. Type 2 raises it but never above the
        // row's getRestCount; for example, with rest 3 and count 3, a plus is ignored. Any other
        // type keeps the count but still refreshes the row and the total.
        int selectCount = ((BoxCountBean) boxCountList.get(position)).getSelectCount();
        if (type == 1) {
            if (selectCount <= 0) {
                return;
            }
            selectCount--;
        } else if (type == 2) {
            if (selectCount >= ((BoxCountBean) boxCountList.get(position)).getRestCount()) {
                return;
            }
            selectCount++;
        }
        ((BoxCountBean) boxCountList.get(position)).setSelectCount(selectCount);
        countAdapter.notifyItemChanged(position);
        // The total label is recomputed after each change with the current prices.
        contentBinding.tvMoney.setText("￥" + NumberFormatUtils.formatDouble(getTotalAmount()));
    }

    /**
     * Sum of counts over all rows; 0 when no rows exist.
     */
    private int getTotalSelectCount() {
        int total = 0;
        for (int i = 0; i < boxCountList.size(); i++) {
            total += ((BoxCountBean) boxCountList.get(i)).getSelectCount();
        }
        return total;
    }

    /**
     * Sum of count times price over all rows, with prices set by the selected period. For example,
     * counts 1, 0, 2, 0 at prices 8, 6, 4, 2 give 8 + 8 = 16.
     */
    private double getTotalAmount() {
        double total = 0;
        for (int i = 0; i < boxCountList.size(); i++) {
            total += ((BoxCountBean) boxCountList.get(i)).getSelectCount() * ((BoxCountBean) boxCountList.get(i)).getPrice();
        }
        return total;
    }

    private String toBoxInfoJson() {
        // A custom adapter writes each cell as an object with exactly these ten keys, in this
        // order. This Gson instance is only used to write, so read is never reached here.
        Gson gson = new GsonBuilder().registerTypeAdapter(BoxInfoBean.class, new TypeAdapter<BoxInfoBean>() {
            @Override
            public void write(JsonWriter out, BoxInfoBean value) throws IOException {
                out.beginObject();
                out.name("SmartBoxId").value((value.getSmartBoxId()));
                out.name("CellSN").value(value.getCellSN());
                out.name("CellSize").value(value.getCellSize());
                out.name("CellType").value(value.getCellType());
                out.name("SubsidiaryCode").value(value.getSubsidiaryCode());
                out.name("SubsidiaryBoxCode").value(value.getSubsidiaryBoxCode());
                out.name("DeskAB").value(value.getDeskAB());
                out.name("CellPosition").value(value.getCellPosition());
                out.name("CellStatus").value(value.getCellStatus());
                out.name("SingleFee").value(value.getSingleFee());
                out.endObject();
            }

            @Override
            public BoxInfoBean read(JsonReader in) {
                return null;
            }
        }).create();
        return gson.toJson(boxInfoList);
    }

    private void showBox() {
        // Clearing first means a null detail leaves no rows, which turns off the count-dependent
        // branches elsewhere.
        boxCountList.clear();
        boxTimeList.clear();
        if (boxDetail == null) {
            return;
        }
        contentBinding.tvName.setText(boxDetail.getStationName());
        contentBinding.tvAddress.setText(boxDetail.getStationArea());
        if (boxDetail.getData() != null && boxDetail.getData().size() > 0) {
            // Each row starts from the group's grid count for its size and, as its price, the
            // first period's fee for that size.
            boxTimeList.addAll(boxDetail.getData());
            boxCountList.add(new BoxCountBean(getString(R.string.large_box),
                    boxDetail.getOversizeGrid(), ((BoxTimeBean) boxTimeList.get(0)).getOversizeFee(), 0));
            boxCountList.add(new BoxCountBean(getString(R.string.big_box),
                    boxDetail.getLargeGrid(), ((BoxTimeBean) boxTimeList.get(0)).getLargeFee(), 0));
            boxCountList.add(new BoxCountBean(getString(R.string.middle_box),
                    boxDetail.getMediumGrid(), ((BoxTimeBean) boxTimeList.get(0)).getMediumFee(), 0));
            boxCountList.add(new BoxCountBean(getString(R.string.small_box),
                    boxDetail.getSmallGrid(), ((BoxTimeBean) boxTimeList.get(0)).getSmallFee(), 0));
            // This must follow the four adds, so that picks made earlier outlive the reload that
            // onResume starts.
            updateCountsFromBoxInfos();
            // Selects period 0, which also fills the period text and the total label.
            selectTimeSlot(0);
        } else {
            // Without periods, rows are priced at 0.0, and the period views and the total label
            // are left as they were.
            boxCountList.add(new BoxCountBean(getString(R.string.large_box),
                    boxDetail.getOversizeGrid(), 0.0, 0));
            boxCountList.add(new BoxCountBean(getString(R.string.big_box),
                    boxDetail.getLargeGrid(), 0.0, 0));
            boxCountList.add(new BoxCountBean(getString(R.string.middle_box),
                    boxDetail.getMediumGrid(), 0.0, 0));
            boxCountList.add(new BoxCountBean(getString(R.string.small_box),
                    boxDetail.getSmallGrid(), 0.0, 0));
            updateCountsFromBoxInfos();
        }
        countAdapter.notifyDataSetChanged();
    }

    private void showTimeRange(int timeIndex) {
        // The guards leave the views unchanged for a missing, empty, out-of-range or null period.
        if (boxDetail == null || boxDetail.getData() == null) {
            return;
        }
        if (boxDetail.getData().size() == 0) {
            return;
        }
        if (boxDetail.getData().size() <= timeIndex) {
            return;
        }
        if (boxDetail.getData().get(timeIndex) == null) {
            return;
        }
        contentBinding.tvTime.setText(boxDetail.getData().get(timeIndex).getTime() + "天");
        // The date line is set only when both start and end are non-blank. Each keeps only the
        // part before its first space; for example, a start of X Y and an end of Z W show as X--Z.
        if (InputValidator.isNotBlank(boxDetail.getData().get(timeIndex).getStartTime())) {
            String[] startArr = boxDetail.getData().get(timeIndex).getStartTime().split(" ");
            if (InputValidator.isNotBlank(boxDetail.getData().get(timeIndex).getEndTime())) {
                String[] endArr = boxDetail.getData().get(timeIndex).getEndTime().split(" ");
                if (startArr.length > 0 && endArr.length > 0) {
                    contentBinding.tvDate.setText(startArr[0] + "--" + endArr[0]);
                }
            }
        }
    }

    private void selectTimeSlot(int timeIndex) {
        // Needs the four rows and a valid index. Only the chosen period is marked selected. The
        // rows are re-priced with its fees while their counts stay, so the total shown changes
        // with the new prices.
        selectedTimeIndex = timeIndex;
        ((BoxTimeBean) boxTimeList.get(timeIndex)).setSelect(true);
        for (int i = 0; i < boxTimeList.size(); i++) {
            if (i == timeIndex) {
                ((BoxTimeBean) boxTimeList.get(i)).setSelect(true);
            } else {
                ((BoxTimeBean) boxTimeList.get(i)).setSelect(false);
            }
        }
        ((BoxCountBean) boxCountList.get(0)).setPrice(((BoxTimeBean) boxTimeList.get(timeIndex)).getOversizeFee());
        ((BoxCountBean) boxCountList.get(1)).setPrice(((BoxTimeBean) boxTimeList.get(timeIndex)).getLargeFee());
        ((BoxCountBean) boxCountList.get(2)).setPrice(((BoxTimeBean) boxTimeList.get(timeIndex)).getMediumFee());
        ((BoxCountBean) boxCountList.get(3)).setPrice(((BoxTimeBean) boxTimeList.get(timeIndex)).getSmallFee());
        showTimeRange(timeIndex);
        countAdapter.notifyDataSetChanged();
        contentBinding.tvMoney.setText("￥" + NumberFormatUtils.formatDouble(getTotalAmount()));
    }

    // type 2 offers a jump to the lease list on confirm
    private void showRentResultDialog(int type, String errorMsg) {
        // Only one prompt at a time: a result that arrives while a prompt is open is not shown.
        if (promptDialog != null && promptDialog.isShowing()) {
            return;
        }
        promptDialog = new ConfirmMessageDialog(activityContext);
        promptDialog.show();
        promptDialog.setContentText(errorMsg);
        promptDialog.setTitleText(getString(R.string.warm_prompt))
                .setEnterText(getString(R.string.alert_ok))
                .setCancelText(getString(R.string.alert_cancel))
                .setListener(new ConfirmMessageDialog.ConfirmMessageListener() {
                    @Override
                    public void onConfirm() {
                        promptDialog.dismiss();
                        if (type == 2) {
                            startActivity(new Intent(SmartBoxInfoActivity.this, MyLeaseActivity.class));
                        }
                    }

                    @Override
                    public void onCancel() {
                        promptDialog.dismiss();
                    }
                });
    }

    private void showLeaseOrderDialog() {
        // The confirmation dialog opens only for tranType 2 or 3; any other type shows the order's
        // message as a toast. In the dialog, confirm opens the order screen by id, and cancel
        // dismisses it and asks the presenter to submit the order.
        if (leaseOrderInfo != null && leaseOrderInfo.getData() != null) {
            if (leaseOrderInfo.getTranType() == 2 || leaseOrderInfo.getTranType() == 3) {
                leaseConfirmDialog = new LeaseOrderDialog(activityContext);
                leaseConfirmDialog.show();
                leaseConfirmDialog.showOrderInfo(leaseOrderInfo);
                leaseConfirmDialog.setListener(new LeaseOrderDialog.LeaseOrderListener() {
                    @Override
                    public void onConfirm() {
                        startActivity(new Intent(activityContext, LeaseOrderInfoActivity.class)
                                .putExtra("params_one", leaseOrderInfo.getOrderId()));
                    }

                    @Override
                    public void onCancel() {
                        leaseConfirmDialog.dismiss();
                        getPresenter().submitOrder();
                    }
                });
            } else {
                ToastUtils.showTextWithContext(activityContext, leaseOrderInfo.getExcuteMsg());
            }
        } else if (leaseOrderInfo != null) {
            ToastUtils.showTextWithContext(activityContext, leaseOrderInfo.getExcuteMsg());
        } else {
            // Reached only when no order has been stored.
            ToastUtils.showTextWithContext(activityContext, getString(R.string.submit_order_fail));
        }
    }

    private void showPeriodPicker() {
        // Nothing opens when there are no periods.
        if (boxTimeList.size() == 0) {
            return;
        }
        List<String> arrayList_option1 = new ArrayList<>();
        // Options follow boxTimeList order, so the picker's first index maps straight to
        // selectTimeSlot. Each option shows the period length, a fixed suffix with padding, and
        // start--end.
        for (int i = 0; i < boxTimeList.size(); i++) {
            arrayList_option1.add(((BoxTimeBean) boxTimeList.get(i)).getTime() + "天      "
                    + ((BoxTimeBean) boxTimeList.get(i)).getStartTime()
                    + "--" + ((BoxTimeBean) boxTimeList.get(i)).getEndTime());
        }
        // A new picker is built on every open.
        periodPicker = new AddressPickerView
                .AddressPickerBuilder(activityContext, new AddressPickerView.CompanyPickerListener() {
            @Override
            public void onOptionsSelected(int options1, int option2, int options3, View v) {
                selectTimeSlot(options1);
            }
        }).setTitleText(getString(R.string.lease_period)).setCancelable(true).build();
        periodPicker.setOptions(arrayList_option1);
        periodPicker.show();
    }

    /**
     * Holds the picker most recently built by showPeriodPicker.
     */
    AddressPickerView periodPicker;
}
