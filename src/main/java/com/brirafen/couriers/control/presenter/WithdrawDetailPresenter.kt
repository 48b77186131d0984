/*
 * Presenter that fetches the withdraw details for one order id and passes them to WithdrawView.
 * Every view and model access is a safe call with no attachment check. Whichever view is set when
 * the callback fires gets hideLoading and then the detail or the error code and message.
 */
package com.brirafen.couriers.control.presenter

import android.content.Context
import app.api.WithdrawDetailRequest
import app.callback.WithdrawDetailApi
import app.callback.WithdrawView
import com.brirafen.couriers.bean.WithdrawInfoDetailBean
import com.brirafen.dynetlib.http.callback.OnResultCallBack
import mvp.BasePresenter

class WithdrawDetailPresenter : BasePresenter<WithdrawView?, WithdrawDetailApi?>{

    constructor(context: Context?) : super(context){

    }

    override fun createModel(): WithdrawDetailApi {
        return WithdrawDetailRequest(mContext)
    }

    /**
     * @descripiton 获取提现详情信息
     */
    fun loadWithdrawDetail(orderId: String) {
        // With no view the request still goes out; the result is simply dropped.
        view?.showLoading("")
        // A null model skips the request completely, and the loading state shown just above is
        // never hidden.
        model?.queryWithdrawDetail(orderId,object : OnResultCallBack<WithdrawInfoDetailBean>{
            override fun onSuccess(t: WithdrawInfoDetailBean) {
                view?.hideLoading()
                view?.showWithdrawDetail(t)
            }
            override fun onError(code: Int, errorMsg: String) {
                view?.hideLoading()
                // The code and message are forwarded unchanged; no toast is shown here.
                view?.onError(code,errorMsg)
            }


        })

    }
}
