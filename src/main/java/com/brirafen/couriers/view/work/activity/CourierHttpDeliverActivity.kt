package com.brirafen.couriers.view.work.activity

import android.text.TextUtils
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.brirafen.courier.db.bean.ExpressAndPhoneBean
import com.brirafen.courier.db.bean.MultiplePackagesInfo
import com.brirafen.couriers.utils.LogUtils3
import com.brirafen.couriers.utils.ToastUtils
import com.brirafen.couriers.utils.expand.launchInScope
import com.brirafen.couriers.widget.dialog.JdOutDialog
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.delay

class CourierHttpDeliverActivity {
    private suspend fun CourierHttpDeliverActivity.appendCancelBtnStart() {
        // Counts down from 29s to 1s, one second per step
        repeat(29) {
            binding!!.apply {
                btAppendCancel.text = "取消追加(${29 - it}s)"
            }
            delay(1000)
        }
        // Hides the cancel button only if the page is still waiting with both append buttons
        // shown, so a view that was already reset or finished is left alone.
        if (binding!!.llDeliverOpenWaiting.visibility == View.VISIBLE
            && binding!!.btAppendFilish.visibility == View.VISIBLE
            && binding!!.btAppendCancel.visibility == View.VISIBLE
        )
            binding!!.btAppendCancel.visibility = View.GONE
    }

    private inner class DialogListener : JdOutDialog.OutClickListener {
        override fun onConfirm() {
            startSendOrder(true)
        }

        override fun onCancel() {
            resetDeliverView()
        }
    }

    private fun CourierHttpDeliverActivity.placeCursorAtEndOfOpenBoxInputNo() = binding?.openBoxInputNo?.apply {
        setSelection(length())
    }

    private fun CourierHttpDeliverActivity.updatePhoneEditState(phone: String?) = binding?.openBoxInputPhone.apply {
        // An empty phone makes the field editable and a masked one containing "*" locks it. Any
        // other number leaves the current state unchanged.
        if (TextUtils.isEmpty(phone)) {
            this?.isEnabled = true
        } else if (phone?.contains("*") == true) {
            this?.isEnabled = false
        }
        this?.let { it.setSelection(it.length()) }
    }

    private fun clickOpenBoxInputEnter() = binding?.openBoxInputEnter?.performClick()

    /************************************************** 单号处理 */

    private suspend fun CourierHttpDeliverActivity.getExpressInfo(expressNo: String): ExpressAndPhoneBean? {
        LogUtils3.debugTagged("newOrder", "开始预处理")
        showLoading()
        return suspendCoroutine { cont ->
            WaybillPreprocessor.handleWaybill(
                this@getExpressInfo,
                expressNo,
                null,
                ExpressInfoCallback(this@getExpressInfo, cont)
            )
        }
    }

    private inner class ExpressInfoCallback(
        private val activity: CourierHttpDeliverActivity,
        private val continuation: kotlin.coroutines.Continuation<ExpressAndPhoneBean?>
    ) : (ExpressAndPhoneBean?, String?) -> Unit {
        override fun invoke(bean: ExpressAndPhoneBean?, s: String?) {
            LogUtils3.debugTagged("newOrder", "预处理结果:$bean, $s")
            activity.lifecycleScope.launchInScope {
                //关闭加载框，
                activity.hideLoading()
                // A null bean counts as a failed preprocess. The toast is shown only when a
                // message came back, but the list is always cleared.
                if (bean == null) {
                    //失败提示
                    if (s != null) {
                        ToastUtils.displayToast(activity, s)
                    }
                    //清除列表
                    activity.expressList.clear()
                }
            }
            //恢复协程，返回预处理结果
            continuation.resume(bean)
        }
    }

    /************************************************** 选择科目 */

    private suspend fun CourierHttpDeliverActivity.showPackageList(
    ): MultiplePackagesInfo? {
        //使用协程封装列表选择
        return suspendCoroutine { cont ->
            SendChoiceManager.startChoiceMultiSubject(
                this,
                cont,
                PackageChoiceCallback(cont)
            )
        }
    }

    private class PackageChoiceCallback(
        private val continuation: kotlin.coroutines.Continuation<MultiplePackagesInfo?>
    ) : (MultiplePackagesInfo?) -> Unit {
        /**
         * A null info is passed through as well, so the caller must handle no selection.
         */
        override fun invoke(info: MultiplePackagesInfo?) {
            LogUtils3.debugTagged("send_multi_chose", "选择了项目: $info")
            continuation.resume(info)
        }
    }

    /************************************************** 重置页面的代码 */

    private fun CourierHttpDeliverActivity.showPreHandleError(msg: String) {
        // Resets before the toast so the message appears over a cleared page.
        resetDeliverView()
        ToastUtils.showText(msg)
    }

    private fun CourierHttpDeliverActivity.resetDeliverViewAfterCancel() {
        resetDeliverView()
    }
}
