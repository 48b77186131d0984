/*
 * Presenter that loads a list through the model from createModel, using parameters taken from the
 * attached ListMapView. Results go back through setList only while the view is attached. An error
 * gives a toast and a null list, so the view gets a setList call whether the request succeeds or
 * fails.
 */
package com.brirafen.couriers.control.presenter

import android.content.Context
import app.api.OrderListModelImpl
import app.callback.ConfigRequestApi
import app.callback.ListMapView
import com.brirafen.couriers.utils.ToastUtils
import com.brirafen.dynetlib.http.callback.OnResultCallBack
import mvp.BasePresenter

class OrderListPresenter : BasePresenter<ListMapView, ConfigRequestApi> {

    constructor(context: Context) : super(context) {

    }

    override fun createModel(): ConfigRequestApi {
        return OrderListModelImpl(mContext)
    }

    fun loadOrderList() {
        // With no view there are no parameters to read, so the request is skipped silently.
        if (view == null) {
            return
        }
        model!!.getCourierWaitCollectOrderListByStation(view!!.getOrderListParams(), object : OnResultCallBack<List<*>> {
            override fun onSuccess(t: List<*>) {
                if (isViewAttached()) {
                    // The list is passed on without a cast, as List<*>.
                    view!!.setList(t)
                }
            }

            override fun onError(code: Int, errorMsg: String) {
                if (isViewAttached()) {
                    ToastUtils.showToast(errorMsg)
                    // Null tells the view the request failed, after the toast has shown the
                    // reason.
                    view!!.setList(null)
                }
            }
        })

    }

}
