/*
 * Shows one dispatched parcel order to the courier and offers the actions that can be taken on it.
 * The order id comes from the launching intent, and loadOrderDetail fetches the order from the app
 * API. On success the order is stored in dispatchOrder, and bindOrderViews fills every view and
 * decides which action buttons appear. Each action (resend the pickup SMS, resend the order,
 * change the receiver's phone, remote open, stop or allow pickup) shows the shared loading dialog
 * and sends a request. Its result then either reloads the detail or patches dispatchOrder locally
 * and rebinds. Many handlers read dispatchOrder, which stays null until the first detail response,
 * so several of them return early.
 */
package com.brirafen.couriers.view.work.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.brirafen.courier.MyApplication;
import com.brirafen.courier.R;
import com.brirafen.courier.databinding.ActivityDispatchInfoBinding;
import com.brirafen.courier.db.bean.DHCameraInfo;
import com.brirafen.courier.db.bean.MessageBean;
import com.brirafen.courier.db.bean.ResponseBooleanBean;
import com.brirafen.courier.db.bean.SmsSendAgainUpBean;
import com.brirafen.courier.db.entity.UserInfo;
import com.brirafen.courier.net.HttpApiHelper;
import com.brirafen.couriers.bean.DispatchOrderBean;
import com.brirafen.couriers.bean.StopSelfTypeBean;
import com.brirafen.couriers.utils.EventTracker;
import com.brirafen.couriers.utils.ClipboardUtils;
import com.brirafen.couriers.utils.FastBlur;
import com.brirafen.couriers.utils.InputValidator;
import com.brirafen.couriers.utils.KeyboardUtils;
import com.brirafen.couriers.utils.LogUtils3;
import com.brirafen.couriers.utils.RequestParams;
import com.brirafen.couriers.utils.ToastUtils;
import com.brirafen.couriers.view.base.BaseManyActivity;
import com.brirafen.couriers.view.work.PlayDeviceMonitorActivity;
import com.brirafen.couriers.view.work.activity.dispatchinfo.GridPhotoAdpater;
import com.brirafen.couriers.weight.dialog.StopSelfExpressDialog;
import com.brirafen.couriers.widget.dialog.ConfirmMessageDialog;
import com.brirafen.couriers.widget.dialog.IconMessageDialog;
import com.brirafen.couriers.widget.dialog.JdOutDialog;
import com.brirafen.couriers.widget.dialog.LoadingDialog;
import com.brirafen.couriers.widget.dialog.PhotoViewerPopup;
import com.brirafen.couriers.widget.dialog.SelectDeviceMonitorDialogV2;
import com.brirafen.dynetlib.http.subscriber.BaseHttpSubscriber;

import app.image.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import request.ParamSigner;
import request.RequestBodyBuilder;

import okhttp3.RequestBody;

import com.bumptech.glide.request.target.SimpleTarget;

import kotlin.Unit;

import com.bumptech.glide.request.transition.Transition;

import mvp.BasePresenter;
import mvp.BaseView;

/**
 * 工作项详情
 */
public class DispatchInfoActivity extends BaseManyActivity<ActivityDispatchInfoBinding, BaseView,
    BasePresenter> {

  /**
   * Read from the "Status" extra, defaulting to 0. bindOrderViews only compares it with 3, as one
   * of the conditions for showing the resend-code button.
   */
  private int status;
  /**
   * Order id sent as "SendOrderId" in the detail request and as "OrderId" when the stop-pickup
   * flag is edited. It stays null if the intent carries no "SendOrderId" extra.
   */
  private String sendOrderId;
  /**
   * Null until the first detail response arrives. Each reload replaces it, and resendSmsToReceiver
   * also edits it in place before rebinding.
   */
  private DispatchOrderBean dispatchOrder;
  private GridPhotoAdpater photoAdapter;
  /**
   * Set back to null on every bind, so the next photo tap builds a new popup from the current
   * adapter items.
   */
  private PhotoViewerPopup photoPreviewDialog;
  private LoadingDialog loadingDialog;
  private StopSelfExpressDialog stopSelfDialog;
  /**
   * Created on first use and reused. Its items and select listener are replaced every time it is
   * shown.
   */
  private SelectDeviceMonitorDialogV2 deviceMonitorDialog;
  /**
   * Counts the action buttons made visible in the current bind. bindOrderViews resets it first so
   * rebinds do not pile up.
   */
  private int visibleButtonCount = 0;

  @Override
  protected ActivityDispatchInfoBinding createContentBinding() {
    return ActivityDispatchInfoBinding.inflate(getLayoutInflater());
  }

  @Override
  public BasePresenter createPresenter() {
    // The page has no presenter; every network call below is made directly from this activity.
    return null;
  }

  @Override
  protected String getTitleText() {
    return getString(R.string.order_detail);
  }

  @Override
  protected void initListeners() {
    super.initListeners();
    // Both extras are read only when "SendOrderId" is present. Otherwise sendOrderId keeps null
    // and status keeps 0.
    if (getIntent().hasExtra("SendOrderId")) {
      sendOrderId = getIntent().getStringExtra("SendOrderId");
      status = getIntent().getIntExtra("Status", 0);
    }
  }

  @Override
  protected void initExtras() {
    // tvNo and btnCopyOrder both copy the express number to the clipboard.
    contentBinding.tvNo.setOnClickListener(this::onCopyExpressNo);
    contentBinding.btnCopyOrder.setOnClickListener(this::onCopyOrderNo);
    contentBinding.rlDetailInfo.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        openDelayDetailPage();
      }
    });
    contentBinding.btnCallPhone.setOnClickListener(this::onCallReceiver);
    contentBinding.tvStationPhone.setOnClickListener(this::onCallStation);
    contentBinding.btnResendcode.setOnClickListener(this::onResendCodeClick);
    contentBinding.btnResendorder.setOnClickListener(this::onResendOrderClick);
    contentBinding.btnEditPhone.setOnClickListener(this::onEditPhoneClick);
    contentBinding.btnEditEnd.setOnClickListener(this::onEditEndClick);
    contentBinding.etPhone.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override
      public void afterTextChanged(Editable s) {
        // Validation example: a valid number equal to the current receiver mobile shows the "same
        // as old" tip, a different valid number clears the tip, and anything that fails
        // isPhoneNumber shows the "enter a valid number" tip.
        String input = s.toString();
        if (InputValidator.isPhoneNumber(s.toString())) {
          if (input.equals(dispatchOrder.getReceiverMobile())) {
            setPhoneTip("与旧号码相同");
          } else {
            setPhoneTip("");
          }
        } else {
          setPhoneTip("请输入有效手机号");
        }
      }
    });
    contentBinding.btnRemoteopen.setOnClickListener(this::onRemoteOpenClick);
    // Starts the first detail fetch. Views stay unfilled until its success callback runs
    // bindOrderViews.
    loadOrderDetail();
  }

  @Override
  public void onBackPressed() {
    // While the phone input is open, Back only leaves edit mode and the page stays open.
    if (contentBinding.tilPhone.getVisibility() == View.VISIBLE) {
      setPhoneEditMode(false);
      return;
    }
    super.onBackPressed();
  }

  //region ui
  // 更新界面

  private void bindOrderViews() {
    // Reset before any early return, so a bind that stops early leaves the count at zero.
    visibleButtonCount = 0;
    if (contentBinding.llMain == null) {
      return;
    }
    if (dispatchOrder == null) {
      return;
    }

    // The logo is loaded twice: once straight into ivLogo, and once below as a bitmap that becomes
    // the blurred page background.
    ImageLoader.loadWithLogo(activityContext, dispatchOrder.getExpressCompanyLogo(),
        contentBinding.ivLogo);
    // Falls back to the bundled commonlogo drawable when the logo URL is blank, so the background
    // is still drawn.
    com.bumptech.glide.Glide.with(activityContext).asBitmap()
        .load(InputValidator
            .isNotBlank(dispatchOrder.getExpressCompanyLogo()) ? dispatchOrder
            .getExpressCompanyLogo() : R.drawable.commonlogo)
        .apply(ImageLoader.logoOptions)
        .into(new SimpleTarget() {
          @Override
          public void onResourceReady(Object o, Transition transition) {
            applyBlur((Bitmap) o, transition);
          }

          public void applyBlur(Bitmap bitmap, Transition glideAnimation) {
            // Darkens the logo bitmap, then makes a scaled blurred copy of it. That copy, not the
            // original, becomes llMain's background.
            bitmap = FastBlur.applyDarkOverlay(bitmap, 10);
            Bitmap addBitmap = FastBlur.blurScaled(bitmap, 3, 10);

            Drawable drawable = new BitmapDrawable(addBitmap);
            contentBinding.llMain.setBackground(drawable);
          }
        });

    contentBinding.tvNo
        .setText(String.format(getString(R.string.express_no), dispatchOrder.getExpressNo()));
    // With no receiver mobile the call button is hidden. The else branch does not touch the
    // button's visibility.
    if (TextUtils.isEmpty(dispatchOrder.getReceiverMobile())) {
      contentBinding.tvPhone.setText(String.format(getString(R.string.contact_way), ""));
      contentBinding.btnCallPhone.setVisibility(View.GONE);
    } else {
      contentBinding.tvPhone.setText(
          String.format(getString(R.string.contact_way), dispatchOrder.getReceiverMobile()));
    }
    contentBinding.tvName.setText(dispatchOrder.getExpressCompanyName());
    contentBinding.tvStation.setText(getString(R.string.station_name) + dispatchOrder.getStationName
        ());
    contentBinding.tvHuohao.setText(getString(R.string.pickup_code) + dispatchOrder.getPassword());
    // A null contact mobile becomes an empty string. Storing it as the view's tag lets
    // onCallStation dial it, and dialPhone ignores it when empty.
    String stationTel = dispatchOrder.getContactMobile() != null
        ? dispatchOrder.getContactMobile() + "" : "";
    contentBinding.tvStationPhone.setText("站点客服电话：" + stationTel);
    contentBinding.tvStationPhone.setTag(stationTel);
    //region cell
    String newCellSn = dispatchOrder.getNewCellName();
    // Without a shelf number, the location is shown as a cabinet cell: device code, subsidiary
    // code (empty if blank) and cell number joined by "-". Example: device "A1", blank subsidiary
    // and cell "12" give "A1--12". With a new cell name "5" the text becomes "A1--12\n(第5号)". With
    // a shelf number, only that number is shown.
    if (TextUtils.isEmpty(dispatchOrder.getShelfNo())) {
      contentBinding.tvPackageInTitle.setText("快递柜号");
      if (TextUtils.isEmpty(newCellSn)) {
        contentBinding.tvPackageIn.setText(dispatchOrder.getDeviceCode() + "-" +
            (InputValidator.isBlank(dispatchOrder.getSubsidiaryCode()) ? "" : dispatchOrder
                .getSubsidiaryCode()) + "-" +
            dispatchOrder.getCellSn());
      } else {
        contentBinding.tvPackageIn.setText(dispatchOrder.getDeviceCode() + "-" +
            (InputValidator.isBlank(dispatchOrder.getSubsidiaryCode()) ? "" : dispatchOrder
                .getSubsidiaryCode()) + "-" +
            dispatchOrder.getCellSn() + "\n(第" + newCellSn + "号)");
      }
    } else {
      contentBinding.tvPackageInTitle.setText("货架号");
      contentBinding.tvPackageIn.setText(dispatchOrder.getShelfNo());
    }

    // Adds a trailing newline when a new cell name exists, the same way tvState is handled below.
    if (TextUtils.isEmpty(newCellSn)) {
      contentBinding.tvMessage.setText(dispatchOrder.getMsgStatusCn());
    } else {
      contentBinding.tvMessage.setText(dispatchOrder.getMsgStatusCn() + "\n");
    }
    //endregion
    // region 短信发送和重发机制
    if (status == 3 && dispatchOrder.getExpressInType() != 203 && !dispatchOrder.getReject()
        && !dispatchOrder.isExpressOut() && !TextUtils.isEmpty(dispatchOrder.getReceiverMobile())) {
      int msgStatus = dispatchOrder.getMsgStatus();
      if (msgStatus == 3 || msgStatus == 4) {
        visibleButtonCount++;
        contentBinding.btnResendcode.setVisibility(View.VISIBLE);
      } else {
        contentBinding.btnResendcode.setVisibility(View.GONE);
      }
    }

    // The literal comes first, so a null getAllowDeliver() simply hides the button.
    if ("true".equals(dispatchOrder.getAllowDeliver())) {
      visibleButtonCount++;
      contentBinding.btnResendorder.setVisibility(View.VISIBLE);
    } else {
      contentBinding.btnResendorder.setVisibility(View.GONE);
    }

    LogUtils3.debugTagged("orderinfo", "订单状态:" + LogUtils3.format(dispatchOrder));

    //endregion
    // region 图片
    if (TextUtils.isEmpty(dispatchOrder.getPhoto())) {
      contentBinding.rvExpressphotos.setVisibility(View.GONE);
    } else {
      contentBinding.rvExpressphotos.setVisibility(View.VISIBLE);
      String[] photoArray = dispatchOrder.getPhoto().split(",");
      List<String> photos = new ArrayList<>();
      for (String photo : photoArray) {
        if (!TextUtils.isEmpty(photo)) {
          photos.add(photo);
        }
      }
      photoAdapter = new GridPhotoAdpater();
      photoPreviewDialog = null;
      // Six photo thumbnails per row.
      contentBinding.rvExpressphotos.setLayoutManager(new GridLayoutManager(this, 6));
      contentBinding.rvExpressphotos.setAdapter(photoAdapter);
      photoAdapter.setItems(photos);
      photoAdapter.setOnPhotoClickListener(new GridPhotoAdpater.OnPhotoClickListener() {
        @Override
        public void onPhotoClick(int index, String item) {
          // The clicked position becomes the start page of the preview popup.
          showPhotoPreview(index);
        }
      });
    }
    //endregion
    if (dispatchOrder.getExpressInType() == 203) {
      contentBinding.tvState.setText("上门件签收");
      contentBinding.tvAddress.setVisibility(View.GONE);
      contentBinding.tvNotice.setVisibility(View.GONE);
      contentBinding.btnEditPhone.setVisibility(View.GONE);
      contentBinding.llAddress.setVisibility(View.GONE);
      contentBinding.btnEditEnd.setVisibility(View.GONE);
      contentBinding.llPackageNumber.setVisibility(View.INVISIBLE);
      contentBinding.llFunction.setVisibility(View.GONE);
      contentBinding.llMessageStatus.setVisibility(View.INVISIBLE);
    } else {
      if (TextUtils.isEmpty(newCellSn)) {
        contentBinding.tvState.setText(dispatchOrder.getExpressOutTypeCn());
      } else {
        contentBinding.tvState.setText(dispatchOrder.getExpressOutTypeCn() + "\n");
      }
    }
    contentBinding.tvCollect.setText(getString(R.string.pick_up_user) + dispatchOrder
        .getExpressOutOperator());
    // The pickup time only shows once the parcel is out. If it is out but the time is blank, the
    // view stays visible with empty text.
    if (dispatchOrder.isExpressOut()) {
      contentBinding.tvOutTime.setText(
          InputValidator.isNotBlank(dispatchOrder.getExpressOutTime()) ? "取件时间：" +
              dispatchOrder.getExpressOutTime() : "");
    } else {
      contentBinding.tvOutTime.setVisibility(View.GONE);
    }
    contentBinding.tvInTime.setText("投件时间：" + dispatchOrder.getExpressInTime());
    // The sender line shows the logged-in user's account mobile, not a value from the order.
    contentBinding.tvSender.setText(getString(R.string.delivery_user) + MyApplication.getInstance()
        .getUserInfo().getAccountMobile());
    if (InputValidator.isNotBlank(dispatchOrder.getDeviceGroupAddress())) {
      contentBinding.tvAddress.setText(getString(R.string.smart_box_address) + dispatchOrder
          .getDeviceGroupAddress());
    } else {
      contentBinding.tvAddress.setVisibility(View.GONE);
    }
    if (InputValidator.isNotBlank(dispatchOrder.getNoticeWay())) {
      contentBinding.tvNotice.setText(getString(R.string.notice_type) + dispatchOrder
          .getNoticeWay());
    } else {
      contentBinding.tvNotice.setVisibility(View.GONE);
    }

    //取件按钮
    if (dispatchOrder.getExpressOutType() != 301) {
      contentBinding.btnRemoteopen.setVisibility(View.GONE);
    } else {
      visibleButtonCount++;
      contentBinding.btnRemoteopen.setVisibility(View.VISIBLE);
    }

    // 视频监控
    if (dispatchOrder.getExpressOutType() == 301 && dispatchOrder
        .getExpressInType() != 203) {
      List<DHCameraInfo> deviceList = dispatchOrder.getDeviceList();
      if (deviceList != null && !deviceList.isEmpty()) {
        visibleButtonCount++;
        contentBinding.btnVideo.setVisibility(View.VISIBLE);
        contentBinding.btnVideo.setOnClickListener(
            view -> onVideoClick(deviceList, view));
      }
    }
    // With exactly one visible button, the flow layout wraps after one element, so that button
    // sits on a row by itself. No other count changes the wrap setting here.
    if (visibleButtonCount == 1) {
      contentBinding.flowButtons.setMaxElementsWrap(1);
    }

    // 加异常
    if (dispatchOrder.getInterceptType() != 0) {
      contentBinding.llInterceptRoot.setVisibility(View.VISIBLE);

      contentBinding.tvInterceptType.setText(dispatchOrder.getInterceptTypeDescription());
      if (!TextUtils.isEmpty(dispatchOrder.getInterceptRemark())) {
        contentBinding.tvInterceptRemark.setText(dispatchOrder.getInterceptRemark());
      } else {
        contentBinding.tvInterceptRemark.setText("无");
      }
    } else {
      contentBinding.llInterceptRoot.setVisibility(View.GONE);
    }

    // While the parcel is not out, the toggle shows "禁止取件" when no intercept is set and "允许取件"
    // otherwise. The click listener is attached in every case.
    if (!dispatchOrder.isExpressOut()) {
      contentBinding.btnStopSelfToggle.setVisibility(View.VISIBLE);
      if (dispatchOrder.getInterceptType() == 0) {
        contentBinding.btnStopSelfToggle.setText("禁止取件");
      } else {
        contentBinding.btnStopSelfToggle.setText("允许取件");
      }
    }
    contentBinding.btnStopSelfToggle.setOnClickListener(this::onStopSelfToggleClick);
  }

  private void onVideoClick(List<DHCameraInfo> deviceList, View view) {
    // The clicked view is not used; the list captured at bind time is shown.
    showDeviceMonitorDialog(deviceList);
  }

  private void showDeviceMonitorDialog(List<DHCameraInfo> deviceList) {
    if (deviceMonitorDialog == null) {
      deviceMonitorDialog = new SelectDeviceMonitorDialogV2(this);
    }
    // Items and listener are set again on every show, so a reused dialog always reflects the
    // latest order.
    deviceMonitorDialog.setItems(deviceList);
    deviceMonitorDialog.setOnSelectListener(dhCameraInfo -> openDeviceMonitor(dhCameraInfo));
    deviceMonitorDialog.show();

  }

  private Unit openDeviceMonitor(DHCameraInfo dhCameraInfo) {
    // Copies the station id, the order id and the express-out time (as begin time) onto the chosen
    // camera entry, then passes it to the player page as the "data" extra. Returns null as the
    // Unit result the select listener expects.
    String openTime = dispatchOrder.getExpressOutTime();
    Log.i("TAG", "invoke: " + dhCameraInfo.getChannelName());
    dhCameraInfo.setStationId(dispatchOrder.getStationId());
    dhCameraInfo.setSendOrderId(dispatchOrder.getSendOrderId());
    dhCameraInfo.setBeginTime(openTime);
    Intent intent = new Intent(activityContext, PlayDeviceMonitorActivity.class);
    intent.putExtra("data", dhCameraInfo);
    startActivity(intent);
    return null;
  }

  private void onStopSelfToggleClick(View view) {
    // No intercept set: fetch the stop-pickup types, let the user choose one, then send it.
    // Intercept set with isJDIntercept(): show an information-only dialog that cannot clear it.
    // Otherwise: ask for confirmation, then clear the intercept by sending a null item.
    if (dispatchOrder.getInterceptType() == 0) {
      loadStopSelfTypes();
    } else {
      if (dispatchOrder.isJDIntercept()) {
        ConfirmMessageDialog dialog = new ConfirmMessageDialog(activityContext);
        dialog.show();
        dialog.setCancelVisible(false);
        dialog.setEnterText("我知道了");
        dialog.setContentText("该件已被京东拦截标记,无法人工标记!");
        dialog.setListener(new ConfirmMessageDialog.ConfirmMessageListener() {
          @Override
          public void onConfirm() {
            // 无操作
          }

          @Override
          public void onCancel() {
          }
        });
      } else {
        ConfirmMessageDialog dialog = new ConfirmMessageDialog(activityContext);
        dialog.show();
        dialog.setTitleText("允许取件确认");
        dialog.setEnterText("允许");
        // The confirmation text shows how many parcels the change affects, taken from
        // getOrderCount().
        dialog.setContentText("当前操作将会允许" + dispatchOrder.getOrderCount() + "个包裹取件");
        dialog.setListener(new ConfirmMessageDialog.ConfirmMessageListener() {
          @Override
          public void onConfirm() {
            editStopSelfType(null);
          }

          @Override
          public void onCancel() {

          }
        });
      }
    }
  }

  private void onCopyExpressNo(View view) {
    // The toast is shown even when no order has loaded and nothing was copied.
    if (dispatchOrder != null) {
      ClipboardUtils.copyText(activityContext, dispatchOrder.getExpressNo());
    }
    ToastUtils.displayToast(activityContext, "复制成功");
  }

  private void onCopyOrderNo(View view) {
    // Copies getExpressNo(), the same value as onCopyExpressNo.
    if (dispatchOrder != null) {
      ClipboardUtils.copyText(activityContext, dispatchOrder.getExpressNo());
    }
    ToastUtils.displayToast(activityContext, "复制成功");
  }

  private void onCallReceiver(View view) {
    if (dispatchOrder != null) {
      dialPhone(dispatchOrder.getReceiverMobile());
    }
  }

  private void onCallStation(View view) {
    // Before the first bind the tag is null, and dialPhone returns at once for an empty value.
    dialPhone((String) contentBinding.tvStationPhone.getTag());
  }

  private void onResendCodeClick(View view) {
    onResendSmsClick();
  }

  private void onResendOrderClick(View view) {
    if (dispatchOrder == null) {
      return;
    }
    // If a repeat drop-off charges a box fee, the user must confirm the charge before the request
    // is sent. Otherwise the request goes out at once.
    if (dispatchOrder.isRepeatExpressInBoxFee()) {
      ConfirmMessageDialog dialog = new ConfirmMessageDialog(activityContext);
      dialog.show();
      dialog.setTitleText("提示");
      dialog.setCancelText("取消");
      dialog.setEnterText("确认");
      dialog.setContentText("操作重投将扣取您一次格口费");
      dialog.setListener(new ConfirmMessageDialog.ConfirmMessageListener() {
        @Override
        public void onConfirm() {
          resendOrderRequest();
        }

        @Override
        public void onCancel() {
        }
      });
    } else {
      resendOrderRequest();
    }
  }

  private void onEditPhoneClick(View view) {
    setPhoneEditMode(true);
  }

  private void onEditEndClick(View view) {
    savePhoneChange();
  }

  private void onRemoteOpenClick(View view) {
    showRemoteOpenDialog();
  }

  private void setPhoneEditMode(boolean isEditMode) {
    // Entering edit mode fills the input with the current mobile and swaps the edit button for the
    // save button. Focus and keyboard come 300 ms later, after the input has been made visible.
    // Leaving edit mode also hides any validation tip.
    if (isEditMode) {
      if (dispatchOrder != null) {
        contentBinding.etPhone.setText(dispatchOrder.getReceiverMobile() + "");
      } else {
        contentBinding.etPhone.setText("");
      }

      contentBinding.tilPhone.setVisibility(View.VISIBLE);
      contentBinding.btnEditPhone.setVisibility(View.GONE);
      contentBinding.btnEditEnd.setVisibility(View.VISIBLE);
      contentBinding.etPhone.postDelayed(new Runnable() {
        @Override
        public void run() {
          focusPhoneInput();
        }
      }, 300);
    } else {
      contentBinding.tilPhone.setVisibility(View.GONE);
      contentBinding.tvPhoneTip.setVisibility(View.GONE);
      contentBinding.btnEditPhone.setVisibility(View.VISIBLE);
      contentBinding.btnEditEnd.setVisibility(View.GONE);
    }
  }

  private void setPhoneTip(String tip) {
    // An empty or null tip hides the tip view, so an empty string means "valid input".
    if (TextUtils.isEmpty(tip)) {
      contentBinding.tvPhoneTip.setVisibility(View.GONE);
    } else {
      contentBinding.tvPhoneTip.setText(tip);
      contentBinding.tvPhoneTip.setVisibility(View.VISIBLE);
    }
  }

  private void focusPhoneInput() {
    // Any exception from moving the cursor to the end or from opening the keyboard is swallowed,
    // so the input stays focused even if the keyboard does not open.
    contentBinding.etPhone.requestFocus();
    try {
      contentBinding.etPhone.setSelection(contentBinding.etPhone.length());
      KeyboardUtils.showSoftInput(this, contentBinding.etPhone);
    } catch (Exception e) {

    }
  }

  private void showPhotoPreview(int index) {
    if (dispatchOrder == null) {
      return;
    }
    // The popup is created with the items current at that moment. Later calls until the next bind
    // reuse it and only pass the index.
    ArrayList<String> items = photoAdapter.getItems();
    // photoAdapter always exists when this runs, because the click listener is only attached right
    // after the adapter is built in bindOrderViews.
    if (photoPreviewDialog == null) {
      photoPreviewDialog = new PhotoViewerPopup(this, items, contentBinding.ivLogo, index);
    }
    photoPreviewDialog.showPhotoAt(this, contentBinding.ivLogo, index);
  }

  private void showStopSelfDialog(List<StopSelfTypeBean> stopSelfTypeBeans) {
    // Built once and reused; the listener and the list of types are replaced before each show.
    if (stopSelfDialog == null) {
      stopSelfDialog = new StopSelfExpressDialog(activityContext);
    }
    this.stopSelfDialog.setOnItemResultListener(
        (integer, stopSelfTypeBean) -> onStopSelfSelected(integer, stopSelfTypeBean));
    stopSelfDialog.updateTypes(stopSelfTypeBeans);
    stopSelfDialog.show();
  }

  private void showLoadingDialog() {
    // One loading dialog is shared by all requests, so overlapping requests show and dismiss the
    // same instance.
    if (loadingDialog == null) {
      loadingDialog = new LoadingDialog(activityContext);
    }
    loadingDialog.show();
  }

  private void dismissLoading() {
    // Safe to call when no dialog exists or it is already hidden; this is also used from
    // onDestroy.
    if (loadingDialog != null && loadingDialog.isShowing()) {
      loadingDialog.dismiss();
    }
  }

  private void showRemoteOpenDialog() {
    // A new dialog is built for every tap. Confirm starts openBox, and cancel dismisses the dialog
    // explicitly.
    IconMessageDialog dialog = new IconMessageDialog(activityContext);
    dialog.show();
    dialog.setMessage(getString(R.string.remoteopen_tip_content));
    dialog.setIcon(R.drawable.chaoqi).setEnterText(getString(R.string.confirm)).setCancelVisible
        (true).setListener(new IconMessageDialog.IconMessageListener() {
      @Override
      public void onConfirm() {
        openBox();
      }

      @Override
      public void onCancel() {
        dialog.dismiss();
      }
    });
  }
  //endregion

  // action

  private void onStopSelfSelected(int index, StopSelfTypeBean stopSelfTypeBean) {
    // The index from the dialog is ignored; only the selected type is sent.
    editStopSelfType(stopSelfTypeBean);
  }

  private void openDelayDetailPage() {
    // The device list is copied into an ArrayList, empty when null, so the "DeviceList" extra is
    // never null. showVideo is false for express-in type 203.
    if (dispatchOrder != null) {
      List<DHCameraInfo> listList = dispatchOrder.getDeviceList();
      ArrayList<DHCameraInfo> cameraList = listList != null ? new ArrayList<>(listList) : new ArrayList<>();
      activityContext.startActivity(new Intent(activityContext, DelayDetailActivity.class)
          .putExtra("StationId", dispatchOrder.getStationId())
          .putExtra("SendOrderId", dispatchOrder.getSendOrderId())
          .putExtra("OrderId", dispatchOrder.getExpressNo())
          .putExtra("showVideo", dispatchOrder.getExpressInType() != 203)
          .putExtra("ExpressCompanyId", dispatchOrder.getExpressCompanyId())
          // 视频监控列表；
          .putExtra("DeviceList", cameraList)
      );
    }
  }

  /**
   * 开箱
   */
  private void openBox() {
    if (dispatchOrder == null) {
      return;
    }
    showLoadingDialog();
    // Unlike the other calls, this one starts from ordered headers rather than the login headers.
    // The parameters are signed with the app channel, and the signed map is sent to the open-API
    // service.
    Map<String, Object> params = RequestParams.createOrderedHeaders();
    params.put("SmartBoxSn", dispatchOrder.getSmartBoxSn());
    params.put("CellId", dispatchOrder.getCellId());
    params.put("BusinessOrderId", dispatchOrder.getSendOrderId());
    params.put("Source", "1");
    Map<String, Object> paramsBodyMap = ParamSigner.sign(params, RequestParams
        .getAppChannel());
    HttpApiHelper.Companion.commitHttpRequest(HttpApiHelper.Companion.getInstance()
        .getOpenApiService()
        .onlyOpenBoxNew(paramsBodyMap))
        .subscribe(new BaseHttpSubscriber<ResponseBooleanBean>() {
          @Override
          public void onSuccess(ResponseBooleanBean responseBooleanBean) {
            handleResult(responseBooleanBean);
          }

          private void handleResult(ResponseBooleanBean result) {
            dismissLoading();
            // On success the server message is shown as is. On failure it is prefixed with the
            // "send failed" text. Either way the order is not reloaded.
            if (result.isExcuteResult()) {
              ToastUtils.displayToast(activityContext, "" + result.getExcuteMsg());
            } else {
              ToastUtils.displayToast(activityContext, getString(R.string.request_send_fail) +
                  ":" + result.getExcuteMsg());
            }
          }

          @Override
          public void onError(int e, String errorMsg) {
            dismissLoading();
            ToastUtils.displayToast(activityContext, errorMsg);
          }
        });
  }

  private void loadStopSelfTypes() {
    showLoadingDialog();
    Map<String, Object> params = RequestParams.getLoginHeaders(activityContext);
    RequestBody body = RequestBodyBuilder.build(params, RequestParams.getAppChannel());
    HttpApiHelper.Companion.commitHttpRequest(HttpApiHelper.Companion.getInstance().getAppApiService()
        .getStopSelfType(body)).subscribe(new
        BaseHttpSubscriber<List<StopSelfTypeBean>>() {
          @Override
          public void onSuccess(List<StopSelfTypeBean> stopSelfTypeBeans) {
            handleStopSelfTypes(stopSelfTypeBeans);
          }

          private void handleStopSelfTypes(List<StopSelfTypeBean> stopSelfTypeBeans) {
            // If the activity is finishing, the callback returns before touching the dialogs, so
            // no dialog is shown on a closing window.
            if (isFinishing()) {
              return;
            }
            dismissLoading();
            showStopSelfDialog(stopSelfTypeBeans);
          }

          @Override
          public void onError(int e, String errorMsg) {
            if (isFinishing()) {
              return;
            }
            dismissLoading();
            ToastUtils.showToast(errorMsg);
          }
        });
  }

  private void editStopSelfType(StopSelfTypeBean item) {
    // A null item clears the intercept by sending type "0" and an empty remark. A chosen item
    // sends its dictValue, and its remark only when that remark is non-empty.
    showLoadingDialog();
    Map<String, Object> params = RequestParams.getLoginHeaders(activityContext);
    params.put("OrderId", sendOrderId);
    if (item != null) {
      params.put("InterceptType", item.getDictValue());
      if (!TextUtils.isEmpty(item.getRemark())) {
        params.put("InterceptRemark", item.getRemark());
      }
    } else {
      params.put("InterceptType", "0");
      params.put("InterceptRemark", "");
    }
    RequestBody body = RequestBodyBuilder.build(params, RequestParams.getAppChannel());
    HttpApiHelper.Companion.commitHttpRequest(HttpApiHelper.Companion.getInstance().getAppApiService()
        .editStopSelfType(body)).subscribe(new
        BaseHttpSubscriber<ResponseBooleanBean>() {
          @Override
          public void onSuccess(ResponseBooleanBean responseBooleanBean) {
            handleResult(responseBooleanBean);
          }

          private void handleResult(ResponseBooleanBean responseBooleanBean) {
            // The message is shown and the detail is reloaded whatever isExcuteResult() returns,
            // so the toggle label follows the server's state.
            if (isFinishing()) {
              return;
            }
            dismissLoading();
            ToastUtils.showToast(responseBooleanBean.getExcuteMsg());
            loadOrderDetail();
          }

          @Override
          public void onError(int e, String errorMsg) {
            if (isFinishing()) {
              return;
            }
            dismissLoading();
            ToastUtils.showToast(errorMsg);
          }
        });
  }

  private void loadOrderDetail() {
    // "Version" is sent as "1" alongside the login headers and the order id.
    showLoadingDialog();
    Map<String, Object> params = RequestParams.getLoginHeaders(activityContext);
    params.put("SendOrderId", sendOrderId);
    params.put("Version", "1");
    RequestBody requestBody = RequestBodyBuilder.build(params, RequestParams.getAppChannel());
    HttpApiHelper.Companion.commitHttpRequest(HttpApiHelper.Companion.getInstance()
        .getAppApiService()
        .getCourierSendOrderDetail(requestBody))
        .subscribe(new BaseHttpSubscriber<DispatchOrderBean>() {
          @Override
          public void onSuccess(DispatchOrderBean orderInfoBean) {
            handleOrder(orderInfoBean);
          }

          // On success the order is replaced and every view is rebound. On error only the loading
          // dialog is closed, so any views from an earlier load stay as they were.
          private void handleOrder(DispatchOrderBean orderInfoBean) {
            if (isFinishing()) {
              return;
            }
            dismissLoading();
            dispatchOrder = orderInfoBean;
            bindOrderViews();
          }

          @Override
          public void onError(int i, String s) {
            if (isFinishing()) {
              return;
            }
            dismissLoading();
          }
        });

  }

  private void onResendSmsClick() {
    if (dispatchOrder == null) {
      return;
    }
    // Resends to the receiver mobile already stored on the order.
    resendSmsToReceiver(dispatchOrder.getReceiverMobile());
  }

  /**
   * Also called by savePhoneChange with a new number. The request uses a copy of the login headers
   * plus a "Data" field built from a one-item message list, signed with the user's token. On
   * success the order is patched locally: message status 5, the "resending" label and the new
   * mobile. It is then rebound without fetching it again.
   */
  private void resendSmsToReceiver(String phone) {
    if (dispatchOrder == null) {
      return;
    }
    showLoadingDialog();
    UserInfo userInfo = MyApplication.getInstance().getUserInfo();
    Map<String, Object> params = RequestParams.getLoginHeaders(activityContext);
    Map<String, Object> tempMap = new HashMap<>();
    for (String key : params.keySet()) {
      tempMap.put(key, params.get(key));
    }

    // The bean is built from the original headers map, not from the copy that later receives
    // "Data".
    SmsSendAgainUpBean upBean = new SmsSendAgainUpBean((Map) params);
    // 设置对应的短信内容
    ArrayList<MessageBean> messageBeans = new ArrayList<>();
    MessageBean messageBean = new MessageBean();
    messageBean.setExpressNo(dispatchOrder.getExpressNo());
    messageBean.setReceiverMobile(phone);
    messageBean.setExpressCompanyId(dispatchOrder.getExpressCompanyId() + "");
    messageBean.setStationId(dispatchOrder.getStationId());
    messageBean.setSendOrderId(dispatchOrder.getSendOrderId());
    messageBeans.add(messageBean);

    // Only the copy gets "Data", so params is left unchanged.
    tempMap.put("Data", upBean.getMessageData(messageBeans, false));
    Map<String, Object> reSendParamsMap = ParamSigner.sign(tempMap, userInfo.getToken());
    HttpApiHelper.Companion.commitHttpRequest(HttpApiHelper.Companion.getInstance().getAppApiService()
        .resendSmsNew(reSendParamsMap)).subscribe(new
        BaseHttpSubscriber<ResponseBooleanBean>() {
          @Override
          public void onSuccess(ResponseBooleanBean responseBooleanBean) {
            handleResult(responseBooleanBean);
          }

          private void handleResult(ResponseBooleanBean result) {
            dismissLoading();
            HashMap<String, String> map = new HashMap<>();
            if (result.isExcuteResult()) {
              ToastUtils.displayToast(activityContext, getString(R.string.requested_to_send));
              dispatchOrder.setMsgStatus(5);
              dispatchOrder.setMsgStatusCn(getString(R.string.resending));
              dispatchOrder.setReceiverMobile(phone + "");
              bindOrderViews();
              // The event records "true" or "false" for the server result. On a network error,
              // errorMsg is recorded instead.
              map.put("ReSendOrderMsgSubResult", "true");
              EventTracker.tracker.trackEvent("SendOrderMsgSub", map);
            } else {
              ToastUtils.displayToast(activityContext, getString(R.string.request_send_fail));
              map.put("ReSendOrderMsgSubResult", "false");
              EventTracker.tracker.trackEvent("SendOrderMsgSub", map);
            }
          }

          @Override
          public void onError(int e, String errorMsg) {
            dismissLoading();
            ToastUtils.displayToast(activityContext, errorMsg);
            HashMap<String, String> map = new HashMap<>();
            map.put("ReSendOrderMsgSubResult", errorMsg);
            EventTracker.tracker.trackEvent("SendOrderMsgSub", map);
          }
        });
  }

  private void savePhoneChange() {
    String text = contentBinding.etPhone.getText().toString();
    // Only a valid number that differs from the current one opens the confirmation dialog.
    // Anything else shows the "cannot reset" toast and leaves edit mode open.
    if (InputValidator.isPhoneNumber(text) && !text.equals(dispatchOrder.getReceiverMobile())) {
      JdOutDialog dialog = new JdOutDialog(activityContext);
      dialog.setTitleText("修改手机号");
      dialog.setEnterText("保存并重发取件通知");
      dialog.setContentText("您要将手机号: " + dispatchOrder.getReceiverMobile() + "\n修改为: " + text);
      dialog.setCancelText("取消保存");
      dialog.setOnOutClickListener(new JdOutDialog.OutClickListener() {
        @Override
        public void onConfirm() {
          // Edit mode is closed at once, but the order's mobile only changes once the resend call
          // succeeds.
          resendSmsToReceiver(text);
          setPhoneEditMode(false);
        }

        @Override
        public void onCancel() {
          setPhoneEditMode(false);
        }
      });
      dialog.show();
    } else {
      ToastUtils.displayToast(this, "无法重置手机号");
    }
  }

  /**
   * Sends the order id as "BusinessOrderId" with a copy of the login headers, signed with the
   * user's token. Success reloads the full detail; failure and error only show a toast. All three
   * outcomes record a RepeatOrderSub event.
   */
  private void resendOrderRequest() {
    if (dispatchOrder == null) {
      return;
    }
    showLoadingDialog();
    UserInfo userInfo = MyApplication.getInstance().getUserInfo();
    Map<String, Object> params = RequestParams.getLoginHeaders(activityContext);
    Map<String, Object> tempMap = new HashMap<>();
    for (String key : params.keySet()) {
      tempMap.put(key, params.get(key));
    }
    tempMap.put("BusinessOrderId", dispatchOrder.getSendOrderId());
    Map<String, Object> reSendParamsMap = ParamSigner.sign(tempMap, userInfo.getToken());

    HttpApiHelper.Companion.commitHttpRequest(HttpApiHelper.Companion.getInstance()
        .getAppApiService()
        .resendOrder(reSendParamsMap)).subscribe(new
        BaseHttpSubscriber<ResponseBooleanBean>() {
          @Override
          public void onSuccess(ResponseBooleanBean responseBooleanBean) {
            handleResult(responseBooleanBean);
          }

          private void handleResult(ResponseBooleanBean result) {
            dismissLoading();
            HashMap<String, String> map = new HashMap<>();
            if (result.isExcuteResult()) {
              ToastUtils.displayToast(activityContext, result.getExcuteMsg() + "");
              loadOrderDetail();
              map.put("RepeatExpressIn", "true");
              EventTracker.tracker.trackEvent("RepeatOrderSub", map);
            } else {
              ToastUtils.displayToast(activityContext, getString(R.string.request_send_fail));
              map.put("RepeatExpressIn", "false");
              EventTracker.tracker.trackEvent("RepeatOrderSub", map);
            }
          }

          @Override
          public void onError(int e, String errorMsg) {
            dismissLoading();
            ToastUtils.displayToast(activityContext, errorMsg);
            HashMap<String, String> map = new HashMap<>();
            map.put("RepeatExpressIn", "false");
            EventTracker.tracker.trackEvent("RepeatOrderSub", map);
          }
        });

  }

  private void dialPhone(String phone) {
    // ACTION_DIAL only opens the dialer with the number filled in, and places no call. A missing
    // or empty number does nothing. A failure to start the dialer is printed and otherwise
    // ignored.
    if (TextUtils.isEmpty(phone)) {
      return;
    }
    try {
      Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
      activityContext.startActivity(intent);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Closing the loading dialog here keeps a dialog that is still showing from outliving the
    // activity window.
    dismissLoading();
    LogUtils3.debugTagged("life", "destory");
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // This and the resume and pause overrides only add lifecycle log lines after calling the
    // superclass.
    super.onCreate(savedInstanceState);
    LogUtils3.debugTagged("life", "create");
  }

  @Override
  protected void onResume() {
    super.onResume();
    LogUtils3.debugTagged("life", "resume");
  }

  @Override
  protected void onPause() {
    super.onPause();
    LogUtils3.debugTagged("life", "pause");
  }
}
