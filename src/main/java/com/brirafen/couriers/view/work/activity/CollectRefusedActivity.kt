/*
 * The confirm button reads the reason and does not send when it is blank. Otherwise it posts the
 * order id and the reason together with the common request headers. The server's boolean result
 * decides between closing the screen and showing the server's message.
 */
package com.brirafen.couriers.view.work.activity

import com.brirafen.courier.databinding.ActivityCollectRefuseBinding
import com.brirafen.courier.db.bean.ResponseBooleanBean
import com.brirafen.courier.net.HttpApiHelper
import com.brirafen.couriers.utils.InputValidator
import com.brirafen.couriers.utils.RequestParams
import com.brirafen.couriers.utils.ToastUtils
import com.brirafen.couriers.view.base.BaseManyActivity
import com.brirafen.dynetlib.http.subscriber.BaseHttpSubscriber
import mvp.BasePresenter
import mvp.BaseView
import request.RequestBodyBuilder

/**
 * Refuses a collection order that is still waiting to be collected (PostOrder/CourierRefuseAccept).
 * The reason is the checked preset or, when none is checked, the typed text; an order without a
 * reason is not sent. On success the screen closes.
 */
class CollectRefusedActivity : BaseManyActivity<ActivityCollectRefuseBinding, BaseView, BasePresenter<*, *>>() {

    /**
     * Stays empty when the launching intent carries no PostOrderId; the request is then sent with
     * the empty value.
     */
    private var postOrderId: String = ""

    override fun createPresenter(): BasePresenter<*, *>? {
        return null
    }

    override fun createContentBinding(): ActivityCollectRefuseBinding {
        return ActivityCollectRefuseBinding.inflate(layoutInflater)
    }

    override fun getTitleText(): String {
        return "拒收"
    }

    override fun initExtras() {
        postOrderId = intent.getStringExtra("PostOrderId") ?: ""
        contentBinding.btnConfirm.setOnClickListener {
            val reason = selectedReason()
            // Catches both cases: no preset checked with an empty text field, and typed text that
            // was only spaces before trimming.
            if (InputValidator.isBlank(reason)) {
                ToastUtils.showToast("请选择或填写拒收原因")
            } else {
                submitRefuse(reason)
            }
        }
    }

    private fun selectedReason(): String {
        val presets = listOf(contentBinding.rbOne, contentBinding.rbTwo, contentBinding.rbThree, contentBinding.rbFour)
        // The first checked preset wins, so typed text is ignored whenever any preset is checked.
        // Preset text is sent as it is, while typed text is trimmed.
        val checked = presets.firstOrNull { it.isChecked }
        return checked?.text?.toString() ?: contentBinding.etContent.text.toString().trim()
    }

    private fun submitRefuse(reason: String) {
        // The common header map is filled in place with the two order fields, and then turned into
        // the request body together with the app channel.
        val params = RequestParams.getCommonHeaders(activityContext)
        params["PostOrderId"] = postOrderId
        params["RefuseReason"] = reason
        val body = RequestBodyBuilder.build(params, RequestParams.getAppChannel())
        HttpApiHelper.commitHttpRequest(HttpApiHelper.getInstance().appApiService.courierRefuseAccept(body))
            .subscribe(object : BaseHttpSubscriber<ResponseBooleanBean>() {
                override fun onSuccess(data: ResponseBooleanBean?) {
                    // A null body and a false result both count as failure; the server's message
                    // is shown if there is one, otherwise a fixed text.
                    if (data != null && data.isExcuteResult) {
                        ToastUtils.showToast("已拒收")
                        finish()
                    } else {
                        ToastUtils.showToast(data?.excuteMsg ?: "拒收失败")
                    }
                }

                // Network or server errors only show a toast; the screen stays open so the user
                // can try again.
                override fun onError(code: Int, errorMsg: String) {
                    ToastUtils.showToast(errorMsg)
                }
            })
    }
}
