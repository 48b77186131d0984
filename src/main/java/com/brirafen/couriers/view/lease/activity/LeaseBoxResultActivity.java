/*
 * Shown after a successful appointment payment; it offers a way to the home screen or back to the
 * order details, with no presenter and two button handlers.
 */
package com.brirafen.couriers.view.lease.activity;

import android.content.Intent;
import android.view.View;

import com.brirafen.courier.R;
import com.brirafen.courier.databinding.ActivityLeaseBoxResultBinding;
import com.brirafen.couriers.view.CourierMainActivity;
import com.brirafen.couriers.view.base.BaseManyActivity;

import mvp.BasePresenter;
import mvp.BaseView;

/**
 * 预约箱子 订单支付成功页面
 */
public class LeaseBoxResultActivity extends BaseManyActivity<ActivityLeaseBoxResultBinding, BaseView, BasePresenter> implements View.OnClickListener {

    @Override
    public BasePresenter createPresenter() {
        // Returns null because this screen makes no requests.
        return null;
    }

    @Override
    protected ActivityLeaseBoxResultBinding createContentBinding() {
        return ActivityLeaseBoxResultBinding.inflate(getLayoutInflater());
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.pay_result);
    }

    @Override
    protected void initExtras() {
        contentBinding.btnInfo.setOnClickListener(this);
        contentBinding.btnGoHome.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_go_home://去首页
                // Opens the main screen with FLAG_ACTIVITY_SINGLE_TOP, which reuses that screen if
                // it is already on top, then closes this result screen.
                startActivity(new Intent(this, CourierMainActivity.class).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
                finish();
                break;
            case R.id.btn_info://返回详情界面
                // Closing returns to the order detail screen, which stays open after launching
                // this one.
                finish();
                break;
        }
    }
}
