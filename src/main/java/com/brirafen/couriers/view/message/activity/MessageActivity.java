/*
 * Hosts the system message screen: it sets blue status and title bar colors, places a
 * MessageFragment in the main_fragment container, and uses no presenter.
 */
package com.brirafen.couriers.view.message.activity;

import com.brirafen.courier.R;
import com.brirafen.courier.databinding.ActivityMessageBinding;
import com.brirafen.couriers.view.base.BaseManyActivity;
import com.brirafen.couriers.view.message.fragment.MessageFragment;

import mvp.BasePresenter;
import mvp.BaseView;

public class MessageActivity extends BaseManyActivity<ActivityMessageBinding, BaseView, BasePresenter> {

    @Override
    protected String getTitleText() {
        return getString(R.string.system_message);
    }

    @Override
    protected void initExtras() {
        setStatusBarColor("#0081EB");
        setTitleBarColor("#0081EB", "#FFFFFF");
        // Adding only when the container is empty stops a recreated activity, whose fragment the
        // manager restores, from stacking a second copy.
        if (getSupportFragmentManager().findFragmentById(R.id.main_fragment) == null) {
            MessageFragment messageFragment = new MessageFragment();
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.main_fragment, messageFragment)
                    .commitAllowingStateLoss();
        }
    }

    @Override
    protected ActivityMessageBinding createContentBinding() {
        return ActivityMessageBinding.inflate(getLayoutInflater());
    }

    @Override
    public BasePresenter createPresenter() {
        // No presenter is created because this screen only hosts the fragment.
        return null;
    }

}
