/*
 * Backs the bank-card binding screens. Each method sends one pay-center request through
 * HttpApiHelper.commitWithDataParse and subscribes a BaseHttpSubscriber. That subscriber either
 * posts into this class's MutableLiveData fields or calls a Boolean callback supplied by the
 * caller. Most methods open the loading view first, and their success path closes it with
 * sendDismissDialogMessage. Failures are reported through sendErrorMessage, sendMessage,
 * errorMessage or bindResult, depending on the method. Error code 5001 is handled as success in
 * the check-code, bank-info and unbind paths. changeBankCard calls loadBindBankInfo so that
 * bindBankInfo is refreshed after a rebind.
 */
package com.brirafen.couriers.view.mine.activity.withdraw

import androidx.lifecycle.MutableLiveData
import com.brirafen.courier.MyApplication
import com.brirafen.courier.db.bean.ResponseBooleanBean
import com.brirafen.courier.net.HttpApiHelper
import com.brirafen.couriers.bean.BankInfo
import com.brirafen.couriers.bean.BankInfoL2
import com.brirafen.couriers.bean.BindBankInfo
import com.brirafen.couriers.bean.ReApproveInfo
import com.brirafen.couriers.utils.LogUtils3 as LogUtils2
import com.brirafen.couriers.utils.ToastUtils
import com.brirafen.couriers.view.base.mvvm.BaseViewModel
import com.brirafen.dynetlib.http.subscriber.BaseHttpSubscriber

/**
 * 绑定银行卡ViewModel
 */
class BindBankViewModel : BaseViewModel() {


    /**
     * Callback form of sendCheckCode: CheckCodeSubscriber delivers the outcome to call instead of
     * posting it to checkCodeResult.
     */
    fun sendCheckCodeWithCallback(phone: String, call: (Boolean) -> Unit) {
        sendShowLoadingViewMessage()
        HttpApiHelper.commitWithDataParse(HttpApiHelper.getInstance().getPayCenterApi().requestCheckCode(phone))
            .subscribe(CheckCodeSubscriber(call, this))
    }

    /**
     * 解绑银行卡
     */
    fun unbindCard(verifyCode: String?, remark: String?, type: Int, call: (Boolean) -> Unit) {
        val userData = MyApplication.getInstance().userInfo
        // Without a user whose account mobile is set, the method shows a toast and returns before
        // any request. In that case call is never invoked and no loading view is opened.
        if (userData == null || userData.accountMobile.isNullOrEmpty()) {
            ToastUtils.showText("用户信息获取失败")
            return
        }
        sendShowLoadingViewMessage()
        // A null remark or verifyCode is sent as an empty string. UnbindCardSubscriber closes the
        // loading view and passes the outcome to call.
        HttpApiHelper.commitWithDataParse(
            HttpApiHelper.getInstance().getPayCenterApi().unBindCard(
                1,
                1,
                userData.accountId,
                userData.accountType.toString(),
                remark ?: "",
                type,
                "",
                verifyCode ?: ""
            )
        ).subscribe(UnbindCardSubscriber(call, this))
    }

    /**
     * Callbacks write these with postValue, which may be called from any thread and delivers on
     * the main thread. Several posts made before delivery collapse to the last value.
     */
    val bankList = MutableLiveData<List<BankInfo>>()
    /**
     * The first element is bankCd joined to targetName, which lets an observer match a branch list
     * to the request that produced it.
     */
    val branchBankList = MutableLiveData<Pair<String, List<BankInfoL2>>>()
    /**
     * Null means no card is bound: loadBindBankInfo posts null when the server answers with code
     * 5001.
     */
    val bindBankInfo = MutableLiveData<BindBankInfo?>()
    val checkCodeResult = MutableLiveData<Boolean>()
    val errorMessage = MutableLiveData<String>()
    val bindResult = MutableLiveData<ResponseBooleanBean>()
    val reApproveInfo = MutableLiveData<ReApproveInfo>()

    /**
     * 加载绑定的银行卡信息
     */
    fun loadBindBankInfo() {
        sendShowLoadingViewMessage()
        HttpApiHelper.commitWithDataParse(HttpApiHelper.getInstance().getPayCenterApi().requestAccountBankInfo())
            .subscribe(object : BaseHttpSubscriber<BindBankInfo?>() {
                override fun onSuccess(bindBankInfo: BindBankInfo?) {
                    sendDismissDialogMessage()
                    this@BindBankViewModel.bindBankInfo.postValue(bindBankInfo)
                }

                override fun onError(i: Int, errorMsg: String) {
                    // Code 5001 is routed to onSuccess(null), which closes the loading view and
                    // posts null instead of reporting an error.
                    if (i == 5001) {
                        onSuccess(null)
                    } else {
                        sendErrorMessage(errorMsg)
                        LogUtils2.debugTagged("csl_bank", "获取银行卡信息错误:" + i + " -> " + errorMsg)
                    }
                }
            })
    }

    /**
     * 发送验证码
     */
    fun sendCheckCode(phone: String) {
        sendShowLoadingViewMessage()
        HttpApiHelper.commitWithDataParse(HttpApiHelper.getInstance().getPayCenterApi().requestCheckCode(phone))
            .subscribe(object : BaseHttpSubscriber<Boolean>() {
                override fun onSuccess(data: Boolean) {
                    sendDismissDialogMessage()
                    // The Boolean returned by the server is ignored; any success posts true.
                    checkCodeResult.postValue(true)
                }

                override fun onError(i: Int, error: String) {
                    // Code 5001 is handled as if the code was sent.
                    if (i == 5001) {
                        onSuccess(true)
                    } else {
                        sendErrorMessage(error)
                    }
                }
            })
    }

    /**
     * 加载银行列表
     */
    fun loadBankList() {
        // Opens no loading view, and failures go through sendMessage rather than sendErrorMessage.
        HttpApiHelper.commitWithDataParse(
            HttpApiHelper.getInstance().getPayCenterApi().requestBankListL1("", 1)
        ).subscribe(object : BaseHttpSubscriber<List<BankInfo>>() {
            override fun onSuccess(bankInfos: List<BankInfo>) {
                bankList.postValue(bankInfos)
            }

            override fun onError(i: Int, errorMsg: String) {
                sendMessage(errorMsg)
            }
        })
    }

    /**
     * 加载支行列表
     */
    fun loadBranchBankList(bankCd: String, targetName: String) {
        HttpApiHelper.commitWithDataParse(
            HttpApiHelper.getInstance().getPayCenterApi().requestBankListL2(
                bankCd,
                targetName, 1
            )
        ).subscribe(object : BaseHttpSubscriber<List<BankInfoL2>>() {
            override fun onSuccess(bankInfoL2s: List<BankInfoL2>) {
                // Example: bankCd "ABC" and targetName "East" give the key "ABCEast".
                val key = bankCd + targetName
                branchBankList.postValue(Pair(key, bankInfoL2s))
            }

            override fun onError(i: Int, error: String) {
                // Errors are posted to the errorMessage field rather than the base error path, and
                // there is no loading view to close.
                errorMessage.postValue(error)
            }
        })
    }

    /**
     * 加载重新认证信息
     */
    fun loadReApproveInfo() {
        sendShowLoadingViewMessage()
        HttpApiHelper.commitWithDataParse(
            HttpApiHelper.getInstance().getPayCenterApi().reApprove("", 1, 1)
        ).subscribe(object : BaseHttpSubscriber<ReApproveInfo>() {
            override fun onSuccess(info: ReApproveInfo) {
                sendDismissDialogMessage()
                reApproveInfo.postValue(info)
            }

            override fun onError(i: Int, errorMsg: String) {
                // The server message is prefixed with a fixed label before it reaches the base
                // error path.
                sendErrorMessage("获取再认证信息错误: $errorMsg")
            }
        })
    }

    /**
     * 重新绑定银行卡
     */
    fun changeBankCard(
        bankLevel1: BankInfo,
        bankLevel2: BankInfoL2,
        cardNo: String,
        verifyCode: String?
    ) {
        sendShowLoadingViewMessage()
        HttpApiHelper.commitWithDataParse(
            HttpApiHelper.getInstance().getPayCenterApi().rebindBankInfo(
                bankLevel1.bankCd, bankLevel1.bankNm,
                cardNo, bankLevel2.bankCode, bankLevel2.bankName, verifyCode ?: "", 1, "1"
            )
        ).subscribe(object : BaseHttpSubscriber<ReApproveInfo>() {
            override fun onSuccess(reApproveInfo: ReApproveInfo) {
                LogUtils2.debugTagged("csl_bank", "重新绑定银行卡:$reApproveInfo")
                // Does not close the loading view itself. loadBindBankInfo refreshes bindBankInfo
                // and closes the loading view on its own success. bindResult is posted right after
                // that call, without waiting for the refresh.
                loadBindBankInfo()
                bindResult.postValue(ResponseBooleanBean(true, "更换银行卡成功"))
            }

            override fun onError(i: Int, errorMsg: String) {
                // Failure is reported through bindResult, with the server message appended, rather
                // than through sendErrorMessage.
                sendDismissDialogMessage()
                bindResult.postValue(ResponseBooleanBean(false, "更换银行卡失败: $errorMsg"))
                LogUtils2.debugTagged("csl_bank", "重设银行卡错误:$i -> $errorMsg")
            }
        })
    }

    /**
     * 绑定银行卡
     */
    fun bindBankCard(
        bankLevel1: BankInfo, bankLevel2: BankInfoL2,
        userName: String, cardNo: String,
        mobileNo: String, idCardNo: String,
        verifyNo: String
    ) {
        sendShowLoadingViewMessage()
        HttpApiHelper.commitWithDataParse(
            HttpApiHelper.getInstance().getPayCenterApi().bindBankInfo(
                bankLevel1.bankCd,
                bankLevel1.bankNm,
                userName,
                cardNo,
                bankLevel2.bankCode,
                bankLevel2.bankName,
                mobileNo,
                idCardNo,
                verifyNo, "01", "", "", 1, "1", "1"
            )
        )
            .subscribe(object : BaseHttpSubscriber<BindBankInfo?>() {
                override fun onSuccess(bindBankInfo: BindBankInfo?) {
                    LogUtils2.debugTagged("csl_bank", "绑定银行卡成功:$bindBankInfo")
                    sendDismissDialogMessage()
                    // The card returned by the server goes straight into bindBankInfo, so no
                    // separate reload follows a first binding.
                    this@BindBankViewModel.bindBankInfo.postValue(bindBankInfo)
                }

                override fun onError(i: Int, errorMsg: String) {
                    // Unlike changeBankCard, a failed first binding is reported through the base
                    // error path, not through bindResult.
                    sendErrorMessage("绑定银行卡失败: $errorMsg")
                    LogUtils2.debugTagged("csl_bank", "绑定银行卡错误:$i -> $errorMsg")
                }
            })
    }
}
