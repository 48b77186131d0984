/*
 * Presenter for page-by-page list loading. Each call builds the common request headers for the
 * current context, adds a fixed Type header and the page number, and posts them through the model
 * from createModel. Both the success and the error path hand the requested page number back to
 * ListSortView, so the view learns which page each answer belongs to.
 */
package com.brirafen.couriers.control.presenter

import android.content.Context
import app.api.PagedListModelImpl
import app.callback.ListSortView
import app.callback.SettingRequestApi
import com.brirafen.couriers.utils.RequestParams
import com.brirafen.couriers.utils.ToastUtils
import com.brirafen.dynetlib.http.callback.OnResultCallBack
import mvp.BasePresenter

class PagedListPresenter : BasePresenter<ListSortView, SettingRequestApi> {

    constructor(context: Context) : super(context) {

    }

    override fun createModel(): SettingRequestApi {
        return PagedListModelImpl(mContext)
    }

    /**
     * 获取滑动列表数据
     *
     * @param page 页码数
     */
    fun loadPage(page: Int) {
        // A fresh header map per call, so the Type and Page values written below go only into this
        // request.
        var headers = RequestParams.getCommonHeaders(mContext)
        headers["Type"]="2"
        // The page travels as a string header, for example page 3 is sent as "3".
        headers["Page"]=page.toString()
        model!!.postQuery(headers, object : OnResultCallBack<List<*>> {
            override fun onSuccess(t: List<*>) {
                if (isViewAttached()) {
                    // The page comes from the enclosing call, not from the response.
                    view!!.showPage(t, page)
                }
            }

            override fun onError(code: Int, errorMsg: String) {
                if (isViewAttached()) {
                    ToastUtils.showToast(errorMsg)
                    // A failed page still reaches the view, with null data and the same page
                    // number.
                    view!!.showPage(null, page)
                }
            }
        })
    }

}
