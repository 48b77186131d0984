/*
 * Abstract MVP activity base. In onCreate it stores itself as the context, builds the presenter
 * through createPresenter and attaches itself as that presenter's view, all before the framework
 * BaseActivity's onCreate runs. It answers BaseView with fixed values (platform, app id, client
 * type), the current millisecond time and a device id. It detaches and releases the presenter in
 * both finish and onDestroy.
 */
package com.brirafen.couriers.view.base;

import android.content.Context;
import android.os.Bundle;

import com.lwb.framelibrary.avtivity.BaseActivity;

import mvp.BasePresenter;
import mvp.BaseView;
import util.DeviceUtils;

public abstract class BaseMvpActivity<V extends BaseView, P extends BasePresenter> extends BaseActivity implements BaseView {
    private P presenter;

    /**
     * Set in onCreate and cleared in onDestroy, so getMContext and getDeviceId2 see null once the
     * activity is destroyed.
     */
    public Context activityContext;
    protected Context mContext;

    public Context getMContext() {
        return activityContext;
    }

    private void initPresenter() {
        presenter = createPresenter();
        if (presenter != null) {
            presenter.attachView(this);
        }
    }


    @Override
    public String getPlatform() {
        return "Android";
    }

    @Override
    public String getTimestamp() {
        // Milliseconds since the epoch as decimal text; for example, 1000 ms gives "1000".
        return String.valueOf(System.currentTimeMillis());
    }

    @Override
    public String getDeviceId2() {
        return String.valueOf(DeviceUtils.getDeviceId(activityContext));
    }

    @Override
    public String getAppID() {
        return "2";
    }

    @Override
    public String getClientType() {
        return "1";
    }

    @Override
    public void showLoading(String loadMsg) {
    }

    public abstract P createPresenter();

    public P getPresenter() {
        return presenter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        activityContext = this;
        mContext = this;
        // The presenter is attached before super.onCreate, so anything the parent runs during
        // creation already finds it through getPresenter.
        initPresenter();
        super.onCreate(savedInstanceState);
    }

    @Override
    public void finish() {
        super.finish();
        // presenter is not set to null here, so onDestroy later calls detachView and release on it
        // again.
        if (presenter != null) {
            presenter.detachView();
            presenter.release();
        }
    }

    @Override
    public void dismissLoadingDialog() {
    }

    /** 提示文字, 空的不提示 */
    public void showMessage(String message) {
        if (!android.text.TextUtils.isEmpty(message)) {
            showMessage(0, message);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
            presenter.release();
        }
        activityContext = null;
    }
}
