/*
 * Shows a barcode scanner and returns the first decoded result to the caller. initViews places a
 * zxing CaptureFragment, styled with the my_camera layout, into fl_my_container and registers
 * analyzeCallback on it; the radio group updates searchType while the camera runs. On a decode or
 * a failed analysis the callback puts a bundle into the result intent with RESULT_OK and finishes,
 * so any outcome that reaches the callback closes the screen. The light icon's selected state
 * tracks the flashlight toggle.
 */
package com.brirafen.couriers.view.work.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.brirafen.courier.R;
import com.brirafen.couriers.view.base.BaseManyActivity;
import com.lwb.framelibrary.avtivity.presenter.BasePresenter;
import com.uuzuche.lib_zxing.activity.CaptureFragment;
import com.uuzuche.lib_zxing.activity.CodeUtils;

/**
 * 描 述:扫描入口
 * <p/>
 */

public class OrderSearchScanActivity extends BaseManyActivity {
    @BindView(R.id.fl_my_container)
    FrameLayout flMyContainer;
    @BindView(R.id.open_light)
    ImageView openLight;
    @BindView(R.id.activity_second)
    FrameLayout activitySecond;
    @BindView(R.id.iv_back2)
    ImageView ivBack2;
    @BindView(R.id.rb_get)
    RadioButton rbGet;
    @BindView(R.id.rb_send)
    RadioButton rbSend;
    @BindView(R.id.rg_search)
    RadioGroup rgSearch;

    /**
     * 1 for rb_get, 2 for rb_send; it starts at 1 and changes only when the radio selection
     * changes, so it stays 1 if the group is never touched.
     */
    private int searchType = 1;//1代表派件，2代表寄件
    /**
     * Read from the isCourier extra, false when absent; when true, initViews relabels rbSend as
     * 揽件订单.
     */
    private boolean isCourier = false;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_search_scan;
    }

    @Override
    protected String getToolbarTitle() {
        return null;
    }

    @Override
    protected void readIntentExtras() {
        super.readIntentExtras();
        isCourier = getIntent().getBooleanExtra("isCourier",false);
    }

    @Override
    protected void initViews() {
        setStatusBarColor("#ffffff");
        // isCourier must already have been read in readIntentExtras for the relabel to apply.
        if(isCourier){
            rbSend.setText("揽件订单");
        }
        CaptureFragment captureFragment = new CaptureFragment();
        // 为二维码扫描界面设置定制化界面
        CodeUtils.setFragmentArgs(captureFragment, R.layout.my_camera);
        captureFragment.setAnalyzeCallback(analyzeCallback);
        // replace removes any fragment already in the container; commit is applied asynchronously,
        // not at this call.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_my_container, captureFragment).commit();
        rgSearch.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                switch (checkedId) {
                    case R.id.rb_get:
                        searchType = 1;
                        break;
                    case R.id.rb_send:
                        searchType = 2;
                        break;
                }
            }
        });

    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @OnClick({R.id.open_light, R.id.iv_back2})
    @Override
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The icon's selected state is the only record of whether the light is on; each click
            // flips it and passes the new state to CodeUtils.
            case R.id.open_light:
                //开启关闭闪光灯
                if (openLight.isSelected()) {
                    openLight.setSelected(false);
                    CodeUtils.isLightEnable(false);
                } else {
                    openLight.setSelected(true);
                    CodeUtils.isLightEnable(true);
                }
                break;
            case R.id.iv_back2:
                finish();
                break;
        }
    }

    /**
     * 二维码解析回调函数
     */
    CodeUtils.AnalyzeCallback analyzeCallback = new CodeUtils.AnalyzeCallback() {
        // A successful decode returns result_type 1, the decoded text and the searchType chosen at
        // that moment.
        @Override
        public void onAnalyzeSuccess(Bitmap mBitmap, String result) {
            Intent resultIntent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putInt("result_type", 1);
            bundle.putString("result_string", result);
            bundle.putInt("search_type",searchType);
            resultIntent.putExtras(bundle);
            OrderSearchScanActivity.this.setResult(RESULT_OK, resultIntent);
            OrderSearchScanActivity.this.finish();
        }

        // A failure still reports RESULT_OK; result_type 2 and an empty result_string mark it, and
        // search_type is absent, so a reader using getInt gets 0.
        @Override
        public void onAnalyzeFailed() {
            Intent resultIntent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putInt("result_type", 2);
            bundle.putString("result_string", "");
            resultIntent.putExtras(bundle);
            OrderSearchScanActivity.this.setResult(RESULT_OK, resultIntent);
            OrderSearchScanActivity.this.finish();
        }
    };
}
