/*
 * Presenter with three station requests, each following the same pattern: capture the view, return
 * if there is none, show loading, call the model with parameters from the view, then hide loading
 * and deliver the result while the view is attached. refreshStationDetail chains into
 * loadStationInfoList after a successful detail load, so the station is shown first and the list
 * is fetched next. Errors only hide loading and show text; no data call is made on failure.
 */
package com.brirafen.couriers.control.presenter

import android.content.Context
import app.api.StationInfoModelImpl
import app.callback.PayRequestApi
import app.callback.StationListView
import com.brirafen.courier.db.bean.ResponseBooleanBean
import com.brirafen.courier.db.bean.StationDetailBean
import com.brirafen.couriers.utils.ToastUtils
import com.brirafen.dynetlib.http.callback.OnResultCallBack
import mvp.BasePresenter

class StationInfoPresenter : BasePresenter<StationListView, PayRequestApi> {

    constructor(context: Context) : super(context) {

    }

    override fun createModel(): PayRequestApi {
        return StationInfoModelImpl(mContext)
    }

    /**
     * @descripiton 获取站点信息
     */
    fun loadStationInfoList() {
        // Capturing the view keeps it non-null inside the callbacks; they act on this instance
        // even if the presenter's view changes.
        val stationView = view
        if (stationView == null)
            return

        stationView.showLoading("")
        // The response is a List<*> that is cast per element type below.
        model!!.getStationSendFeeApplyInfo(stationView.getStationInfoListParams(), object : OnResultCallBack<List<*>>{
            override fun onSuccess(t: List<*>) {
                if (isViewAttached()) {
                    stationView.hideLoading()
                    // Erased cast: elements are treated as ExpressCompany without a per-element
                    // check.
                    stationView.setItems(t as List<com.brirafen.courier.db.entity.ExpressCompany>)
                }
            }

            override fun onError(code: Int, errorMsg: String) {
                if (isViewAttached()) {
                    stationView.hideLoading()
                    ToastUtils.showText(errorMsg)
                }
            }

        })
    }

    /**
     * @descripiton 刷新站点信息
     */
    fun refreshStationDetail() {
        // With no view attached, neither the detail nor the chained list request runs.
        val stationView = view
        if (stationView == null)
            return

        stationView.showLoading("")

        // The detail request uses getStationDetailParams, a different parameter set from the list
        // call.
        model!!.getQrcodeStationInfo(stationView.getStationDetailParams(), object : OnResultCallBack<StationDetailBean> {
            override fun onSuccess(t: StationDetailBean) {
                if (isViewAttached()) {
                    stationView.hideLoading()
                    stationView.showStation(t)
                    // The chained call shows a new loading state and reads the current view again,
                    // so it stops if the view is gone by then.
                    loadStationInfoList()
                }
            }

            override fun onError(code: Int, errorMsg: String) {
                if (isViewAttached()) {
                    stationView.hideLoading()
                    ToastUtils.showText(errorMsg)
                }
            }

        })
    }

    /**
     * @descripiton 查询站点状态
     */
    fun checkStationStatus() {
        // Same guard pattern: with no view, nothing is submitted.
        val stationView = view
        if (stationView ==null)
            return

        stationView.showLoading("")
        // The fee parameters come from the view; the model answers with a ResponseBooleanBean.
        model!!.submitSendFeeApply(stationView.getExpressFeeParams(), object : OnResultCallBack<ResponseBooleanBean>{
            override fun onSuccess(t: ResponseBooleanBean) {
                if (isViewAttached()) {
                    stationView.hideLoading()
                    // The raw bean is handed over; the view interprets its boolean result.
                    stationView.showBool(t)
                }
            }

            override fun onError(code: Int, errorMsg: String) {
                if (isViewAttached()) {
                    stationView.hideLoading()
                    ToastUtils.showText(errorMsg)
                }

            }
        })

    }
}
