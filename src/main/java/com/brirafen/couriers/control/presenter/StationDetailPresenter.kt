/*
 * Presenter that loads a single station detail. It captures the current view in a local, shows
 * loading, requests with that view's parameter map and, while a view is attached, hides loading
 * and delivers the bean. On error it shows the text and delivers null, so the view always gets a
 * showStationDetail call once attached.
 */
package com.brirafen.couriers.control.presenter

import android.content.Context
import app.api.StationDetailModelImpl
import app.callback.ListRequestApi
import app.callback.StationDetailView
import com.brirafen.courier.db.bean.StationDetailBean
import com.brirafen.couriers.utils.ToastUtils
import com.brirafen.dynetlib.http.callback.OnResultCallBack
import mvp.BasePresenter

class StationDetailPresenter : BasePresenter<StationDetailView, ListRequestApi> {

    constructor(context: Context) : super(context) {

    }

    override fun createModel(): ListRequestApi {
         return StationDetailModelImpl(mContext)
    }

    /**
     * @descripiton 获取站点详情
     */
    fun loadStationDetail() {
        // The local copy keeps the view smart-cast to non-null for the callbacks, which use this
        // captured instance rather than the presenter's current view.
        val detailView = view
        if (detailView ==null)
            return

        detailView.showLoading("")
        // The model is called without a null check, so its declared type must be non-null.
        model.fetchList(detailView.getParamMap(), object : OnResultCallBack<StationDetailBean>{
            override fun onSuccess(t: StationDetailBean) {
                if (isViewAttached()) {
                    detailView.hideLoading()
                    detailView.showStationDetail(t)
                }
            }

            override fun onError(code: Int, errorMsg: String) {
                if (isViewAttached()) {
                    detailView.hideLoading()
                    ToastUtils.showText(errorMsg)
                    // Null marks failure; the view gets it after the error text has been shown.
                    detailView.showStationDetail(null)
                }
            }
        })
    }
}
