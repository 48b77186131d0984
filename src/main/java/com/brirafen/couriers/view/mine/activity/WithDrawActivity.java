/*
 * Lets the user request a withdrawal of wallet funds. Each onResume shows a loading dialog and
 * fetches the withdrawable amount, service charge and Alipay number directly through
 * HttpApiHelper. bindWithdrawInfo writes these into the views and adds a live fee preview to the
 * amount field. Submitting checks the entered amount against the fetched withdrawInfo, posts it,
 * records the outcome with EventTracker and closes the screen when the server reports success. The
 * title bar's right text opens the withdrawal list.
 */
package com.brirafen.couriers.view.mine.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.brirafen.courier.R;
import com.brirafen.courier.databinding.ActivityWithDrawBinding;
import com.brirafen.courier.db.bean.ResponseBooleanBean;
import com.brirafen.courier.net.HttpApiHelper;
import com.brirafen.couriers.bean.WithdrawBean;
import com.brirafen.couriers.utils.InputValidator;
import com.brirafen.couriers.utils.ToastUtils;
import com.brirafen.couriers.utils.EventTracker;
import com.brirafen.couriers.utils.NumberFormatUtils;
import com.brirafen.couriers.utils.RequestParams;
import com.brirafen.couriers.view.base.BaseManyActivity;
import com.brirafen.couriers.view.user.BindZFBActivity;
import com.brirafen.couriers.widget.dialog.LoadingDialog;
import com.brirafen.dynetlib.http.subscriber.BaseHttpSubscriber;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

import request.RequestBodyBuilder;
import mvp.BasePresenter;
import mvp.BaseView;

import okhttp3.RequestBody;

public class WithDrawActivity extends BaseManyActivity<ActivityWithDrawBinding, BaseView, BasePresenter> implements
        View.OnClickListener {

    private LoadingDialog loadingDialog;

    /**
     * Last fetched account data. submitWithdraw compares the amount with its getIncomeFunds, so a
     * load must have set it before a submit.
     */
    private WithdrawBean withdrawInfo;

    /**
     * Kept so the previous watcher can be removed when data is bound again on a later resume.
     */
    private TextWatcher moneyWatcher;

    @Override
    protected ActivityWithDrawBinding createContentBinding() {
        return ActivityWithDrawBinding.inflate(getLayoutInflater());
    }

    @Override
    public BasePresenter createPresenter() {
        // No presenter: each request here goes straight through HttpApiHelper.
        return null;
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.withdraw);
    }

    @Override
    protected void initExtras() {
        // The blue right text opens WithDrawListActivity through onRightTextClick.
        setRightText(true, getString(R.string.withdraw_list));
        setRightTextColor(ContextCompat.getColor(this, R.color.tab_bar_blue));
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_out_money) {
            submitWithdraw();
        } else if (id == R.id.rl_with_draw_zfb_number) {
            openBindAlipay();
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on each resume picks up a newly bound number after returning from
        // BindZFBActivity.
        loadWithdrawInfo();
    }

    private void openBindAlipay() {
        Intent bindZFB = new Intent(this, BindZFBActivity.class);
        startActivity(bindZFB);
    }


    private void loadWithdrawInfo() {
        showLoading();
        // The request body carries only the login headers and the app channel.
        RequestBody myInfo = RequestBodyBuilder.build(RequestParams.getLoginHeaders(activityContext),
                RequestParams.getAppChannel());
        HttpApiHelper.Companion.commitHttpRequest(HttpApiHelper.Companion.getInstance().getAppApiService()
                .getCourierGetMoney(myInfo)).subscribe(new BaseHttpSubscriber<WithdrawBean>() {
            @Override
            public void onSuccess(WithdrawBean bean) {
                // Callbacks that arrive after the screen began finishing skip all view work.
                if (isFinishing()) return;
                bindWithdrawInfo(bean);
                hideLoading();
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                if (isFinishing()) return;
                hideLoading();
                ToastUtils.showTextWithContext(activityContext, errorMessage);
            }
        });

    }

    private void bindWithdrawInfo(WithdrawBean bean) {
        withdrawInfo = bean;
        // A null bean clears withdrawInfo and skips the labels and the watcher, but the two click
        // listeners below are still set.
        if (bean != null) {
            contentBinding.btnOutMoney.setOnClickListener(this);

            // A blank number shows the not-bound label in blue; otherwise the number is shown in
            // the primary text colour.
            if (InputValidator.isBlank(bean.getAlipayNumber())) {
                contentBinding.withDrawZfbNumber.setText(R.string.no_binding);
                contentBinding.withDrawZfbNumber.setTextColor(getResources().getColor(R.color.tab_bar_blue));
            } else {
                contentBinding.withDrawZfbNumber.setText(bean.getAlipayNumber());
                contentBinding.withDrawZfbNumber.setTextColor(getResources().getColor(R.color.primarytext));
            }
            contentBinding.tvMoney.setText(
                    String.format(getString(R.string.current_can_with_draw_count), bean.getIncomeFunds()));
            // The charge is a fraction shown as a percentage: for example, 0.006 × 100 gives
            // 0.600, followed by a percent sign.
            BigDecimal poundage = BigDecimal.valueOf(bean.getServiceCharge()).multiply(new BigDecimal(100));
            contentBinding.tvPoundage.setText(String.format(getString(R.string.poundage), poundage) + "%");

            // Without this removal, each resume would add another watcher, and every stacked
            // watcher would recompute the fee.
            if (moneyWatcher != null) {
                contentBinding.etMoney.removeTextChangedListener(moneyWatcher);
            }
            moneyWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    if (InputValidator.isNotBlank(editable.toString())) {
                        try {
                            // Fee preview is the amount times the service charge, rounded half up
                            // to two places: 100 × 0.006 = 0.600 becomes 0.60. Text that is not a
                            // number throws and is ignored, which leaves the previous fee and
                            // button state.
                            BigDecimal money = new BigDecimal(editable.toString()).multiply(BigDecimal.valueOf(bean.getServiceCharge())).setScale(2, BigDecimal.ROUND_HALF_UP);
                            contentBinding.tvPmoney.setText(NumberFormatUtils.formatFloatString(money.toString()));
                            contentBinding.btnOutMoney.setEnabled(true);
                        } catch (NumberFormatException e) {
                        }
                    } else {
                        // Empty input resets the fee to 0.00 and disables submitting.
                        contentBinding.tvPmoney.setText("0.00");
                        contentBinding.btnOutMoney.setEnabled(false);
                    }
                }
            };
            contentBinding.etMoney.addTextChangedListener(moneyWatcher);
        }
        contentBinding.rlWithDrawZfbNumber.setOnClickListener(this);
        contentBinding.btnOutMoney.setOnClickListener(this);
    }


    private void submitWithdraw() {
        // Empty or unparsable input returns with no message; a toast appears only for a zero or
        // negative amount, or one above the withdrawable funds.
        if (TextUtils.isEmpty(contentBinding.etMoney.getText())) {
            return;
        }
        BigDecimal count;
        try {
            count = new BigDecimal(contentBinding.etMoney.getText().toString());
        } catch (NumberFormatException e) {
            return;
        }

        if (count.compareTo(BigDecimal.ZERO) <= 0) {
            //提现金额需大于0元
            Toast.makeText(this, R.string.with_draw_count_have_to_over_zero,
                    Toast.LENGTH_SHORT).show();
            return;
        }

        // For example, with 50 withdrawable, 50.01 is rejected and 50 goes through.
        if (count.compareTo(BigDecimal.valueOf(withdrawInfo.getIncomeFunds())) > 0) {
            //超过可提现金额
            Toast.makeText(this, R.string.over_can_with_draw, Toast.LENGTH_SHORT).show();
            return;
        }

        showLoading();
        Map<String, String> map = RequestParams.getLoginHeaders(activityContext);
        // The amount is sent as the raw typed text rather than the parsed BigDecimal, together
        // with a fixed Way of 1.
        map.put("Amount", contentBinding.etMoney.getText().toString());
        map.put("Way", "1");

        RequestBody requestBody = RequestBodyBuilder.build(map, RequestParams.getAppChannel());
        HttpApiHelper.Companion.commitHttpRequest(HttpApiHelper.Companion.getInstance().getAppApiService()
                .withdrawMoney(requestBody)).subscribe(new BaseHttpSubscriber<ResponseBooleanBean>() {
            @Override
            public void onSuccess(ResponseBooleanBean bean) {
                if (isFinishing()) return;
                hideLoading();
                // The server message is shown whenever it is present, on success and on failure.
                if (InputValidator.isNotBlank(bean.getExcuteMsg())) {
                    ToastUtils.showTextWithContext(activityContext, bean.getExcuteMsg());
                }

                Map<String, String> paramMap = new HashMap<>();
                // Both outcomes send an AccountCashout event with true or false as the result;
                // only success finishes the screen.
                if (bean.isExcuteResult()) {
                    paramMap.put("AccountCashoutResult", "true");
                    EventTracker.INSTANCE.onEvent("AccountCashout", paramMap);
                    finish();
                } else {
                    paramMap.put("AccountCashoutResult", "false");
                    EventTracker.INSTANCE.onEvent("AccountCashout", paramMap);
                }
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                // The event is sent before the isFinishing check, so it is recorded even while the
                // screen closes; here the result carries the error message instead of true or
                // false.
                Map<String, String> paramMap = new HashMap<>();
                paramMap.put("AccountCashoutResult", errorMessage);
                EventTracker.INSTANCE.onEvent("AccountCashout", paramMap);
                if (isFinishing()) return;
                hideLoading();
                ToastUtils.showTextWithContext(activityContext, errorMessage);
            }
        });
    }

    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(activityContext);
        }
        loadingDialog.show();
    }

    /**
     * Dismisses only a dialog that exists and is showing, so calling it twice or before
     * showLoading does nothing.
     */
    public void hideLoading() {
        if (loadingDialog != null) {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        }
    }

    @Override
    protected void onRightTextClick() {
        // Opens the withdrawal history after the base class handles the tap.
        super.onRightTextClick();
        Intent intent = new Intent(this, WithDrawListActivity.class);
        startActivity(intent);
    }
}
