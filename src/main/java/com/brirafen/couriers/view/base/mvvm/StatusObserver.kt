/*
 * Observes StatusInfo updates as a lifecycle Observer and turns each status code string into calls
 * on the ActivityCallbacks view: content, loading states, messages, empty data or errors. Every
 * update is logged first, and codes that match no branch are ignored.
 */
package com.brirafen.couriers.view.base.mvvm

import android.text.TextUtils
import androidx.lifecycle.Observer
import b5.ActivityCallbacks
import com.brirafen.couriers.utils.LogUtils3

/**
 * <pre>
 *     desc   : 状态观察者
 * </pre>
 */
class StatusObserver(private val basicView: ActivityCallbacks) : Observer<StatusInfo> {
    fun handleStatus(statusInfo: StatusInfo) {
        LogUtils3.d("status", "收到状态通知: ${LogUtils3.format(statusInfo)}")

        // Matching is on exact strings, and TYPE_UNKNOWN_ERROR is shown with the same
        // network-error handler.
        when (statusInfo.code) {
            "TYPE_ACTION_CONTENT_VIEW" -> {
                basicView.showContent()
            }


            "TYPE_ACTION_MESSAGE" -> {
                // The loading indicator is hidden before the message is shown; TYPE_ACTION_LOADED
                // does the same but skips an empty message.
                basicView.hideLoading()
                basicView.showMessage(statusInfo.message)

            }

            "TYPE_ACTION_LOADING_DIALOG" -> {
                basicView.showLoadingDialog(statusInfo.message)
            }

            "TYPE_BUSINESS_CODE_ERROR" -> basicView.showBusinessError(statusInfo)
            "TYPE_NETWORK_ERROR" -> basicView.showNetworkError(statusInfo)
            "TYPE_UNKNOWN_ERROR" -> basicView.showNetworkError(statusInfo)

            "TYPE_ACTION_LOADED" -> {
                basicView.hideLoading()
                if (!TextUtils.isEmpty(statusInfo.message))
                    basicView.showMessage(statusInfo.message)
            }


            "TYPE_EMPTY_DATA" -> basicView.showEmptyData()
            "TYPE_ACTION_LOADING_VIEW" -> {

                basicView.showLoadingView()


            }
        }
    }

    override fun onChanged(t: StatusInfo) {
        handleStatus(t)
    }
}
