/*
 * Shows the wallet's account balance, recharge amount, profit and SMS price, and opens the
 * recharge, withdraw, transaction-detail and refund screens. The balance is requested on every
 * onResume, so returning from another screen refreshes it. A successful response updates the views
 * and writes the formatted balance into the stored user info. A null response falls back to the
 * balance and rate already held in user info. The last recharge amount is kept in rechargeMoney
 * and passed to the refund list.
 */
package com.brirafen.couriers.view.mine.activity;

import android.content.Intent;
import android.view.View;

import com.brirafen.courier.MyApplication;
import com.brirafen.courier.R;
import com.brirafen.courier.databinding.ActivityMyWalletBinding;
import com.brirafen.courier.db.bean.WalletTradeInfoBean;
import com.brirafen.courier.db.entity.UserInfo;
import com.brirafen.courier.net.HttpApiHelper;
import com.brirafen.couriers.utils.EventTracker;
import com.brirafen.couriers.utils.NumberFormatUtils;
import com.brirafen.couriers.utils.RequestParams;
import com.brirafen.couriers.utils.ToastUtils;
import com.brirafen.couriers.view.base.BaseManyActivity;
import com.brirafen.couriers.view.mine.activity.charge.ChargeActivityV2;
import com.brirafen.couriers.view.mine.activity.refund.RefundListActivity;
import com.brirafen.couriers.view.mine.activity.withdraw.WithdrawActivityV2;
import com.brirafen.dynetlib.http.subscriber.BaseHttpSubscriber;

import request.RequestBodyBuilder;

import okhttp3.RequestBody;

import mvp.BasePresenter;
import mvp.BaseView;

import store.UserInfoStore;

/**
 * 我的钱包
 */
public class MyWalletActivity extends BaseManyActivity<ActivityMyWalletBinding, BaseView, BasePresenter> implements View.OnClickListener {
    /**
     * Stays 0 until a response with a recharge amount arrives.
     */
    float rechargeMoney = 0;

    @Override
    protected ActivityMyWalletBinding createContentBinding() {
        return ActivityMyWalletBinding.inflate(getLayoutInflater());
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected String getTitleText() {
        // No title text is set here; the layout has its own back button, tv_back.
        return null;
    }

    @Override
    protected void initExtras() {
        setStatusBarColor("#579CFC");
        // Hides the price row and shows the withdraw button.
        contentBinding.llMyWalletPrice.setVisibility(View.GONE);
        contentBinding.myWalletOutMoney.setVisibility(View.VISIBLE);
        contentBinding.tvBack.setOnClickListener(this);
        contentBinding.tvDetailed.setOnClickListener(this);
        contentBinding.myWalletRecharge.setOnClickListener(this);
        contentBinding.myWalletOutMoney.setOnClickListener(this);
        contentBinding.tvRefund.setOnClickListener((v) -> {
            Intent intent = new Intent(this, RefundListActivity.class);
            // Read when the button is clicked, so the refund list gets the amount from the latest
            // load.
            intent.putExtra("rechargeMoney",rechargeMoney);
            startActivity(intent);
        });
    }

    /***
     * 查询余额
     */
    private void loadWalletInfo() {
        // The request body is built from the login headers and the app channel.
        RequestBody requestBody = RequestBodyBuilder.build(RequestParams.getLoginHeaders(activityContext), RequestParams.getAppChannel());
        HttpApiHelper.Companion.commitHttpRequest(HttpApiHelper.Companion.getInstance().getAppApiService().getWalletTradeInfo(requestBody)).subscribe(new BaseHttpSubscriber<WalletTradeInfoBean>() {
            @Override
            public void onSuccess(WalletTradeInfoBean walletTradeInfoBean) {
                if (isFinishing()) return;
              handleWalletInfo(walletTradeInfoBean);
            }

            @Override
            public void onError(int code, String msg) {
                // Shows the code and message joined by a hyphen, for example "500-busy".
                ToastUtils.showTextWithContext(activityContext, code + "-" + msg);
            }
        });
    }

    private void handleWalletInfo(WalletTradeInfoBean data) {
        if (data != null) {
            // A null amount becomes 0. Otherwise the string is parsed, so "12.50" gives 12.5f, and
            // a non-numeric string makes Float.parseFloat throw NumberFormatException.
            rechargeMoney = data.getRechargeMoney() == null ? 0 : Float.parseFloat(data.getRechargeMoney());
            contentBinding.tvRemainSum.setText(NumberFormatUtils.formatFloatString(data.getAccountMoney()));
            contentBinding.myWalletSmsPrice.setText(NumberFormatUtils.formatFloat(data.getShortMessagePrice()) + "元/条");
            contentBinding.tvRemainRecharge.setText(NumberFormatUtils.formatFloat(data.getRechargeMoney()));
            contentBinding.tvRemainProfit.setText(NumberFormatUtils.formatFloat(data.getProfitMoney()));
            //账户余额显示和用户信息更新
            UserInfo userInfo = MyApplication.getInstance().userInfo;
            // Stores the same formatted balance shown in tvRemainSum, so the cached value matches
            // the screen.
            userInfo.setFunds(NumberFormatUtils.formatFloatString(data.getAccountMoney()));
            UserInfoStore.save(userInfo);
            MyApplication.getInstance().userInfo = userInfo;
        } else if (MyApplication.getInstance().getUserInfo() != null) {
            contentBinding.tvRemainSum.setText(NumberFormatUtils.formatFloatString(MyApplication.getInstance().getUserInfo().getFunds()));
            contentBinding.myWalletSmsPrice.setText(NumberFormatUtils.formatDouble(MyApplication.getInstance().getUserInfo().getFundRate())+ "元/条");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here refreshes the balance after returning from recharge, withdraw or refund.
        loadWalletInfo();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_detailed:
                // The event is tracked before the detail screen opens.
                EventTracker.INSTANCE.track("AccountTradeDetail");
                startActivity(new Intent(activityContext, TransactionActivityOld.class));
                break;
            case R.id.my_wallet_recharge:
                startActivity(new Intent(this, ChargeActivityV2.class));
                break;
            case R.id.my_wallet_out_money:
                startActivity(new Intent(this, WithdrawActivityV2.class));
                break;
            default:
                break;
        }

    }

}
