/*
 * Presenter that fetches a list through the model built by createModel and passes it to the
 * attached ParamView. The view supplies the request parameters, and each callback reaches the view
 * only while it is still attached, so a screen closed mid-request gets nothing.
 */
package com.brirafen.couriers.control.presenter

import android.content.Context
import app.api.DeliveryListModelImpl
import app.callback.ParamView
import app.callback.ReportRequestApi
import com.brirafen.couriers.utils.ToastUtils
import com.brirafen.dynetlib.http.callback.OnResultCallBack
import mvp.BasePresenter

class DeliveryListPresenter : BasePresenter<ParamView?, ReportRequestApi?> {

    constructor(context: Context) : super(context) {

    }

    override fun createModel(): ReportRequestApi {
        return DeliveryListModelImpl(mContext)
    }

    fun loadDeliveryList() {
        // Both model and view are asserted non-null, so calling this with no view attached throws
        // before any request goes out.
        model!!.getStationFeeApply(view!!.getDeliveryListParams(), object : OnResultCallBack<List<*>>{
            override fun onSuccess(t: List<*>) {
                if (isViewAttached()) {
                    // Generics are erased, so this cast does not check elements; it only tells the
                    // compiler the list holds StationBean.
                    view!!.showList(t as List<com.brirafen.couriers.bean.StationBean>)
                }
            }

            override fun onError(code: Int, errorMsg: String) {
                if (isViewAttached()) {
                    ToastUtils.showToast(errorMsg)
                    // On failure the message is toasted and the view is still called, with null in
                    // place of the list.
                    view!!.showList(null)
                }
            }
        })
    }

}
