/*
 * Runs the account check for the socket delivery screen, while the locker-reply and waybill
 * handling comes from BoxOrderPresenter. start posts the view's parameters through
 * VerificationModelImpl, and either result goes back through onVerification, so the view gets a
 * VerificationBean on success and on failure alike.
 */
package com.brirafen.couriers.mvp.presenter;

import android.content.Context;

import app.api.VerificationModelImpl;
import com.brirafen.courier.db.bean.VerificationBean;
import com.brirafen.couriers.control.presenter.BoxOrderPresenter;
import com.brirafen.couriers.mvp.contract.DeliverContract;
import com.brirafen.couriers.utils.RequestParams;
import com.brirafen.dynetlib.http.callback.OnResultCallBack;

/**
 * 智能柜投递 (socket) 的 Presenter: 柜机应答与单号查询同 {@link BoxOrderPresenter};
 * start 校验账号能否在此柜投递。
 */
public class DeliverPresenterImpl extends BoxOrderPresenter implements DeliverContract.Presenter {

    public DeliverPresenterImpl(Context context) {
        super(context);
    }

    @Override
    public void start() {
        // With no view there is nothing to read parameters from or report to, so no request is
        // sent.
        if (!isViewAttached()) {
            return;
        }
        // The attached view must implement DeliverContract.View2; any other view makes this cast
        // throw.
        new VerificationModelImpl(mContext).postMap(((DeliverContract.View2) getView()).getRequestParams(),
                RequestParams.getAppChannel(), new OnResultCallBack() {
                    @Override
                    public void onSuccess(Object o) {
                        // The reply arrives later, so the view may have detached in between and is
                        // checked again before the callback.
                        if (isViewAttached()) {
                            ((DeliverContract.View2) getView()).onVerification((VerificationBean) o);
                        }
                    }

                    @Override
                    public void onError(int tag, String message) {
                        // Same recheck on the error path, since the view could have gone away
                        // while the request was pending.
                        if (isViewAttached()) {
                            // 失败时以余额类型 0 和错误信息回传给页面
                            VerificationBean verificationBean = new VerificationBean();
                            verificationBean.setBalanceType(0);
                            verificationBean.setMessageTip(message);
                            ((DeliverContract.View2) getView()).onVerification(verificationBean);
                        }
                    }
                });
    }
}
