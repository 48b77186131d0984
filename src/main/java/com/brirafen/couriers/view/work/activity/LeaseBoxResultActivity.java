/*
 * Shows a payment result (the title reads "支付结果") with two buttons. btn_info just closes this
 * screen, and btn_go_home returns to CourierMainActivity and then closes this one.
 */
package com.brirafen.couriers.view.work.activity;

import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import com.brirafen.courier.R;
import com.brirafen.couriers.view.CourierMainActivity;
import com.brirafen.couriers.view.base.BaseManyActivity;
import com.lwb.framelibrary.avtivity.presenter.BasePresenter;

public class LeaseBoxResultActivity extends BaseManyActivity {
    @Override
    public BasePresenter createPresenter() {
        // Returns no presenter, because the screen loads no data.
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lease_box_result;
    }

    @Override
    protected String getTitleText() {
        return "支付结果";
    }

    @Override
    protected void initViews() {

    }

    @OnClick({R.id.btn_info, R.id.btn_go_home})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.btn_info:
                finish();
                break;
            case R.id.btn_go_home:
                // FLAG_ACTIVITY_SINGLE_TOP reuses CourierMainActivity if it is already at the top
                // of the task instead of stacking a new copy; finish then removes this result
                // screen.
                startActivity(new Intent(this, CourierMainActivity.class).
                        addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));

                finish();
                break;
        }
    }
}
