/*
 * Shows the retention time setting screen from its layout binding, with a fixed title, no
 * presenter and no extra setup in initExtras.
 */
package com.brirafen.couriers.view.mine.activity;

import com.brirafen.courier.databinding.ActivityOverdueSettingBinding;
import com.brirafen.couriers.view.base.BaseManyActivity;

import mvp.BasePresenter;
import mvp.BaseView;

public class OverdueSettingActivity extends BaseManyActivity<ActivityOverdueSettingBinding, BaseView, BasePresenter> {
    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected String getTitleText() {
        return "滞留时间设置";
    }

    @Override
    protected void initExtras() {

    }

    @Override
    protected ActivityOverdueSettingBinding createContentBinding() {
        return ActivityOverdueSettingBinding.inflate(getLayoutInflater());
    }
}
