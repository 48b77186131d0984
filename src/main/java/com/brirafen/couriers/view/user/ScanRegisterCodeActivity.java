/*
 * Lets the user scan a QR code with the camera and hands the decoded text back to the activity
 * that started this one for a result. initExtras asks for camera permission, places the zxing
 * CaptureFragment in fl_my_container and wires the two buttons. analyzeCallback and the tvShoushu
 * button each finish with RESULT_OK. The caller therefore tells the outcomes apart only by the
 * extras: CodeUtils.RESULT_TYPE is set to success or failure, or is absent on the tvShoushu path.
 */
package com.brirafen.couriers.view.user;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import com.brirafen.courier.R;
import com.brirafen.courier.databinding.ActivityCapture2Binding;
import com.brirafen.couriers.utils.EmptyObserver;
import com.brirafen.couriers.utils.ToastUtils;
import com.brirafen.couriers.view.base.BaseManyActivity;
import com.brirafen.couriers.weight.dialog.RxPermissionsWithDialog;
import com.brirafen.entrance.regist.RegisterActivity;
import com.uuzuche.lib_zxing.activity.CaptureFragment;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import mvp.BasePresenter;
import mvp.BaseView;

public class ScanRegisterCodeActivity extends BaseManyActivity<ActivityCapture2Binding, BaseView, BasePresenter> implements View.OnClickListener {

    /**
     * No presenter is used, because the screen only talks to the scanner fragment and returns
     * results.
     */
    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.scan_qr_code);
    }

    @Override
    protected void initExtras() {
        // 动态申请相机权限
        RxPermissionsWithDialog permission = new RxPermissionsWithDialog(ScanRegisterCodeActivity.this);
        // A denial only produces a toast, and the scanner fragment below is attached either way.
        permission.withPermissions(Manifest.permission.CAMERA)
                .subscribe(new EmptyObserver<Boolean>() {
                    public void handlePermissionResult(Boolean aBoolean) {
                        if (!aBoolean) {
                            ToastUtils.showTextWithContext(activityContext,
                                    getString(R.string.the_scan_failed_because_you_denied_camera_permission));
                        }
                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        handlePermissionResult(aBoolean);
                    }
                });
        CaptureFragment captureFragment = new CaptureFragment();
        // 为二维码扫描界面设置定制化界面
        CodeUtils.setFragmentArgs(captureFragment, R.layout.square_camera);
        // Decoding results reach analyzeCallback, and both of its branches end this activity.
        captureFragment.setAnalyzeCallback(analyzeCallback);
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_my_container, captureFragment).commit();
        contentBinding.openLight.setOnClickListener(this);
        contentBinding.tvShoushu.setOnClickListener(this);
    }

    /**
     * 二维码解析回调函数
     */
    CodeUtils.AnalyzeCallback analyzeCallback = new CodeUtils.AnalyzeCallback() {
        @Override
        public void onAnalyzeSuccess(Bitmap mBitmap, String result) {
            // The intent only carries result extras: setResult hands it to the caller, and
            // RegisterActivity is not started here. For example, a scan of "ABC123" returns
            // RESULT_TYPE=RESULT_SUCCESS and RESULT_STRING="ABC123".
            Intent intent = new Intent(ScanRegisterCodeActivity.this, RegisterActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt(CodeUtils.RESULT_TYPE, CodeUtils.RESULT_SUCCESS);
            bundle.putInt("character", 30);
            bundle.putString(CodeUtils.RESULT_STRING, result);
            intent.putExtras(bundle);
            setResult(RESULT_OK, intent);
            ScanRegisterCodeActivity.this.finish();
        }

        @Override
        public void onAnalyzeFailed() {
            // A failed decode still reports RESULT_OK, so the caller must check RESULT_TYPE.
            // RESULT_STRING is the empty string here rather than null.
            Intent intent = new Intent(ScanRegisterCodeActivity.this, RegisterActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt(CodeUtils.RESULT_TYPE, CodeUtils.RESULT_FAILED);
            bundle.putInt("character", 30);
            bundle.putString(CodeUtils.RESULT_STRING, "");
            intent.putExtras(bundle);
            setResult(RESULT_OK, intent);
            ScanRegisterCodeActivity.this.finish();
        }
    };

    @Override
    public void onClick(View v) {
        int i = v.getId();
        // The button's selected state is the only record of whether the light is on, so each tap
        // flips both together. If they drifted apart, the button would show the wrong state.
        if (i == R.id.open_light) {
            if (contentBinding.openLight.isSelected()) {
                contentBinding.openLight.setSelected(false);
                CodeUtils.isLightEnable(false);
            } else {
                contentBinding.openLight.setSelected(true);
                CodeUtils.isLightEnable(true);
            }
        } else if (i == R.id.tv_shoushu) {
            // Leaves without scanning and returns RESULT_OK with only "character", so the caller
            // receives neither a RESULT_TYPE nor a RESULT_STRING extra.
            Intent intent = new Intent(ScanRegisterCodeActivity.this, RegisterActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("character", 30);
            intent.putExtras(bundle);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    protected ActivityCapture2Binding createContentBinding() {
        return ActivityCapture2Binding.inflate(getLayoutInflater());
    }
}
