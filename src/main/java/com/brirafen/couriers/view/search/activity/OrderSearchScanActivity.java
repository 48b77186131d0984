/*
 * Scans a bar code and returns it to the calling activity as a result, then closes. On PDA devices
 * it shows only a tip fragment, and codes arrive through onScanResult. On other devices it embeds
 * a camera CaptureFragment, and decoded text arrives through analyzeCallback. Every successful
 * path puts result_type, result_string and search_type into the result bundle. search_type comes
 * from the radio group choice, and the isCourier extra only relabels the send option.
 */
package com.brirafen.couriers.view.search.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;

import com.brirafen.courier.R;
import com.brirafen.courier.databinding.ActivityOrderSearchScanBinding;
import com.brirafen.couriers.utils.InputValidator;
import com.brirafen.couriers.utils.expand.DeviceExpand;
import com.brirafen.couriers.view.base.BaseScanOnlyBarActivity;
import com.brirafen.couriers.view.scan.PdaScanTipFragment;
import com.uuzuche.lib_zxing.activity.CaptureFragment;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import mvp.BasePresenter;
import mvp.BaseView;

//搜索订单扫码
public class OrderSearchScanActivity extends BaseScanOnlyBarActivity<ActivityOrderSearchScanBinding, BaseView, BasePresenter<?, ?>> implements View.OnClickListener {
    /**
     * Search mode sent back with each successful scan: 1 for rb_get, 2 for rb_send; it stays 1
     * until the radio group reports a change.
     */
    private int searchType = 1;
    private boolean isCourier = false;

    public OrderSearchScanActivity() throws Exception {}

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected ActivityOrderSearchScanBinding inflateBinding() {
        return ActivityOrderSearchScanBinding.inflate(getLayoutInflater());
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.scan_bar_code);
    }

    @Override
    public void onScanResult(String code) {
        // Codes from this callback get no waybill check and no prefix stripping, unlike
        // analyzeCallback; the "" + code concatenation turns a null code into the text "null".
        Intent resultIntent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putInt("result_type", 1);
        bundle.putString("result_string", "" + code);
        bundle.putInt("search_type", searchType);
        resultIntent.putExtras(bundle);
        // The result is set before finish so the caller receives this bundle when the activity
        // closes.
        setResult(RESULT_OK, resultIntent);
        finish();
    }

    @Override
    protected void initData() {
        super.initData();
        isCourier = getIntent().getBooleanExtra("isCourier", false);
    }

    @Override
    protected void setupScanner() {
        setStatusBarColor("#ffffff");
        if (isCourier) {
            // For couriers the send option is shown as collect order, but choosing it still sets
            // searchType to 2.
            contentBinding.rbSend.setText(getString(R.string.collect_order));
        }
        // A PDA has no camera preview here, so the flashlight button is hidden and only a prompt
        // fragment fills the container.
        if (DeviceExpand.isPdaDevice()) {
            contentBinding.openLight.setVisibility(View.GONE);
            PdaScanTipFragment pdaScanTipFragment = new PdaScanTipFragment();
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_my_container, pdaScanTipFragment).commit();
            pdaScanTipFragment.setTitle("请扫描条码");
        } else {
            CaptureFragment captureFragment = new CaptureFragment();
            CodeUtils.setFragmentArgs(captureFragment, R.layout.my_camera);
            // analyzeCallback is a field initialised at construction, so it is already set when
            // handed to the camera fragment.
            captureFragment.setAnalyzeCallback(analyzeCallback);
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_my_container, captureFragment).commit();
            contentBinding.openLight.setOnClickListener(this);
        }
        contentBinding.rgSearch.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                // Any other checked id leaves searchType as it was.
                if (checkedId == R.id.rb_get) {
                    searchType = 1;
                } else if (checkedId == R.id.rb_send) {
                    searchType = 2;
                }
            }
        });
    }


    @Override
    public void onClick(View view) {
        // The button's selected state mirrors the torch: each click flips both together.
        if (contentBinding.openLight.isSelected()) {
            contentBinding.openLight.setSelected(false);
            CodeUtils.isLightEnable(false);
        } else {
            contentBinding.openLight.setSelected(true);
            CodeUtils.isLightEnable(true);
        }
    }

    /**
     * 二维码解析回调函数
     */
    CodeUtils.AnalyzeCallback analyzeCallback = new CodeUtils.AnalyzeCallback() {
        @Override
        public void onAnalyzeSuccess(Bitmap mBitmap, String result) {
            // Text that fails the waybill check is dropped; no result is set and the activity
            // stays open.
            if (!InputValidator.isValidWaybillNo10(result)) {
                return;
            }
            Intent resultIntent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putInt("result_type", 1);
            // A four-character prefix is cut off, so a scan of R02T12345 returns 12345.
            if (result.startsWith("R02T") || result.startsWith("R02Z")) {
                bundle.putString("result_string", result.substring(4));
            } else {
                bundle.putString("result_string", result);
            }
            bundle.putInt("search_type", searchType);
            resultIntent.putExtras(bundle);
            setResult(RESULT_OK, resultIntent);
            finish();
        }

        @Override
        public void onAnalyzeFailed() {
            Intent resultIntent = new Intent();
            Bundle bundle = new Bundle();
            // result_type 2 marks a failed decode; the string is empty and no search_type is put,
            // so that key is absent from this result.
            bundle.putInt("result_type", 2);
            bundle.putString("result_string", "");
            resultIntent.putExtras(bundle);
            setResult(RESULT_OK, resultIntent);
            finish();
        }
    };

}
