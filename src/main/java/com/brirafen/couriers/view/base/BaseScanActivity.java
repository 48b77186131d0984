package com.brirafen.couriers.view.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.uuzuche.lib_zxing.activity.CaptureActivity;

import butterknife.ButterKnife;

import mvp.BasePresenter;
import mvp.BaseView;

/**
 * 带扫码的页面基类: 页面建好后调用 {@link #setupScanner()} 准备扫码 (摄像头/PDA 由子类实现);
 * 扫到的条码经 {@link #onScanBar(String)} 交给 {@link #onScanResult(String)}。
 * {@link #requestCameraAndScan()} 打开相机扫码页, 结果 (extra "result_string") 同样交给 onScanBar。
 */
public abstract class BaseScanActivity<VB extends ViewBinding, V extends BaseView, P extends BasePresenter> extends BaseManyActivity<VB, V, P> {

    /** 相机扫码页的 requestCode */
    protected static final int REQUEST_CAMERA_SCAN = 100;

    private boolean waitingCameraScan;

    @Override
    protected void initAll(Bundle savedInstanceState) {
        super.initAll(savedInstanceState);
        loadSearchHistory();
        setupScanner();
    }

    /** 旧页面 (ButterKnife): 以布局 id 给出内容; 0 为没有 (用 ViewBinding 的页面) */
    protected int getLayoutId() {
        return 0;
    }

    /** 没有 ViewBinding 而有布局 id 的页面: 布局放进标题栏下的内容区, 再由 ButterKnife 绑定视图和点击 */
    @Override
    protected void initContentView() {
        super.initContentView();
        if (contentBinding == null && getLayoutId() != 0) {
            getLayoutInflater().inflate(getLayoutId(), binding.fullBaseContent, true);
            ButterKnife.bind(this);
        }
    }

    /** ButterKnife 绑定的点击; 默认不做事 */
    public void onViewClicked(View view) {
    }

    /** 搜索页: 页面建好后读出搜索历史; 默认不做事 */
    protected void loadSearchHistory() {
    }

    /** 搜索页: 把单号填进搜索框并查询; 默认不做事 */
    public void setSearchText(String searchText) {
    }

    /** 页面内容建好后准备扫码; 默认不做事 */
    protected void setupScanner() {
    }

    /** 打开相机扫码页 */
    protected void requestCameraAndScan() {
        waitingCameraScan = true;
        startActivityForResult(new Intent(this, CaptureActivity.class), REQUEST_CAMERA_SCAN);
    }

    /** 扫到一个条码 (已去重/校验); 默认交给 onScanResult */
    protected void onScanBar(String bar) {
        onScanResult(bar);
    }

    /** 扫码结果, 子类处理; 搜索页默认把它填进搜索框 (setSearchText) */
    public void onScanResult(String result) {
        setSearchText(result);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 只处理本类 requestCameraAndScan 打开的扫码页; 子类自己打开的由子类处理
        if (requestCode == REQUEST_CAMERA_SCAN && waitingCameraScan) {
            waitingCameraScan = false;
            if (resultCode == RESULT_OK && data != null && data.getExtras() != null) {
                String result = data.getExtras().getString("result_string");
                if (result != null) {
                    onScanBar(result.trim());
                }
            }
        }
    }
}
