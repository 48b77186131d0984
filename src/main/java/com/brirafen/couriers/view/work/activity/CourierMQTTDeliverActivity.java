/*
 * Runs one parcel-drop session against a locker device identified by boxSn: initExtras reads the
 * device, user and default company, and initData starts MQTTServerService, the presenter countdown
 * and the company list load. The courier fills in the express number and phone by typing, scanning
 * or voice, then picks a company and a box size; the enter button validates the input and sends
 * the package. onServerSuccess switches to the waiting page showing the assigned cell, and
 * confirming or cancelling there reuses the same mid and token. Presenter replies come back
 * through the ParcelView callbacks, which share token, mid, orderResult and the flags that gate
 * auto-submit. onDestroy exits the session, stops the service and releases the presenter.
 */
package com.brirafen.couriers.view.work.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Editable;
import android.view.Gravity;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.brirafen.courier.MyApplication;
import com.brirafen.courier.R;
import com.brirafen.courier.databinding.ActivityDeliverCourierBinding;
import com.brirafen.courier.db.bean.ExpressAndPhoneBean;
import com.brirafen.courier.db.entity.UserInfo;
import com.brirafen.couriers.baishiscan.PreviewDeliverActivity;
import com.brirafen.couriers.bean.CmdBean.ServerResultChild;
import com.brirafen.couriers.bean.CmdBean.ServerResultParent;
import com.brirafen.couriers.bean.CompanyBean;
import com.brirafen.couriers.bean.DeviceInfoBean;
import com.brirafen.couriers.control.presenter.SendCommandPresenter;
import com.brirafen.couriers.service.impl.MQTTServerService;
import com.brirafen.couriers.utils.ClickThrottle2;
import com.brirafen.couriers.utils.DisplayUtils;
import com.brirafen.couriers.utils.EditTextWatcher;
import com.brirafen.couriers.utils.EmptyObserver;
import com.brirafen.couriers.utils.InputValidator;
import com.brirafen.couriers.utils.KeyboardUtils;
import com.brirafen.couriers.utils.SoundPlayer;
import com.brirafen.couriers.utils.ToastUtils;
import com.brirafen.couriers.utils.VoiceInputHelper;
import com.brirafen.couriers.view.base.BaseScanActivity;
import com.brirafen.couriers.weight.dialog.RxPermissionsWithDialog;
import com.brirafen.couriers.widget.MaskTransformationMethod;
import com.brirafen.couriers.widget.dialog.ConfirmMessageDialog;
import com.brirafen.couriers.widget.dialog.ExpressCompanyDialog;
import com.brirafen.couriers.widget.dialog.ExpressCompanyDialogUtil;
import com.brirafen.couriers.widget.dialog.LoadingDialog;

import click.ViewClickBinder;
import app.callback.ParcelView;
import picker.AddressPickerView;
import x5.RequestParams;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Acts as its own ParcelView, so every presenter reply lands in the callbacks below, and as the
 * single click handler for all views bound in initListeners.
 */
public class CourierMQTTDeliverActivity extends BaseScanActivity<ActivityDeliverCourierBinding, ParcelView,SendCommandPresenter> implements ParcelView, ViewClickBinder.ClickHandler {

	private DeviceInfoBean deviceInfo = null;

	/**
	 * Free cells per size, seeded from DeviceInfoBean and lowered by decrementBoxCount after each
	 * confirmed drop; size 4 has no counter and is never limited.
	 */
	private int largeBoxCount;
	private int middleBoxCount;
	private int smallBoxCount;

	/**
	 * 柜子需要的框大小
	 */
	private int boxType = 1;
	/**
	 * Consecutive timeouts answered with a retry notice; onLoadEnd switches to the
	 * reconnect-or-exit prompt once this reaches 3, and every server callback resets it to 0.
	 */
	private int retryCount = 0;
	private UserInfo userInfo;
	/**
	 * token comes from the login reply and is sent with every send, confirm, cancel and exit;
	 * sessionToken is generated once and reused on each reconnect; expressNo and receiverPhone are
	 * snapshots taken at submit time.
	 */
	private String token, expressNo, expressId, expressName = "", receiverPhone, sessionToken, gekouNo;
	/**
	 * One dialog reused for every prompt; showDialog drops new requests while it is showing.
	 */
	private ConfirmMessageDialog promptDialog;
	/**
	 * 页面状态，1表示显示快递输入页面，2表示显示开箱等待页面
	 */
	private int pageState = 1;
	/**
	 * Message id shared by the send, confirm and cancel calls of one order; it is generated from
	 * the account id when blank, replaced by the server's mid in onServerSuccess, and dropped when
	 * the input page is shown again.
	 */
	private String mid;
	/**
	 * Server data for the open order; confirmOrder and cancelOrder do nothing while it is null.
	 */
	private ServerResultChild orderResult;
	/**
	 * While true, a valid phone number does not auto-click enter and phone focus does not query
	 * express info; it is set when no company matched, after a cancel and after a server failure.
	 */
	private boolean companyMissing = false;
	/**
	 * Skips exactly one phone-focus lookup; onPhoneFocusChanged clears it on any focus change.
	 */
	private boolean ignoreFocus = false;
	/**
	 * Names kept parallel to companies, rebuilt in onListResult.
	 */
	private List<String> companyNames = new ArrayList();
	private List<CompanyBean> companies = new ArrayList();

	/**
	 * Set when the preview scanner returns, so the next onExpressResult does not pop the company
	 * picker; cleared there.
	 */
	private boolean fromScanResult = false;
	/**
	 * Gates the automatic company match in onExpressResult.
	 */
	private boolean autoSelectCompany = true;

	private LoadingDialog loadingDialog;
	/**
	 * Created on first voice input and reused afterwards.
	 */
	private VoiceInputHelper.VoiceCallback voiceListener;
	@Override
	public SendCommandPresenter createPresenter() {
		return new SendCommandPresenter(activityContext);
	}

	@Override
	protected ActivityDeliverCourierBinding inflateBinding() {
		return ActivityDeliverCourierBinding.inflate(getLayoutInflater());
	}

	@Override
	protected String getTitleText() {
		return getString(R.string.package_delivery);
	}

	/**
	 * Page 1 is the input form and page 2 the open-waiting view.
	 */
	private void showPage(int state) {
		pageState = state;
		if (state == 1) {
			contentBinding.llDeliverMain.setVisibility(View.VISIBLE);
			contentBinding.llDeliverOpenWaiting.setVisibility(View.GONE);
			// Dropping mid here makes the next submission generate a fresh id instead of reusing
			// the finished or cancelled order's id.
			mid = null;
		} else {
			// Leaving the form also closes the picker if it is open, so it cannot cover the
			// waiting view.
			if (pendingDeliverType != null && pendingDeliverType.isShowing()) {
				pendingDeliverType.dismiss();
			}
			contentBinding.llDeliverMain.setVisibility(View.GONE);
			contentBinding.llDeliverOpenWaiting.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Ends the session on boxSn with a fresh timestamped id and the current token; called from
	 * onDestroy.
	 */
	private void closeBox() {
		getPresenter().exit(boxSn, userInfo.getAccountId(), RequestParams.appendTimestamp(userInfo.getAccountId()), token);
	}

	/**
	 * 初始化输入页面控件
	 */
	private void initInputViews() {
		// Without the DeviceInfoBean extra all counts stay 0, so validateInput shows the
		// reconnect-or-exit prompt for sizes 1 to 3 and only size 4 can be sent.
		if (deviceInfo != null) {
			this.largeBoxCount = deviceInfo.getLargeNum();
			this.middleBoxCount = deviceInfo.getMiddleNum();
			this.smallBoxCount = deviceInfo.getSmallNum();
			refreshBoxCounts();
		}

		contentBinding.openBoxInputCompany.setText(expressName);

		contentBinding.openBoxInputPhone.setOnFocusChangeListener((v, hasFocus) -> onPhoneFocusChanged(v, hasFocus));
		// Any route that puts a valid number into the phone field (typing, voice, setText from a
		// lookup or scan) clicks enter programmatically, which runs validateInput and may send the
		// package at once.
		contentBinding.openBoxInputPhone.addTextChangedListener(new EditTextWatcher(contentBinding.openBoxInputPhone) {
			@Override
			public void afterTextChanged(Editable s) {
				if (InputValidator.isPhoneNumber(s.toString().trim())) {
					if (!companyMissing) {
						// 手机号合法且无需再选择快递公司时，自动触发确认按钮
						hideKeyboard();
						contentBinding.openBoxInputEnter.callOnClick();
					}
				} else {
					// Editing the number back to an invalid value clears the block, so once it is
					// valid again auto-submit resumes.
					companyMissing = false;
				}
			}
		});

		contentBinding.openBoxInputNo.addTextChangedListener(new EditTextWatcher(contentBinding.openBoxInputNo) {
		});
		// Masking and upper-casing apply only to the express number field.
		contentBinding.openBoxInputNo.setTransformationMethod(new MaskTransformationMethod());
		InputValidator.addAllCapsFilter(contentBinding.openBoxInputNo);
	}

	/**
	 * 开始语音输入
	 */
	private void startVoiceInput() {
		if (voiceListener == null) {
			voiceListener = new VoiceInputHelper.VoiceCallback() {
				@Override
				public void onResult(String text) {
					// The recognised text goes straight into the phone field, where the watcher
					// may auto-submit it.
					contentBinding.openBoxInputPhone.setText(text);
				}

				@Override
				public void onError(String error) {
					ToastUtils.showTextWithContext(activityContext, error);
				}
			};
		}
		VoiceInputHelper voiceInput = VoiceInputHelper.getInstance();
		voiceInput.start(this, voiceListener);
	}

	/**
	 * Checks run in fixed order and the first failure stops the rest: number present and 10 to 30
	 * characters after trimming, phone present and valid, then box availability. For example, a
	 * 9-character number gets the length toast before the phone is even read.
	 */
	private boolean validateInput() {
		// 快递单号必填
		String expressNo = contentBinding.openBoxInputNo.getText().toString().trim();
		if (InputValidator.isBlank(expressNo)) {
			ToastUtils.displayToast(activityContext, getString(R.string.please_input_express_no));
			return false;
		}
		if (expressNo.length() < 10) {
			ToastUtils.displayToast(activityContext, "快递单号必须大于等于10位");
			return false;
		}
		if (expressNo.length() > 30) {
			ToastUtils.displayToast(activityContext, getString(R.string.express_no_length_not_limit_30));
			return false;
		}
		// 手机号必填
		String mobile = contentBinding.openBoxInputPhone.getText().toString().trim();
		if (InputValidator.isBlank(mobile)) {
			ToastUtils.displayToast(activityContext, getString(R.string.please_input_phone_number));
			return false;
		}
		if (!InputValidator.isPhoneNumber(mobile)) {
			ToastUtils.displayToast(activityContext, getString(R.string.please_input_the_correct_phone_number));
			return false;
		}
		// When a counted size is selected and no box of any counted size is left, the
		// reconnect-or-exit prompt is shown instead of a toast.
		if (boxType != 4 && smallBoxCount == 0 && middleBoxCount == 0 && largeBoxCount == 0) {
			showDialog(-2, getString(R.string.big_box_is_over));
			return false;
		}
		// Each counted size is also checked on its own; size 4 skips every count check.
		if (boxType == 1 && smallBoxCount == 0) {
			ToastUtils.displayToast(activityContext, getString(R.string.small_box_disabled));
			return false;
		}
		if (boxType == 2 && middleBoxCount == 0) {
			ToastUtils.displayToast(activityContext, getString(R.string.middle_box_disabled));
			return false;
		}
		if (boxType == 3 && largeBoxCount == 0) {
			ToastUtils.displayToast(activityContext, getString(R.string.big_box_disabled));
			return false;
		}
		return true;
	}

	/**
	 * Gaining phone focus asks the presenter for express info on the current number and device,
	 * and the reply arrives in onExpressResult.
	 */
	private void onPhoneFocusChanged(View v, boolean hasFocus) {
		if (hasFocus && !ignoreFocus && !companyMissing) {
			getPresenter().queryExpressInfo(contentBinding.openBoxInputNo.getText().toString().trim(), boxSn);
		}
		// Cleared on gain or loss alike, so ignoreFocus suppresses only the first focus change
		// after it is set.
		ignoreFocus = false;
	}

	private void refreshBoxCounts() {
		contentBinding.tvSmallNumber.setText(String.valueOf(smallBoxCount));
		contentBinding.tvMidNumber.setText(String.valueOf(middleBoxCount));
		contentBinding.tvBigNumber.setText(String.valueOf(largeBoxCount));
	}

	/**
	 * 重置所有尺寸卡片为未选中状态
	 */
	private void resetBoxSelection() {
		contentBinding.llSmall.setCardBackgroundColor(ContextCompat.getColor(activityContext, R.color.white));
		contentBinding.llMid.setCardBackgroundColor(ContextCompat.getColor(activityContext, R.color.white));
		contentBinding.llBig.setCardBackgroundColor(ContextCompat.getColor(activityContext, R.color.white));
		contentBinding.llSuperBig.setCardBackgroundColor(ContextCompat.getColor(activityContext, R.color.white));

		contentBinding.tvSmallNumber.setTextColor(ContextCompat.getColor(activityContext, R.color.primarytext));
		contentBinding.tvMidNumber.setTextColor(ContextCompat.getColor(activityContext, R.color.primarytext));
		contentBinding.tvBigNumber.setTextColor(ContextCompat.getColor(activityContext, R.color.primarytext));
		contentBinding.tvSuperBigNumber.setTextColor(ContextCompat.getColor(activityContext, R.color.primarytext));

		contentBinding.tvSmall.setTextColor(ContextCompat.getColor(activityContext, R.color.primarytext));
		contentBinding.tvMid.setTextColor(ContextCompat.getColor(activityContext, R.color.primarytext));
		contentBinding.tvBig.setTextColor(ContextCompat.getColor(activityContext, R.color.primarytext));
		contentBinding.tvSuperBig.setTextColor(ContextCompat.getColor(activityContext, R.color.primarytext));

		// Each divider goes back to its own size color, undoing the white that selectBox applies.
		contentBinding.lineSmall.setBackground(ContextCompat.getDrawable(activityContext, R.color.colorAccent));
		contentBinding.lineMid.setBackground(ContextCompat.getDrawable(activityContext, R.color.mid));
		contentBinding.lineSuperBig.setBackground(ContextCompat.getDrawable(activityContext, R.color.super_big));
		contentBinding.lineBig.setBackground(ContextCompat.getDrawable(activityContext, R.color.big));
	}

	/**
	 * Focusing the number field first makes the later phone requestFocus a real focus gain, so
	 * onPhoneFocusChanged fires. With focus false the phone field is always focused; with focus
	 * true only when the number is non-blank.
	 */
	private void fillExpressInput(String expressNo, String mobile, boolean focus) {
		contentBinding.openBoxInputNo.requestFocus();
		contentBinding.openBoxInputNo.setText(expressNo);
		if (InputValidator.isNotBlank(expressNo) || !focus) {
			contentBinding.openBoxInputPhone.requestFocus();
		}
		// Setting the phone last means a valid number here triggers the watcher's auto-submit.
		contentBinding.openBoxInputPhone.setText(mobile);
	}

	/**
	 * Runs after a confirmed drop. It clears the per-order fields, lowers the chosen size's
	 * counter and disables any card whose count is 0. For example, small=1 and boxType=1 give
	 * small=0 and a disabled small card; boxType 4 changes no counter.
	 */
	private void decrementBoxCount() {
		receiverPhone = expressNo = gekouNo = null;
		orderResult = null;
		switch (boxType) {
			case 1:
				smallBoxCount--;
				break;
			case 2:
				middleBoxCount--;
				break;
			case 3:
				largeBoxCount--;
				break;
		}
		if (smallBoxCount == 0) {
			contentBinding.llSmall.setEnabled(false);
		}
		if (middleBoxCount == 0) {
			contentBinding.llMid.setEnabled(false);
		}
		if (largeBoxCount == 0) {
			contentBinding.llBig.setEnabled(false);
		}
		refreshBoxCounts();
	}

	/**
	 * Fills the waiting page from the snapshot fields and the cell label built in onServerSuccess,
	 * and shows the confirm button.
	 */
	private void showResultOutput() {
		contentBinding.openBoxOutputCompany.setText(getString(R.string.express_company_label) + expressName);
		contentBinding.openBoxOutputNumber.setText(String.format(getString(R.string.express_no), expressNo));
		contentBinding.openBoxOutputPhone.setText(receiverPhone);
		contentBinding.tvGekouNumber.setText(gekouNo);
		contentBinding.btConfirmFilish.setVisibility(View.VISIBLE);
	}

	/**
	 * Maps a card id to boxType 1 to 4 and highlights that card; availability is checked only
	 * later, in validateInput.
	 */
	private void selectBox(int id) {
		resetBoxSelection();
		switch (id) {
			case R.id.ll_small:
				boxType = 1;
				contentBinding.llSmall.setCardBackgroundColor(ContextCompat.getColor(activityContext, R.color.tab_bar_blue));
				contentBinding.tvSmallNumber.setTextColor(ContextCompat.getColor(activityContext, R.color.white));
				contentBinding.tvSmall.setTextColor(ContextCompat.getColor(activityContext, R.color.white));
				contentBinding.lineSmall.setBackground(ContextCompat.getDrawable(activityContext, R.color.white));
				break;
			case R.id.ll_mid:
				boxType = 2;
				contentBinding.llMid.setCardBackgroundColor(ContextCompat.getColor(activityContext, R.color.tab_bar_blue));
				contentBinding.tvMidNumber.setTextColor(ContextCompat.getColor(activityContext, R.color.white));
				contentBinding.tvMid.setTextColor(ContextCompat.getColor(activityContext, R.color.white));
				contentBinding.lineMid.setBackground(ContextCompat.getDrawable(activityContext, R.color.white));
				break;
			case R.id.ll_big:
				boxType = 3;
				contentBinding.llBig.setCardBackgroundColor(ContextCompat.getColor(activityContext, R.color.tab_bar_blue));
				contentBinding.tvBigNumber.setTextColor(ContextCompat.getColor(activityContext, R.color.white));
				contentBinding.tvBig.setTextColor(ContextCompat.getColor(activityContext, R.color.white));
				contentBinding.lineBig.setBackground(ContextCompat.getDrawable(activityContext, R.color.white));
				break;
			case R.id.ll_super_big:
				boxType = 4;
				contentBinding.llSuperBig.setCardBackgroundColor(ContextCompat.getColor(activityContext, R.color.tab_bar_blue));
				contentBinding.tvSuperBigNumber.setTextColor(ContextCompat.getColor(activityContext, R.color.white));
				contentBinding.tvSuperBig.setTextColor(ContextCompat.getColor(activityContext, R.color.white));
				contentBinding.lineSuperBig.setBackground(ContextCompat.getDrawable(activityContext, R.color.white));
				break;
		}
	}

	/**
	 * The dialog is built once and shown at the bottom, offset by the navigation bar height. Its
	 * list and listener are reset on each call. A choice sets expressName and expressId, which the
	 * next send uses.
	 */
	private void showCompanyDialog() {
		if (companyDialog == null) {
			companyDialog = new ExpressCompanyDialog(activityContext);
		}
		companyDialog.setClippingEnabled(false);
		companyDialog.showAtLocation(contentBinding.getRoot(), Gravity.BOTTOM, 0, DisplayUtils.getNavigationBarHeight(this));
		companyDialog.setCompanies(companies);
		companyDialog.setOnQueryLinsenter(new ExpressCompanyDialog.QueryListener() {
			@Override
			public void onQuery(int companyId, String companyName) {
				contentBinding.openBoxInputCompany.setText(companyName);
				expressName = companyName;
				expressId = String.valueOf(companyId);
			}

			@Override
			public void cancel() {
				ExpressCompanyDialogUtil.bindCallback(this);
			}

			@Override
			public void onCompanyChoose() {

			}
		});
	}

	/**
	 * Does nothing without an open order; otherwise it cancels that order id with the same mid
	 * used to send it.
	 */
	private void cancelOrder() {
		if (orderResult == null) {
			return;
		}
		if (InputValidator.isBlank(mid)) {
			mid = RequestParams.appendTimestamp(userInfo.getAccountId());
		}
		getPresenter().cancelSend(boxSn, userInfo.getAccountId(), expressId, expressNo, orderResult.getOrderId(), mid, token);
	}

	/**
	 * Does nothing without an open order; the reply arrives in onServerNotice, or in
	 * onServerFailure on failure.
	 */
	private void confirmOrder() {
		if (orderResult == null) {
			return;
		}
		if (InputValidator.isBlank(mid)) {
			mid = RequestParams.appendTimestamp(userInfo.getAccountId());
		}
		getPresenter().confirmSend(boxSn, userInfo.getAccountId(), expressId, expressNo, orderResult.getOrderId(), mid, token);
	}

	/**
	 * Logs in with the account mobile and password; the reply's token is stored in onServerResult.
	 */
	private void requestLogin() {
		if (InputValidator.isBlank(sessionToken)) {
			sessionToken = RequestParams.appendTimestamp(userInfo.getAccountId());
		}
		getPresenter().connect(boxSn, userInfo.getAccountMobile(), userInfo.getPassword(), sessionToken);
	}

	/**
	 * Snapshots the number and phone so that the waiting page and the later confirm or cancel use
	 * exactly what was sent; boxType goes out as the string "1" to "4".
	 */
	private void submitDelivery() {
		expressNo = contentBinding.openBoxInputNo.getText().toString().trim();
		receiverPhone = contentBinding.openBoxInputPhone.getText().toString().trim();
		if (InputValidator.isBlank(mid)) {
			mid = RequestParams.appendTimestamp(userInfo.getAccountId());
		}
		getPresenter().sendPackage(boxSn, userInfo.getAccountId(), expressId, expressNo, receiverPhone, String.valueOf(boxType), mid, token);
	}

	@Override
	public void onRequestError(int actionType, String msg) {

	}

	/**
	 * Without a token, or after 3 retries, the reconnect-or-exit prompt (-2) appears; otherwise
	 * the retry count rises and a plain notice (type 0, no action) appears. For example, with a
	 * token and retryCount 2 the count becomes 3 with a notice, and the next end shows -2.
	 */
	@Override
	public void onLoadEnd() {
		hideLoading();
		if (InputValidator.isBlank(token) || retryCount >= 3) {
			showDialog(-2, getString(R.string.failed_to_connect_to_server));
		} else {
			retryCount++;
			showDialog(0, getString(R.string.connect_time_out_and_try_again));
		}
	}

	/**
	 * A plain scan fills only the number; passing focus false moves focus to the phone field,
	 * which triggers the express lookup.
	 */
	@Override
	public void onScanResult(String result) {
		companyMissing = false;
		fillExpressInput(result, null, false);
	}

	@Override
	public void showLoading() {
		// Created lazily and made non-cancelable, so only hideLoading closes it.
		if(loadingDialog ==null){
			loadingDialog = new LoadingDialog(activityContext);
		}
		loadingDialog.show();
		loadingDialog.setCancelable(false);
	}

	@Override
	public void hideLoading() {
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
	}

	/**
	 * While the waiting page is visible, finishing is replaced by the -4 prompt, whose confirm
	 * cancels the order and returns to the form.
	 */
	@Override
	public void finish() {
		if (contentBinding.llDeliverOpenWaiting.getVisibility() == View.VISIBLE) {
			showDialog(-4, getString(R.string.click_back_confirm));
		} else {
			super.finish();
		}
	}

	/**
	 * actionType: -1 确认后关闭页面，-2 确认后重新连接、取消后关闭页面，-4 确认后取消当前订单
	 */
	@Override
	public void onFailure(int actionType, String message) {
		showDialog(actionType, message);
	}

	@Override
	public void onLoadStart() {
		showLoading();
	}

	@Override
	public void onRefresh() {
	}

	/**
	 * Only one prompt at a time: a request is dropped if one is already showing or the activity is
	 * finishing. Type -2 shows an exit cancel button, -4 shows a cancel button and a back confirm
	 * label, and all other types show a confirm button only.
	 */
	public void showDialog(int actionType, String message) {
		if (activityContext == null) {
			return;
		}
		if (promptDialog != null && promptDialog.isShowing() || isFinishing()) {
			return;
		}
		if (promptDialog == null) {
			promptDialog = new ConfirmMessageDialog(activityContext);
		}
		promptDialog.show();
		promptDialog.setTitleText(getString(R.string.warm_prompt));
		if (actionType == -2 || actionType == -4) {
			promptDialog.setCancelVisible(true);
			if (actionType == -2) {
				promptDialog.setCancelText(getString(R.string.exit));
			} else if (actionType == -4) {
				promptDialog.setCancelText(getString(R.string.cancel_option));
			}
		} else {
			promptDialog.setCancelVisible(false);
		}
		if (actionType == -4) {
			promptDialog.setEnterText(getString(R.string.back));
		} else {
			promptDialog.setEnterText(getString(R.string.alert_ok));
		}
		promptDialog.setContentText(message);
		promptDialog.setListener(new ConfirmMessageDialog.ConfirmMessageListener() {
			@Override
			public void onConfirm() {
				promptDialog.dismiss();
				if (actionType == -1) {
					finish();
				} else if (actionType == -2) {
					requestLogin();
				} else if (actionType == -4) {
					// Set before returning to the form so that the still-filled inputs neither
					// auto-submit nor re-query on the next phone focus.
					companyMissing = true;
					ignoreFocus = true;
					cancelOrder();
					showPage(1);
				}
			}

			@Override
			public void onCancel() {
				promptDialog.dismiss();
				if (actionType == -2) {
					finish();
				}
			}
		});
	}

	/**
	 * Ignores null replies, replies for a number no longer in the field, and replies that arrive
	 * after the waiting page is shown. It then matches the reply's first company id against the
	 * loaded list.
	 */
	@Override
	public void onExpressResult(ExpressAndPhoneBean mode) {
		if (mode != null) {
			if (!mode.getExpressNo().equals(contentBinding.openBoxInputNo.getText().toString().trim())) {
				return;
			}
			if (pageState == 2) {
				return;
			}
		} else {
			return;
		}
		if (autoSelectCompany && mode.getExpressCompanyIds() != null && mode.getExpressCompanyIds().size() > 0) {
			boolean flag = false;
			for (int i = 0; i < companies.size(); i++) {
				// The loop does not break, so if several entries match, the last one wins.
				if (companies.get(i).getExpressId() == mode.getExpressCompanyIds().get(0)) {
					flag = true;
					contentBinding.openBoxInputCompany.setText(companies.get(i).getExpressName());
					expressId = String.valueOf(companies.get(i).getExpressId());
					expressName = companies.get(i).getExpressName();
				}
			}
			// With no match, auto-submit is blocked and the picker opens, unless the reply
			// followed a preview scan.
			if (!flag) {
				companyMissing = true;
				KeyboardUtils.hideKeyboard(activityContext);
				if (!fromScanResult) {
					showCompanyDialog();
					SoundPlayer.getInstance().preload(12);
				}
			}
		}
		fromScanResult = false;
		// A non-blank phone is written into the field with the cursor at its end; if it is valid
		// and companyMissing is false, the watcher submits.
		if (InputValidator.isNotBlank(mode.getReceiverMobile())) {
			contentBinding.openBoxInputPhone.setText(mode.getReceiverMobile());
			contentBinding.openBoxInputPhone.setSelection(mode.getReceiverMobile().length());
		}
	}

	/**
	 * Replaces the list in place, so the ArrayList instance that openScanner casts stays the same
	 * object.
	 */
	@Override
	public void onListResult(List companies) {
		this.companies.clear();
		this.companyNames.clear();
		this.companies.addAll(companies);
		for (int i = 0; i < this.companies.size(); i++) {
			companyNames.add(this.companies.get(i).getExpressName());
		}
	}

	/**
	 * Login reply: stores the token that all later calls carry.
	 */
	@Override
	public void onServerResult(ServerResultParent result) {
		token = result.getCon().getData().getToken();
		retryCount = 0;
	}

	/**
	 * Reply to sendPackage. When both statuses are 1, the cell label is built as subBoxNo, desk
	 * label, boxCode, box label and the waiting page is shown. Otherwise the order status is
	 * checked before the cell status, so when both are bad the order message is shown.
	 */
	@Override
	public void onServerSuccess(ServerResultParent result) {
		retryCount = 0;
		mid = result.getCon().getMid();
		orderResult = result.getCon().getData();
		if (orderResult.getCellStatus() == 1 && orderResult.getOrderStatus() == 1) {
			gekouNo = orderResult.getSubBoxNo() + getString(R.string.desk_no) + orderResult.getBoxCode() + getString(R.string.box_no);
			showResultOutput();
			showPage(2);
		} else if (orderResult.getOrderStatus() != 1) {
			showDialog(0, getString(R.string.delivery_order_exception));
		} else if (orderResult.getCellStatus() != 1) {
			showDialog(0, getString(R.string.device_exception));
		} else {
			showDialog(0, getString(R.string.data_exception));
		}
	}

	/**
	 * Reply to confirmSend. On success it uses a box, clears both inputs and returns to the form;
	 * otherwise it shows the order or device message.
	 */
	@Override
	public void onServerNotice(ServerResultParent result) {
		retryCount = 0;
		if (result.getCon().getData().getCellStatus() == 1 && result.getCon().getData().getOrderStatus() == 1) {
			decrementBoxCount();
			fillExpressInput("", "", false);
			showPage(1);
		} else if (result.getCon().getData().getOrderStatus() != 1) {
			showDialog(0, getString(R.string.confirm_order_exception));
		} else if (result.getCon().getData().getCellStatus() != 1) {
			showDialog(0, getString(R.string.device_exception));
		} else {
			showDialog(0, getString(R.string.data_exception));
		}
	}

	/**
	 * Returns to the form keeping the sent number but clearing the phone; companyMissing stops an
	 * immediate resubmit. The server message is toasted only when a status is not 1.
	 */
	@Override
	public void onServerFailure(ServerResultParent result) {
		retryCount = 0;
		companyMissing = true;
		fillExpressInput(expressNo, "", false);
		showPage(1);
		if (result.getCon().getData().getCellStatus() != 1 || result.getCon().getData().getOrderStatus() != 1) {
			ToastUtils.showTextWithContext(activityContext, result.getCon().getMsg());
		}
	}

	@Override
	public void onServerResponse(ServerResultParent result) {

	}

	/**
	 * Device serial from the "result_string" extra; it is sent with every presenter call and to
	 * the service.
	 */
	private String boxSn;
	ExpressCompanyDialog companyDialog;
	AddressPickerView pendingDeliverType;

	@Override
	protected void initExtras() {
		super.initExtras();
		Intent intent = getIntent();
		boxSn = intent.getStringExtra("result_string");
		deviceInfo = (DeviceInfoBean) intent.getSerializableExtra("DeviceInfoBean");
		userInfo = MyApplication.getInstance().getUserInfo();
		expressName =userInfo.getExpressName();
		// The default company comes from the user's profile until the picker, a lookup or the
		// preview scanner replaces it.
		expressId = String.valueOf(userInfo.getExpressId());
	}

	@Override
	protected void initListeners() {
		super.initListeners();
		// Every listed view routes to onViewClick.
		ViewClickBinder.bind(this,
			contentBinding.llSmall,
			contentBinding.llMid,
			contentBinding.llBig,
			contentBinding.llSuperBig,
			contentBinding.openBoxInputScanImg,
			contentBinding.openBoxInputListen,
			contentBinding.openBoxInputEnter,
			contentBinding.openBoxCancel,
			contentBinding.fragmentDeliverOpenFinish,
			contentBinding.btConfirmFilish,
			contentBinding.openBoxInputScan,
			contentBinding.openBoxInputCompany
		);
	}

	/**
	 * Loading is shown before the service and countdown start; initInputViews runs last because it
	 * needs deviceInfo from initExtras.
	 */
	@Override
	protected void initData() {
		showLoading();
		startService(new Intent(activityContext, MQTTServerService.class).putExtra("boxSn",boxSn));
		getPresenter().startCountdown();
		getPresenter().loadExpressList(boxSn);
		initInputViews();
	}

	/**
	 * The camera permission is requested first. Entrance 1 opens the barcode capture screen
	 * (request 100). Entrance 2 opens the preview scanner (request 400) with the device, the
	 * default company and the company list, and is aborted with a toast when the list is empty.
	 */
	protected void openScanner(final int Entrance) {
		new RxPermissionsWithDialog(this).withPermissions(Manifest.permission.CAMERA)
			.subscribe(new EmptyObserver() {
				public void onPermissionResult(Boolean result) {
					if (result) {
						Intent it;
						switch (Entrance) {
							case 1:
								it = new Intent(activityContext, com.uuzuche.lib_zxing.activity.CaptureActivity.class);
								startActivityForResult(it, 100);
								break;
							case 2:
								it = new Intent(activityContext, PreviewDeliverActivity.class);
								it.putExtra("Entrance", 202);
								it.putExtra("deviceSn", boxSn);
								it.putExtra("ExpressId", expressId);
								it.putExtra("ExpressName", expressName);
								List<CompanyBean> companys = companies;
								if (companys.size() == 0) {
									ToastUtils.displayToast(activityContext, getString(R.string.express_company_is_null));
									return;
								}
								// The cast holds because companies is always the ArrayList created
								// with the field.
								it.putParcelableArrayListExtra("company", (ArrayList<? extends Parcelable>) companys);
								startActivityForResult(it, 400);
								break;
						}
					} else {
						ToastUtils.displayToast(activityContext, getString(R.string.no_have_camera_permission));
					}
				}

				@Override
				public void onNext(Object o) {
					onPermissionResult((Boolean) o);
				}
			});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (data == null) {
			return;
		}
		// The capture result is matched on requestCode 100, but the preview result below is
		// matched on resultCode 400.
		if (requestCode == 100) {
			Bundle bundle = data.getExtras();
			if (bundle == null) {
				return;
			}
			String scanResult = bundle.getString("result_string");
			if (InputValidator.isBlank(scanResult)) {
				return;
			}
			if (InputValidator.isUrl(scanResult)) {
				return;
			}
			// matches() needs the whole trimmed string to be 1 to 38 letters, digits or hyphens:
			// "SF1234-56" passes, while "AB 12" is ignored.
			Pattern pattern = Pattern.compile("[a-zA-Z0-9-]{1,38}$");
			if (pattern.matcher(scanResult.trim()).matches()) {
				onScanResult(scanResult.trim());
			}
		}
		if (resultCode == 400) {
			String number = data.getStringExtra("ExpressNo");
			String mobile = data.getStringExtra("ReceiverMobile");
			String companyName = data.getStringExtra("company");
			int companyId = data.getIntExtra("ExpressId", 0);
			// The company is overridden only by a non-blank name and a positive id; the default id
			// of 0 leaves it unchanged.
			if (InputValidator.isNotBlank(companyName) && companyId > 0) {
				expressName = companyName;
				expressId = String.valueOf(companyId);
				contentBinding.openBoxInputCompany.setText(expressName);
			}
			// Set before filling, so the lookup triggered by the refocus does not open the picker.
			fromScanResult = true;
			fillExpressInput(number, mobile, true);
		}
	}

	/**
	 * A lost connection offers reconnect or exit.
	 */
	@Override
	public void disconnect() {
		showDialog(-2, getString(R.string.failed_to_connect_to_server));
	}

	@Override
	public void onViewClick(View view) {
		// One 500 ms throttle covers all bound views, so a second tap on any of them within that
		// window is dropped.
		if (ClickThrottle2.instance.isRapidRepeat(500L)) {
			return;
		}
		switch (view.getId()) {
			case R.id.ll_small:
			case R.id.ll_mid:
			case R.id.ll_big:
			case R.id.ll_super_big:
				selectBox(view.getId());
				break;
			case R.id.open_box_input_scan_img:
				openScanner(1);
				break;
			case R.id.open_box_input_scan:
				openScanner(2);
				break;
			case R.id.open_box_input_listen:
				startVoiceInput();
				break;
			case R.id.open_box_input_enter:
				if (validateInput()) {
					companyMissing = false;
					submitDelivery();
				}
				break;
			case R.id.open_box_input_company:
				KeyboardUtils.hideKeyboard(activityContext);
				showCompanyDialog();
				break;
			case R.id.open_box_cancel:
				cancelOrder();
				break;
			case R.id.fragment_deliver_open_finish:
				showDialog(-1, getString(R.string.exit_delivery_tips));
				break;
			case R.id.bt_confirm_filish:
				confirmOrder();
				break;
		}
	}

	/**
	 * The box is exited while the presenter is still alive; the service is stopped and the
	 * presenter released before super, and the shared voice helper is released last.
	 */
	@Override
	protected void onDestroy() {
		closeBox();
		Intent it = new Intent(this,MQTTServerService.class);
		stopService(it);
		getPresenter().release();
		super.onDestroy();
		VoiceInputHelper.getInstance().release();
	}
}
