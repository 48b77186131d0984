/*
 * Shows one message's details taken from the launching intent, locks every shown field except the
 * receiver phone number, and lets the user send again to an edited number. initExtras fills and
 * disables the fields, initData attaches a live format check to the phone field, and the send
 * button calls SendOrderMsgPresenter.saveSendOrderMsg after a length check. The ListMapView
 * methods supply the message payload from the stored extras plus the current phone text, the
 * request parameters from the login headers, and a success path that hands the new number back to
 * the caller and closes.
 */
package com.brirafen.couriers.view.message.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.brirafen.courier.R;
import com.brirafen.courier.databinding.ActivityEditMessageBinding;
import com.brirafen.courier.db.bean.MessageBean;
import com.brirafen.couriers.utils.InputValidator;
import com.brirafen.couriers.utils.RequestParams;
import com.brirafen.couriers.utils.ToastUtils;
import com.brirafen.couriers.view.base.BaseManyActivity;

import app.courier.contract.ListMapView;
import app.presenter.SendOrderMsgPresenter;
import express.ExpressCompanyHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EditMessageActivity extends BaseManyActivity<ActivityEditMessageBinding,ListMapView, SendOrderMsgPresenter>
        implements ListMapView, View.OnClickListener {

    /**
     * These are overwritten in initExtras by getStringExtra, which yields null for an absent key,
     * so the empty defaults do not survive a missing extra.
     */
    private String expressCompany = "";
    private String smsNumber = "";
    private int distributeWay;
    private String quhuoCode = "";
    private String phoneNumber = "";
    private String stationId = "";
    private String sendOrderId = "";

    /**
     * Kept as a field and cleared on every getItems call, so it never holds more than one
     * MessageBean.
     */
    List messageList = new ArrayList();

    @Override
    public SendOrderMsgPresenter createPresenter() {
        return new SendOrderMsgPresenter(activityContext);
    }

    @Override
    protected ActivityEditMessageBinding createContentBinding() {
        return ActivityEditMessageBinding.inflate(getLayoutInflater());
    }

    /**
     * Shows the success toast, then returns the current phone text under "againPhone" with result
     * code 1002 to the starting activity before finishing.
     */
    @Override
    public void clearCache() {
        ToastUtils.displayToast(activityContext, getString(R.string.send_success));
        Intent intent = getIntent();
        intent.putExtra("againPhone", contentBinding.etPhoneNumber.getText().toString());
        setResult(1002, intent);
        finish();
    }

    /**
     * Builds the single bean fresh on each call, so the phone number reflects any edits made after
     * launch, while the other values come from the extras captured in initExtras.
     */
    @Override
    public List getItems() {
        messageList.clear();
        MessageBean messageBean = new MessageBean();
        messageBean.setExpressNo(smsNumber);
        messageBean.setExpressCompanyId(expressCompany);
        messageBean.setSendOrderId(sendOrderId);
        messageBean.setStationId(stationId);
        messageBean.setExpressCompanyId(expressCompany);
        messageBean.setReceiverMobile(contentBinding.etPhoneNumber.getText().toString().trim());
        messageList.add(messageBean);
        return messageList;
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.message_resend_and_edit);
    }

    @Override
    protected void initData() {
        super.initData();
        contentBinding.etPhoneNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The check runs only when the text is exactly 11 characters long, so partial
                // typing gives no toast; an invalid number only warns and does not block input or
                // sending.
                if (editable.length() == 11) {
                    String phone = contentBinding.etPhoneNumber.getText().toString().trim();
                    if (!InputValidator.isPhoneNumber(phone)) {
                        ToastUtils.displayToast(activityContext, getString(R.string.phone_number_is_invalid));
                    }
                }
            }
        });
    }

    @Override
    protected void initExtras() {
        Intent intent = getIntent();
        expressCompany = intent.getStringExtra("company");
        smsNumber = intent.getStringExtra("smsNumber");
        distributeWay = intent.getIntExtra("distributeWay", 0);
        quhuoCode = intent.getStringExtra("quhuoCode");
        phoneNumber = intent.getStringExtra("phoneNumber");
        stationId = intent.getStringExtra("stationId");
        sendOrderId = intent.getStringExtra("sendOrderId");

        // The company field shows the name looked up from the company id extra, not the id itself.
        String expressCompanyName = ExpressCompanyHelper.getCompanyName(expressCompany);
        contentBinding.etSmsCompany.setText(expressCompanyName);
        contentBinding.etSmsCompany.setEnabled(false);

        contentBinding.etSmsNumber.setText(smsNumber);
        contentBinding.etSmsNumber.setEnabled(false);

        // Any code other than 201, 202 or 203 leaves the field's text as inflated, with no default
        // label.
        switch (distributeWay) {
            case 201:
                contentBinding.etDistributeWay.setText(R.string.goods_shelf);
                break;
            case 202:
                contentBinding.etDistributeWay.setText(R.string.smart_box);
                break;
            case 203:
                contentBinding.etDistributeWay.setText(R.string.outside_order);
                break;
        }
        contentBinding.etDistributeWay.setEnabled(false);

        contentBinding.etQuhuoCode.setText(quhuoCode);
        contentBinding.etQuhuoCode.setEnabled(false);

        contentBinding.etPhoneNumber.setText(phoneNumber);
        // Focus plus caret at the end lets the user edit the prefilled number straight away.
        contentBinding.etPhoneNumber.requestFocus();
        contentBinding.etPhoneNumber.setSelection(phoneNumber.length());

        contentBinding.etCancleSave.setOnClickListener(this);
        contentBinding.btnSendAgain2.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_send_again_2:
                Editable phoneNumber = contentBinding.etPhoneNumber.getText();
                // Only a minimum length of 11 is enforced here; an 11-character number that failed
                // the watcher's format check can still be sent.
                if (phoneNumber == null || phoneNumber.length() < 11) {
                    ToastUtils.displayToast(activityContext, getString(R.string.phone_number_is_invalid));
                    return;
                }
                getPresenter().saveSendOrderMsg();
                break;
            case R.id.et_cancle_save:
                finish();
                break;
        }
    }

    @Override
    public Map getMsgParams() {
        // Parameters consist only of the login headers, copied with putAll into a new map built on
        // each call.
        Map params = new HashMap();
        Map loginParams = RequestParams.getLoginHeaders(activityContext);
        params.putAll(loginParams);
        return params;
    }
}
