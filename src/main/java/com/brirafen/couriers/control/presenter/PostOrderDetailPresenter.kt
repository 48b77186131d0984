/*
 * Presenter that fetches one post order's detail as a JiJianBean. loadPostOrderDetail adds the
 * order id to the common headers, shows a loading state and calls the model. Both callbacks hide
 * the loading state first and only then check attachment. Success passes the bean to showJiJian;
 * failure only shows a toast.
 */
package com.brirafen.couriers.control.presenter

import android.content.Context
import app.api.PostOrderDetailModelImpl
import app.callback.DeviceRequestApi
import app.callback.JiJianView
import com.brirafen.courier.db.bean.JiJianBean
import com.brirafen.couriers.utils.RequestParams
import com.brirafen.couriers.utils.ToastUtils
import com.brirafen.dynetlib.http.callback.OnResultCallBack
import mvp.BasePresenter

class PostOrderDetailPresenter : BasePresenter<JiJianView, DeviceRequestApi> {

    constructor(context: Context) : super(context) {

    }

    override fun createModel(): DeviceRequestApi {
        return PostOrderDetailModelImpl(mContext)
    }

    fun loadPostOrderDetail(postOrderId: String) {
        var headers=RequestParams.getCommonHeaders(mContext)
        headers["PostOrderId"]=postOrderId
        // The safe call means a missing view skips the indicator but does not stop the request.
        view?.showLoading("")
        // No null assertion on the model here, unlike most presenters in this package.
        model.getNewCourierOrderDetail(headers , object : OnResultCallBack<JiJianBean> {
            override fun onSuccess(t: JiJianBean) {
                // hideLoading runs before the attachment check, so it reaches any non-null view,
                // attached or not.
                view?.hideLoading()
                if (isViewAttached()) {
                    view!!.showJiJian(t)
                }
            }

            override fun onError(code: Int, errorMsg: String) {
                // On error the view gets no data call, only the loading state cleared and a toast.
                view?.hideLoading()
                if (isViewAttached()) {
                    ToastUtils.showToast(errorMsg)
                }
            }
        })
    }

}
