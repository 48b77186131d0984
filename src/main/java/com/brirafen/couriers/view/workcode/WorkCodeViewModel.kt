/*
 * Backs the work-code list screen: it loads the list and deletes entries, with a loading dialog
 * around each request from the base-class helpers. A delete that reaches onSuccess always reloads
 * the list, confirmed or not, so the list shows the server's current state. A delete whose request
 * fails only dismisses the dialog with the error. A failed list load posts null, which observers
 * must treat as an empty or failed state.
 */
package com.brirafen.couriers.view.workcode

import androidx.lifecycle.MutableLiveData
import com.brirafen.courier.db.bean.ResponseBooleanBean
import com.brirafen.courier.net.HttpApiHelper
import com.brirafen.couriers.bean.WorkCodeListBean
import com.brirafen.couriers.utils.LogUtils3
import com.brirafen.couriers.view.base.mvvm.BaseViewModel
import com.brirafen.dynetlib.http.subscriber.BaseHttpSubscriber

class WorkCodeViewModel : BaseViewModel() {

    val workCodeListLiveData = MutableLiveData<WorkCodeListBean?>()
    private val deleteResultLiveData = MutableLiveData<Boolean>()


    fun deleteWorkCode(id: String) {
        sendShowLoadingDialogMessage()
        HttpApiHelper.commitHttpRequest(HttpApiHelper.getInstance().apiV2.deleteArrivalExpress(id))
            .subscribe(object : BaseHttpSubscriber<ResponseBooleanBean>() {
                override fun onSuccess(result: ResponseBooleanBean) {
                    // A null message dismisses quietly on a confirmed delete, and a refusal shows
                    // the server's text.
                    sendDismissDialogMessage(if (result.isExcuteResult) null else "${result.excuteMsg}")
                    // The reload opens its own loading dialog straight after this one is
                    // dismissed.
                    loadWorkCodeList()
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                }

                override fun onError(code: Int, errorMsg: String) {
                    sendDismissDialogMessage(errorMsg)
                }
            })
    }

    fun loadWorkCodeList() {
        sendShowLoadingDialogMessage()
        HttpApiHelper.commitHttpRequest(HttpApiHelper.getInstance().apiV2.requestArrivalList(1))
            .subscribe(object : BaseHttpSubscriber<WorkCodeListBean>() {
                override fun onSuccess(o: WorkCodeListBean?) {
                    sendDismissDialogMessage()
                    workCodeListLiveData.postValue(o)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                }

                override fun onError(code: Int, errorMsg: String) {
                    LogUtils3.debugTagged("test", "请求失败:$errorMsg")
                    // Null is posted so observers can tell a failure apart from an earlier
                    // successful list.
                    workCodeListLiveData.postValue(null)
                    sendDismissDialogMessage(errorMsg)
                }
            })

    }

}
