/*
 * Presenter that loads one page of withdraw records and passes them to AddressView. Every call
 * goes through safe calls with no attachment check, so a null model sends nothing and a null view
 * drops the result.
 */
package com.brirafen.couriers.control.presenter

import android.content.Context
import app.api.WithdrawRecordRequest
import app.callback.AddressView
import app.callback.ReceiveRequestApi
import com.brirafen.dynetlib.http.callback.OnResultCallBack
import mvp.BasePresenter

class RecordListPresenter : BasePresenter<AddressView, ReceiveRequestApi> {

    constructor(context: Context?) : super(context) {

    }

    override fun createModel(): ReceiveRequestApi {
        return WithdrawRecordRequest(mContext)
    }

    /**
     * @descripiton 获取提现记录页面
     */
    fun loadRecords(page: Int) {
        // The page number is passed straight to the model, with no range check here.
        model?.fetchWithdrawRecords(page,object : OnResultCallBack<List<*>> {
            override fun onSuccess(t: List<*>) {
                // Erased cast: the elements are not checked as WithDrawInfoBean here.
                view?.showWithdrawList(t as MutableList<com.brirafen.couriers.bean.WithDrawInfoBean>)
            }
            override fun onError(code: Int, errorMsg: String) {
                // Errors go to the view's onError with their code; no toast is shown here.
                view?.onError(code,errorMsg)
            }
        })
    }
}
