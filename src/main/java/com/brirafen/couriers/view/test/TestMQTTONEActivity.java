/*
 * Lets a tester type a box number and opens TestMQTTActivity with it as the result_string extra,
 * which that screen reads as its box serial.
 */
package com.brirafen.couriers.view.test;

import android.content.Intent;
import android.view.View;

import com.brirafen.courier.databinding.ActivityTestMqttoneBinding;
import com.brirafen.couriers.view.base.BaseManyActivity;

import mvp.BasePresenter;
import mvp.BaseView;

public class TestMQTTONEActivity extends BaseManyActivity<ActivityTestMqttoneBinding, BaseView, BasePresenter> {
    // Set by TestMQTTONEActivity_ViewBinding (ButterKnife); the screen itself reads contentBinding.
    android.widget.EditText etNo;

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected String getTitleText() {
        return null;
    }

    @Override
    protected void initListeners() {
        // The binding listener and the OnClick method both open the test screen in the same way.
        contentBinding.btnNo.setOnClickListener(this::openTestActivity);
    }

    /** Click target of TestMQTTONEActivity_ViewBinding. */
    void OnClick(View view) {
        openTestActivity(view);
    }

    private void openTestActivity(View view) {
        // The text is passed exactly as typed, including empty, with no check before launch.
        startActivity(new Intent(this, TestMQTTActivity.class).putExtra("result_string", contentBinding.etNo.getText().toString()));
    }

    @Override
    protected ActivityTestMqttoneBinding createBinding() {
        return ActivityTestMqttoneBinding.inflate(getLayoutInflater());
    }
}
