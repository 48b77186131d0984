/*
 * Drives the courier withdrawal screen. Each load method sends one HTTP request through
 * HttpApiHelper and posts the parsed result into one of four LiveData fields, while loading
 * dialogs and errors go through the BaseViewModel helpers. withdrawMoney needs
 * withdrawBeanLiveData to already hold a balance from loadWithdrawableMoney, and it reloads that
 * balance after every response. The two signing methods answer through a CompanyListCallback
 * instead of LiveData.
 */
package com.brirafen.couriers.view.mine.activity.withdraw

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.brirafen.courier.MyApplication
import com.brirafen.courier.db.bean.ResponseBooleanBean
import com.brirafen.courier.net.HttpApiHelper
import com.brirafen.couriers.bean.BindBankInfo
import com.brirafen.couriers.bean.SignIngNoticeCheckBean
import com.brirafen.couriers.bean.WithdrawBean
import com.brirafen.couriers.bean.WithdrawConfigBean
import com.brirafen.couriers.utils.EventTracker
import com.brirafen.couriers.utils.LogUtils3
import com.brirafen.couriers.utils.ToastUtils
import com.brirafen.couriers.view.base.mvvm.BaseViewModel
import com.brirafen.dynetlib.http.subscriber.BaseHttpSubscriber
import callback.CompanyListCallback
import java.math.BigDecimal
import java.util.HashMap

class WithdrawViewModel : BaseViewModel() {
    val withdrawBeanLiveData = MutableLiveData<WithdrawBean>()
    /**
     * Starts with a default bean, so observers get a non-null config before loadWithdrawConfig
     * answers or if it fails.
     */
    val withdrawConfigLiveData = MutableLiveData(WithdrawConfigBean())
    val bankInfoLiveData = MutableLiveData<BindBankInfo>()
    val withdrawResultLiveData = MutableLiveData<ResponseBooleanBean>()

    /**
     * 提现操作
     */
    fun withdrawMoney(money: String) {
        sendShowLoadingDialogMessage()
        // BigDecimal throws NumberFormatException for an empty or non-numeric string such as
        // "12a". The loading dialog has already been requested at that point, so callers must pass
        // a valid decimal.
        val payMoney = BigDecimal(money)
        // value is read synchronously, but loadWithdrawableMoney fills it with postValue. A
        // withdrawal started before that post lands stops here.
        if (withdrawBeanLiveData.value == null) {
            sendErrorMessage("可用提取额度获取错误")
            return
        }
        HttpApiHelper.commitHttpRequest(
            HttpApiHelper.getInstance().getApiV2().withdrawMoneyForFY(money, "10")).subscribe(
            object : BaseHttpSubscriber<ResponseBooleanBean?>() {
                override fun onSuccess(t: ResponseBooleanBean?) {
                    // A null body ends the callback here, so nothing is tracked or posted.
                    val data = t ?: return
                    sendDismissDialogMessage()
                    val eventMap = HashMap<String, String>()
                    // Both branches send the same event name and differ only in the "true" or
                    // "false" value.
                    if (data.isExcuteResult) {
                        eventMap["AccountCashoutResult"] = "true"
                        EventTracker.track("AccountCashout", eventMap)
                    } else {
                        eventMap["AccountCashoutResult"] = "false"
                        EventTracker.track("AccountCashout", eventMap)
                    }
                    // Runs after every non-null response, whether or not the withdrawal succeeded.
                    // It shows its own loading dialog.
                    loadWithdrawableMoney()
                    withdrawResultLiveData.postValue(
                        data.apply {
                            // This changes the received bean itself. It fills the message on
                            // failed results too, so an empty message on a false result still
                            // reads as "提交成功".
                            if (TextUtils.isEmpty(excuteMsg)) {
                                excuteMsg = "提交成功"
                            }
                        }
                    )
                }

                override fun onError(code: Int, errorMsg: String) {
                    val eventMap = HashMap<String, String>()
                    eventMap.put("AccountCashoutResult", errorMsg)
                    EventTracker.track("AccountCashout", eventMap)
                    sendErrorMessage(errorMsg)
                    // A failure bean is posted so that observers of withdrawResultLiveData get a
                    // result on transport errors as well as on server answers.
                    withdrawResultLiveData.postValue(
                        ResponseBooleanBean(
                            false,
                            "请求错误:$errorMsg"
                        )
                    )
                }
            })
    }

    /**
     * 获得可提现金额
     */
    fun loadWithdrawableMoney() {
        sendShowLoadingDialogMessage()
        HttpApiHelper.commitHttpRequest(
            HttpApiHelper.getInstance().getApiV2().getCourierGetMoney()).subscribe(
            object : BaseHttpSubscriber<WithdrawBean?>() {
                // A null body dismisses the dialog but leaves the last posted balance in place.
                override fun onSuccess(data: WithdrawBean?) {
                    sendDismissDialogMessage()
                    data?.run {
                        withdrawBeanLiveData.postValue(this)
                    }
                }

                // The loading dialog is not dismissed here; only sendErrorMessage is sent.
                override fun onError(code: Int, errorMsg: String) {
                    sendErrorMessage(errorMsg)
                }
            })
    }

    /**
     * 获取提现配置
     */
    fun loadWithdrawConfig() {
        HttpApiHelper.commitHttpRequest(
            HttpApiHelper.getInstance().getApiV2().getWithdrawConfig()).subscribe(
            object : BaseHttpSubscriber<WithdrawConfigBean?>() {
                override fun onSuccess(data: WithdrawConfigBean?) {
                    data?.run {
                        withdrawConfigLiveData.postValue(this)
                    }
                }

                // Errors are ignored, so withdrawConfigLiveData keeps its default or its last
                // posted config.
                override fun onError(code: Int, errorMsg: String) {
                }
            })
    }

    fun loadBankInfo() {
        sendShowLoadingDialogMessage()
        HttpApiHelper.commitWithDataParse(
            HttpApiHelper.getInstance().getPayCenterApi().requestAccountBankInfo()).subscribe(
            object : BaseHttpSubscriber<BindBankInfo?>() {
                override fun onSuccess(data: BindBankInfo?) {
                    sendDismissDialogMessage()
                    // data may be null, and observers must handle a null BindBankInfo.
                    bankInfoLiveData.postValue(data)
                }

                override fun onError(code: Int, errorMsg: String) {
                    when (code) {
                        // 5001 is handled like a successful empty result
                        5001 -> {
                            // Sends code 5001 through the success path: the dialog is dismissed
                            // and null is posted to bankInfoLiveData.
                            onSuccess(null)
                        }
                        else -> {
                            sendErrorMessage(errorMsg)
                            LogUtils3.debugTagged("csl_bank", "获取银行卡信息错误:$code -> $errorMsg")
                        }
                    }
                }
            })
    }

    /**
     *   查询是否需要签约
     */
    fun checkSigningNotice(onResult: CompanyListCallback) {
        // With no logged-in user the method returns before any dialog is shown, and onResult is
        // never called.
        val userInfo = MyApplication.getInstance().userInfo ?: return
        val accountId: String = userInfo.accountId
        val accountType: String = userInfo.accountType.toString()
        val channelId = 1
        sendShowLoadingDialogMessage()
        HttpApiHelper.commitWithDataParse(
            HttpApiHelper.getInstance().getPayCenterApi().signingNoticeCheck(
                accountId,
                accountType,
                channelId
            )).subscribe(
            object : BaseHttpSubscriber<SignIngNoticeCheckBean>() {
                override fun onSuccess(data: SignIngNoticeCheckBean) {
                    handleSignFlag(data)
                }

                override fun onError(code: Int, errorMsg: String) {
                    sendErrorMessage(errorMsg)
                    // result(null) tells the caller that the check failed, as distinct from
                    // receiving a bean.
                    onResult.result(null)
                }

                private fun handleSignFlag(data: SignIngNoticeCheckBean) {
                    // When signFlag is 1 the loading dialog stays open after this callback. For
                    // any other value it is dismissed before onResult receives the bean.
                    if (data.signFlag != 1) {
                        sendDismissDialogMessage()
                    }
                    onResult.result(data)
                }
            })
    }

    /**
     * 确认协议签约
     */
    fun signAgreement(onResult: CompanyListCallback) {
        val userInfo = MyApplication.getInstance().userInfo ?: return
        val accountId: String = userInfo.accountId
        val accountType: String = userInfo.accountType.toString()
        // The same accountId is sent as both accountId and outerAccountId, with channel 1 as in
        // checkSigningNotice.
        val outerAccountId: String = userInfo.accountId
        sendShowLoadingDialogMessage()
        HttpApiHelper.commitWithDataParse(
            HttpApiHelper.getInstance().getPayCenterApi().signingNotice(
                accountId,
                accountType,
                outerAccountId, 1
            )).subscribe(
            object : BaseHttpSubscriber<Any>() {
                override fun onSuccess(data: Any) {
                    sendDismissDialogMessage()
                    // The response body is not inspected; any successful parse counts as signed.
                    onResult.result(true)
                }

                override fun onError(code: Int, errorMsg: String) {
                    sendErrorMessage(errorMsg)
                    onResult.result(false)
                    // The error reaches the user twice, once through sendErrorMessage and once as
                    // a direct toast.
                    ToastUtils.showToast(errorMsg)
                }
            })
    }

}
