/*
 * Presenter that loads the list for one station. It captures the view, shows loading, builds the
 * common headers with the view's id as StationId, and fetches through the model. When createModel
 * supplies a model, results or errors reach the view only while it is attached. Success passes the
 * untyped list to setItems; failure hides loading and shows text.
 */
package com.brirafen.couriers.control.presenter

import android.content.Context
import app.api.StationListModelImpl
import app.callback.ListView2
import app.callback.LoginRequestApi
import com.brirafen.couriers.utils.RequestParams
import com.brirafen.couriers.utils.ToastUtils
import com.brirafen.dynetlib.http.callback.OnResultCallBack
import mvp.BasePresenter

class StationListPresenter : BasePresenter<ListView2, LoginRequestApi> {

    constructor(context: Context) : super(context) {

    }

    /**
     * @descripiton 获取站点列表
     */
    fun loadStationList() {
        // The local copy lets the callbacks use a non-null view without further null checks.
        val listView = view
        if (listView == null)
            return

        listView.showLoading("")
        var headers=RequestParams.getCommonHeaders(mContext)
        // getId supplies the StationId header value, taken from the view at request time.
        headers.put("StationId",listView.getId())
        // The model is asserted non-null; a failed model creation would throw here.
        model!!.fetchC(headers, object : OnResultCallBack<List<*>> {
            override fun onSuccess(t: List<*>) {
                if (isViewAttached()) {
                    listView.hideLoading()
                    listView.setItems(t)
                }
            }

            override fun onError(code: Int, errorMsg: String) {
                if (isViewAttached()) {
                    // No data call on error, so the view keeps whatever items it already had.
                    listView.hideLoading()
                    ToastUtils.showText(errorMsg)
                }
            }

        })
    }

    /**
     * The model type is LoginRequestApi even though StationListModelImpl is what gets built.
     */
    override fun createModel(): LoginRequestApi {
        return StationListModelImpl(mContext)
    }

}
