/*
 * Presenter that submits a post-order edit through the model and records the outcome as a tracking
 * event. checkPostOrderExpNo shows loading, sends the view's parameters and waits. On return,
 * while the view is attached, it tracks a PostOrdExpNo event with a PostOrdExpNoResult entry,
 * hides the loading state and then either shows the result or toasts the error. If the view has
 * detached, neither the event nor the UI update happens.
 */
package com.brirafen.couriers.control.presenter

import android.content.Context
import app.api.PostOrderExpNoModelImpl
import app.callback.HttpRequestApi
import app.callback.PayloadView
import com.brirafen.courier.db.bean.ResponseBooleanBean
import com.brirafen.couriers.utils.EventTracker
import com.brirafen.couriers.utils.ToastUtils
import com.brirafen.dynetlib.http.callback.OnResultCallBack
import mvp.BasePresenter
import java.util.HashMap

class PostOrderExpNoPresenter : BasePresenter<PayloadView, HttpRequestApi> {

    constructor(context: Context) : super(context) {

    }

    override fun createModel(): HttpRequestApi {
        return PostOrderExpNoModelImpl(mContext)
    }

    fun checkPostOrderExpNo() {
        // The view is asserted non-null; calling this with no view attached throws at once.
        view!!.showLoading("")
        model!!.editPostOrder(view!!.getPostOrderExpNoParams(), object : OnResultCallBack<ResponseBooleanBean>{
            override fun onSuccess(t: ResponseBooleanBean) {
                if (isViewAttached()) {
                    // A new single-entry map per response is passed to EventTracker as the event's
                    // attributes.
                    var map= HashMap<String,String>()
                    // The boolean from isExcuteResult is stored as the string "true" or "false".
                    if (t.isExcuteResult()) {
                        map["PostOrdExpNoResult"]= "true"
                    }else{
                        map["PostOrdExpNoResult"]= "false"
                    }

                    // Tracking comes before the UI calls, so the event is recorded even if
                    // showPostOrderExpNoResult later throws.
                    EventTracker.trackEvent("PostOrdExpNo",map)
                    view!!.hideLoading()
                    view!!.showPostOrderExpNoResult(t)
                }
            }

            override fun onError(code: Int, errorMsg: String) {
                if (isViewAttached()) {
                    var map= HashMap<String,String>()
                    // On failure the same key holds the error text, so the attribute has three
                    // kinds of value: "true", "false" or a message.
                    map["PostOrdExpNoResult"]= errorMsg
                    EventTracker.trackEvent("PostOrdExpNo",map)
                    view!!.hideLoading()
                    ToastUtils.showToast(errorMsg)
                }
            }
        })
    }

}
