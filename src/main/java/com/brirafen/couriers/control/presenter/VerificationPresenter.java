/*
 * Sends a verification request and reports the result to the attached view. submitVerification
 * shows loading, then posts the view's login parameters and the app channel through the model. On
 * success or error it hides loading and passes a VerificationBean to showVerification, but only if
 * the view is still attached.
 */
package com.brirafen.couriers.control.presenter;

import android.content.Context;

import app.api.VerificationModelImpl;
import app.callback.MapRequestApi;
import app.callback.VerificationView;
import mvp.BasePresenter;
import com.brirafen.courier.db.bean.VerificationBean;
import com.brirafen.couriers.utils.RequestParams;
import com.brirafen.dynetlib.http.callback.OnResultCallBack;

public class VerificationPresenter extends BasePresenter<VerificationView, MapRequestApi>
{
    public VerificationPresenter(Context context)
    {
        super(context);
    }

    @Override
    public MapRequestApi createModel()
    {
        return new VerificationModelImpl(context);
    }


    public void submitVerification()
    {
        // With no attached view, nothing is shown and no request is sent.
        if (!isViewAttached())
        {
            return;
        }
        getView().showLoading();
        getModel().postMap(getView().getLoginParams(), RequestParams.getAppChannel(), new OnResultCallBack()
        {

            @Override
            public void onSuccess(Object o)
            {
                // Throws ClassCastException if the callback delivers anything other than a
                // VerificationBean.
                VerificationBean verificationBean = (VerificationBean) o;
                onVerificationSuccess(verificationBean);
            }


            // Re-checks attachment because the response can arrive after the view has detached.
            public void onVerificationSuccess(VerificationBean verificationBean)
            {
                if (isViewAttached())
                {
                    getView().hideLoading();
                    getView().showVerification(verificationBean);
                }
            }

            @Override
            public void onError(int tag, String message)
            {
                // When the view has already detached, the error is dropped.
                if (isViewAttached())
                {
                    getView().hideLoading();
                    // 失败时以余额类型 0 和错误信息回传给界面
                    VerificationBean verificationBean = new VerificationBean();
                    verificationBean.setBalanceType(0);
                    verificationBean.setMessageTip(message);
                    getView().showVerification(verificationBean);
                }
            }
        });
    }
}
