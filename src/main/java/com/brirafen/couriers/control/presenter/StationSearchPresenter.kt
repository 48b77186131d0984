/*
 * Presenter for two station lookups: a text search and a paged nearby search by coordinates. Each
 * one returns early when it has no view, shows loading, calls the model and, in both callbacks,
 * checks view against null directly rather than calling isViewAttached. Success goes through a
 * small handleSuccess helper that hides loading and passes the result on, which is null-tolerant.
 * Search errors are toasted through the context, while nearby errors go to the view's showError.
 */
package com.brirafen.couriers.control.presenter

import android.content.Context
import app.api.StationSearchModelImpl
import app.callback.MessageView
import app.callback.RequestHandlerH
import com.brirafen.couriers.utils.RequestParams
import com.brirafen.couriers.utils.ToastUtils
import com.brirafen.dynetlib.http.callback.OnResultCallBack
import mvp.BasePresenter

class StationSearchPresenter : BasePresenter<MessageView, RequestHandlerH> {

    constructor(context: Context) : super(context) {

    }

    /**
     * The return type is narrowed to StationSearchModelImpl, which the RequestHandlerH model slot
     * still accepts.
     */
    override fun createModel(): StationSearchModelImpl {
        return StationSearchModelImpl(mContext)
    }

    /**
     * 获取搜索结果
     * @param condition
     */
    fun loadSearchResult(condition: String?) {
        // A null condition sends nothing and leaves the loading state untouched; an empty string
        // is still sent.
        if (condition == null) {
            return
        }
        if (view == null) {
            return
        }
        // The no-argument showLoading is used here, unlike the other presenters' showLoading("").
        view!!.showLoading()
        model!!.searchStation(condition, object : OnResultCallBack<String> {
            // The result is declared nullable and passed straight to the view, so null can reach
            // showSearchResult.
            override fun onSuccess(t: String?) {
                handleSuccess(t)
            }

            override fun onError(code: Int, errorMsg: String) {
                if (view != null) {
                    view!!.hideLoading()
                    // The explicit context lets the toast use this presenter's context.
                    ToastUtils.showTextWithContext(mContext, errorMsg)
                }
            }

            // The helper is a member of the anonymous callback, so it reads view at callback time,
            // not at request time.
            fun handleSuccess(result: String?) {
                if (view != null) {
                    view!!.hideLoading()
                    view!!.showSearchResult(result)
                }
            }
        })
    }

    /**
     * 获取附近站点列表
     */
    fun loadNearbyStations(lon: Double, lat: Double, page: Int) {
        if (view == null) {
            return
        }
        view!!.showLoading()
        // Device headers are used here, not the common headers the other presenters build.
        var headers=RequestParams.createDeviceHeaders()
        // The coordinates go out through Double's toString, for example 116.4 becomes "116.4".
        headers["Longitude"]="$lon"
        headers["Latitude"]="$lat"
        headers["Page"]=page.toString()
        // These three ids are sent as the literal "0" and do not come from the view.
        headers["StationId"]="0"
        headers["TenantID"]="0"
        headers["AccountID"]="0"
        model!!.fetchNearby(headers, object : OnResultCallBack<List<*>> {
            override fun onSuccess(t: List<*>?) {
                handleSuccess(t)
            }

            override fun onError(code: Int, errorMsg: String) {
                if (view != null) {
                    view!!.hideLoading()
                    // Nearby errors are shown by the view itself, not by a toast.
                    view!!.showError(errorMsg)
                }
            }

            fun handleSuccess(result: List<*>?) {
                if (view != null) {
                    view!!.hideLoading()
                    // A null result list is passed through as null.
                    view!!.showStations(result)
                }
            }
        })
    }

}
