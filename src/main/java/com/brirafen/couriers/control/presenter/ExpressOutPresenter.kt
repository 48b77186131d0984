/*
 * Handles taking parcels out of a smart box: it opens the box, loads its orders, checks for repeat
 * orders and submits out-orders through the CourierOrderRequest model made in createModel. Each
 * request builds its map from RequestParams login headers, adds its own fields and sends it
 * asynchronously. The callback then reports to the BoxListView. Most calls do nothing while no
 * view is attached. The loading indicator is shown before a request and hidden in its success and
 * error callbacks, so results are tied back to list rows by the caller's position.
 */
package com.brirafen.couriers.control.presenter

import android.content.Context
import com.brirafen.courier.db.bean.ResponseBooleanBean
import com.brirafen.couriers.bean.httpDeliverBean.ExitBean
import com.brirafen.couriers.utils.EventTracker as AnalyticsHelper
import com.brirafen.couriers.utils.RequestParams
import com.brirafen.couriers.utils.ToastUtils
import com.brirafen.dynetlib.http.callback.OnResultCallBack
import app.callback.BoxListView
import app.callback.ParcelRequestApi
import mvp.BasePresenter
import app.api.CourierOrderRequest
import com.brirafen.courier.db.bean.ExpressOrderBean

class ExpressOutPresenter(context: Context) : BasePresenter<BoxListView, ParcelRequestApi>(context) {

    override fun createModel(): CourierOrderRequest {
        return CourierOrderRequest(context)
    }

    fun openSmartBox(smartBoxSn: String) {
        try {
            view?.showLoading("")
            val params = RequestParams.getLoginHeaders(context)
            params["SmartBoxSn"] = smartBoxSn
            // Success and error both hide loading and refresh, so the list reloads whatever the
            // outcome; the ExitBean payload is not read.
            model.getWithParams(params, object : OnResultCallBack<ExitBean> {
                override fun onSuccess(t: ExitBean) {
                    // The callback may arrive after the view detached, so touching it is skipped
                    // then.
                    if (isViewAttached) {
                        view.hideLoading()
                        view.refresh()
                    }
                }

                override fun onError(code: Int, errorMsg: String) {
                    if (isViewAttached) {
                        view.hideLoading()
                        view.refresh()
                    }
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
            view.refresh()
        }
    }

    fun loadOrderList(deviceNo: String, isLinger: Boolean) {
        if (!isViewAttached) return
        val params = RequestParams.getLoginHeaders(context)
        params["SmartBoxSn"] = deviceNo
        // Sent as the string "true" or "false" because the map holds strings.
        params["IsLinger"] = isLinger.toString()
        params["IsQueryOrder"] = "true"
        params["Version"] = "1"
        model?.putForm(params, RequestParams.getToken(), object : OnResultCallBack<List<ExpressOrderBean>> {
            override fun onSuccess(t: List<ExpressOrderBean>) {
                view?.updateList(t)
            }

            override fun onError(code: Int, errorMsg: String) {
                // Failure only shows a toast; the current list is left as it was.
                ToastUtils.showText(errorMsg)
            }
        })
    }

    fun checkRepeatOrder(position: Int, orderId: String) {

        if (!isViewAttached) return
        view?.showLoading("")
        // orderId is passed to getByUrl rather than put into a params map.
        model?.getByUrl(orderId, object : OnResultCallBack<ResponseBooleanBean> {
            override fun onSuccess(t: ResponseBooleanBean) {
                view?.hideLoading()
                // A true result removes the row at position and tracks RepeatExpressIn "true"; a
                // false result shows excuteMsg and tracks "false". The error path also tracks
                // "false", so each completed call fires "RepeatOrderSub" exactly once.
                if (t.isExcuteResult) {
                    val map = HashMap<String, String>()
                    map["RepeatExpressIn"] = "true"
                    AnalyticsHelper.TrackerHelper.track("RepeatOrderSub", map)
                    view?.removeItem(position)
                } else {
                    view?.setName(t.excuteMsg)

                    val map = HashMap<String, String>()
                    map["RepeatExpressIn"] = "false"
                    AnalyticsHelper.TrackerHelper.track("RepeatOrderSub", map)
                }
            }

            override fun onError(code: Int, errorMsg: String) {
                view?.setName(errorMsg)
                view?.hideLoading()

                val map = HashMap<String, String>()
                map["RepeatExpressIn"] = "false"
                AnalyticsHelper.TrackerHelper.track("RepeatOrderSub", map)
            }
        })
    }

    fun outOrder(position: Int, orderId: String, outTypeFlag: Boolean) {
        if (!isViewAttached) return
        view?.showLoading("")

        val params: MutableMap<String, Any> = RequestParams.getLoginHeaders(context) as MutableMap<String, Any>
        params["OrderId"] = orderId
        // outTypeFlag only picks between the two codes: true sends "313", false sends "312".
        val outType = if (outTypeFlag) "313" else "312"
        params["OutType"] = outType
        model?.postForm(params, RequestParams.getToken(), object : OnResultCallBack<ResponseBooleanBean> {
            override fun onSuccess(t: ResponseBooleanBean) {
                view?.hideLoading()
                if (t.isExcuteResult) {
                    // position is the index captured at call time; it must still point at the same
                    // row when the callback returns.
                    view?.selectItem(position)
                } else {
                    view?.setName(t.excuteMsg)
                }
            }

            override fun onError(code: Int, errorMsg: String) {
                view?.setName(errorMsg)
                view?.hideLoading()
            }
        })
    }

    /**
     * 快递出库
     */
    fun outOrderSingle(position: Int, orderId: String, outTypeFlag: Boolean, isSingleOut: Boolean) {

        if (!isViewAttached) return
        view?.showLoading("")

        val params: MutableMap<String, Any> = RequestParams.getLoginHeaders(context) as MutableMap<String, Any>
        params["OrderId"] = orderId
        val outType = if (outTypeFlag) "313" else "312"
        params["OutType"] = outType

        // Copies params into a new map, so IsSingleOut is added to the JSON body only.
        val body: MutableMap<String, Any> = HashMap(params)
        if (isSingleOut) {
            // When isSingleOut is false the key is left out rather than sent as false.
            body["IsSingleOut"] = true
        }
        model?.postJson(body, RequestParams.getToken(), object : OnResultCallBack<ResponseBooleanBean> {
            override fun onSuccess(bean: ResponseBooleanBean) {

                view?.hideLoading()
                if (bean.isExcuteResult) {
                    view?.selectItem(position)
                } else {

                    // A failure with iotOpenBoxCode 46014 goes to sendCode with position, code and
                    // message; any other failure just shows excuteMsg.
                    if (bean.iotOpenBoxCode == 46014) {
                        view?.sendCode(position, bean.iotOpenBoxCode, bean.excuteMsg)
                    } else {
                        view?.setName(bean.excuteMsg)
                    }
                }
            }

            override fun onError(code: Int, errorMsg: String) {
                view?.setName(errorMsg)
                view?.hideLoading()
            }
        })
    }
}
