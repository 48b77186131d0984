/*
 * Runs a recharge screen where the user picks an amount from a grid and a payment method from a
 * list, then confirms. Confirming either opens AccountRechargeActivity to pay from the income
 * balance, or hands off to ChargeViewModel.pay. The ViewModel answers through LiveData with an
 * Alipay order string or Fuiou order parameters. The Alipay result comes back through payHandler,
 * the Fuiou result through a callback, and the WeChat result through a local broadcast. The income
 * balance is reloaded on each resume and shown as an extra pay way, and the broadcast receiver
 * registered in initViews is removed in onDestroy.
 */
package com.brirafen.couriers.view.mine.activity.charge

import alipay.AliAuthResult
import alipay.AliPayResult
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.alipay.sdk.app.PayTask
import com.brirafen.courier.MyApplication
import com.brirafen.courier.R
import com.brirafen.courier.databinding.ActivityChargev2Binding
import com.brirafen.courier.db.bean.AliResult
import com.brirafen.courier.db.bean.ChargeMoneyBeanV2
import com.brirafen.courier.db.bean.ChargeWayBean
import com.brirafen.courier.db.bean.FYOrderBean
import com.brirafen.couriers.utils.EventTracker
import com.brirafen.couriers.utils.LogUtils3
import com.brirafen.couriers.utils.ToastUtils
import com.brirafen.couriers.utils.expand.launchScoped
import com.brirafen.couriers.view.base.mvvm.BaseManyMVVMActivity
import com.brirafen.couriers.view.mine.activity.AccountRechargeActivity
import com.brirafen.couriers.widget.dialog.LoadingDialog
import com.fuiou.pay.sdk.EnvType
import com.fuiou.pay.sdk.FUPayCallBack
import com.fuiou.pay.sdk.FUPayParamModel
import com.fuiou.pay.sdk.FUPaySDK
import com.fuiou.pay.sdk.FUPayType
import com.lwb.framelibrary.adapter.divider.RecycleViewDivider
import java.math.BigDecimal
import java.util.HashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.launch

/**
 * Screen state lives mostly in the two adapters' selections and the ViewModel's LiveData; the
 * activity keeps only the dialog, receiver and broadcast manager references.
 */
class ChargeActivityV2 : BaseManyMVVMActivity<ChargeViewModel, ActivityChargev2Binding>() {
    private var localBroadcastManager: LocalBroadcastManager? = null
    private var loadingDialog: LoadingDialog? = null
    private var chargeAdapter: ChargeAdpaterV2? = null
    private var payWayAdapter: PayWayAdapter? = null
    /**
     * These two codes tell payHandler which result map it got; in this class only startAlipay
     * sends a message, always with payMsgWhat.
     */
    private val payMsgWhat = 1
    private val authMsgWhat = 2
    private var receiver: PayResultReceiver? = null

    /**
     * The Handler is bound to the looper of the thread that creates the activity, so results
     * posted from the Alipay worker thread are handled there, where toasts can be shown.
     */
    private val payHandler = object : Handler() {
        override fun handleMessage(msg: Message) {
            if (msg.what == payMsgWhat) {
                @Suppress("UNCHECKED_CAST", "unused")
                val payResult = AliPayResult(msg.obj as Map<String, String>)
                val resultInfo = payResult.result
                val resultStatus = payResult.resultStatus
                // Only the status string "9000" counts as success; any other value, null included,
                // takes the failure branch.
                if (TextUtils.equals(resultStatus, "9000")) {
                    ToastUtils.showTextWithContext(
                        activityContext,
                        getString(R.string.pay_success)
                    )
                    // Both branches send the same AccountRecharge event and differ only in the
                    // AccRechargeResult flag.
                    val hashMap: MutableMap<String, String> = HashMap()
                    hashMap["AccRechargeResult"] = "true"
                    hashMap["AccRechargeType"] = "Alipay"
                    EventTracker.trackEvent("AccountRecharge", hashMap)
                } else {
                    ToastUtils.showTextWithContext(activityContext, getString(R.string.pay_fail))
                    val hashMap: MutableMap<String, String> = HashMap()
                    hashMap["AccRechargeResult"] = "false"
                    hashMap["AccRechargeType"] = "Alipay"
                    EventTracker.trackEvent("AccountRecharge", hashMap)
                }
            } else if (msg.what == authMsgWhat) {
                @Suppress("UNCHECKED_CAST")
                val authResult = AliAuthResult(msg.obj as Map<String, String>, true)
                val resultStatus = authResult.resultStatus
                // Authorization needs both the status "9000" and the result code "200" before it
                // is reported as a success.
                if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(
                        authResult.resultCode,
                        "200"
                    )
                ) {
                    ToastUtils.showTextWithContext(
                        activityContext,
                        getString(R.string.authorization_success) + String.format(
                            "authCode:%s",
                            authResult.authCode
                        )
                    )
                } else {
                    ToastUtils.showTextWithContext(
                        activityContext,
                        getString(R.string.authorization_fail) + String.format("authCode:%s")
                    )
                }
            }
        }
    }

    /**
     * PayTask.payV2 blocks while the Alipay flow runs, so each call gets a new thread and posts
     * its result map back to payHandler.
     */
    private fun startAlipay(orderInfo: String) {
        val payRunnable = Runnable {
            val alipay = PayTask(this@ChargeActivityV2)
            val result = alipay.payV2(orderInfo, true)
            val msg = Message()
            msg.what = payMsgWhat
            msg.obj = result
            payHandler.sendMessage(msg)
        }
        Thread(payRunnable).start()
    }

    /**
     * The Fuiou callback may arrive off the main thread, so the toast and finish run inside
     * lifecycleScope on Main; the coroutine is dropped if the activity is already destroyed.
     */
    private fun onFuPayResult(isSuc: Boolean, msg: String?, code: String?) {
        LogUtils3.debugTagged("pay", "isSuc=$isSuc\ncode=$code\nmsg=$msg")
        lifecycleScope.launch {
            withContext(Dispatchers.Main) {
                ToastUtils.displayToast(this@ChargeActivityV2, "支付结果:$msg")
                // The screen closes only on success, so after a failure the user stays here and
                // can try again.
                if (isSuc) {
                    finish()
                }
            }
        }
    }

    private fun startFuPay(
        fuPayType: FUPayType,
        fuPayParamModel: FUPayParamModel,
        back: FUPayCallBack
    ) {
        FUPaySDK.startPayType(this, fuPayType, fuPayParamModel, back)
    }

    /**
     * 开始支付
     */
    private fun onChargeClick(view: View) {
        // Checks run in order (pay way, then amount, then a numeric amount), and each failure
        // toasts and returns before any payment starts.
        val payWay = payWayAdapter?.getSelectedItem()
        val item = chargeAdapter?.getSelectedItem()
        if (payWay == null) {
            ToastUtils.showText("请选择支付方式")
            return
        }
        if (item == null) {
            ToastUtils.showText("请选择充值金额")
            return
        }
        val amount = item.amount
        // TextUtils.isEmpty is also true for null, so the !! only runs on non-empty text; "30"
        // passes, while "abc" fails toBigDecimalOrNull and stops here.
        if (TextUtils.isEmpty(amount) || amount!!.toBigDecimalOrNull() == null) {
            ToastUtils.showText("请输入正确的支付金额")
            return
        }
        // Income balance path: it is refused if the balance has not loaded yet or the amount is
        // larger, e.g. amount 50 against incomeFunds 30.5 compares as 1 and toasts, while 30
        // against 30 compares as 0 and proceeds.
        if (payWay.PaymentId == ChargeWayBean.TYPE_COURIER_MONEY) {
            //余额转账
            val withdrawBean = viewModel.withdrawLiveData.value
            if (withdrawBean == null || BigDecimal(item.amount).compareTo(
                    BigDecimal(withdrawBean.incomeFunds.toString())
                ) > 0
            ) {
                ToastUtils.displayToast(
                    this,
                    getString(R.string.income_fouds_not_enough)
                )
            } else {
                // The chosen amount and the whole balance are both passed as strings to the next
                // screen.
                startActivity(
                    Intent(
                        activityContext!!,
                        AccountRechargeActivity::class.java
                    ).putExtra("Amount", amount)
                        .putExtra("TotalAmount", "" + withdrawBean.incomeFunds)
                )
            }
        } else {
            // Every other pay way goes through the ViewModel, whose result reaches this activity
            // through aliPayLiveData or fyPayLiveData below.
            viewModel.pay(this, item.amount!!, payWay)
        }
    }

    /**
     * The pay way picks the Fuiou channel: Fuiou Alipay maps to ALIPAYJL, Fuiou WeChat to the mini
     * program, and any other id to ALL_PAY.
     */
    fun startFuYouPay(amount: String, payWay: ChargeWayBean, payParam: FYOrderBean) {
        var fuPayType: FUPayType = when (payWay.PaymentId) {
            ChargeWayBean.TYPE_FUYOU_ALPAY -> FUPayType.ALIPAYJL
            ChargeWayBean.TYPE_FUYOU_WECHAR -> {
                FUPayType.WX_MINI_PROGRAM
            }

            else -> FUPayType.ALL_PAY
        }
        val fuPayParamModel = FUPayParamModel()
        fuPayParamModel.orderDate = payParam.orderDate.toString()
        fuPayParamModel.orderTmStart = payParam.orderTmStart.toString()
        fuPayParamModel.orderTmEnd = payParam.orderTmEnd.toString()
        // The amount string is multiplied by 100 and truncated to a long, e.g. "30.5" becomes 3050
        // and "30.555" becomes 3055.
        fuPayParamModel.orderAmt = BigDecimal(amount).multiply(BigDecimal("100")).toLong()
        fuPayParamModel.backNotifyUrl = payParam.backNotifyUrl
        fuPayParamModel.orderId = payParam.orderId
        fuPayParamModel.goodsName = payParam.goodsName.toString()
        fuPayParamModel.goodsDetail = payParam.goodsDetail.toString()
        // The payer id is the logged-in user's mobile number from the application object.
        fuPayParamModel.userId = MyApplication.getInstance().userInfo.accountMobile
        fuPayParamModel.order_token = payParam.orderToken.toString()
        fuPayParamModel.mchntCd = payParam.mchCode.toString()
        //自定义配置放后面
        fuPayParamModel.topTitleName = "订单支付"
        fuPayParamModel.subMchntCd = ""
        fuPayParamModel.supportBankCardType = 0
        fuPayParamModel.isBankH5PayEnable = true
        fuPayParamModel.isHideQueryDialog = false
        //appid注册到微信
        FUPaySDK.initWXApi(payParam.appId)
        // Adapts the SDK callback to onFuPayResult, returning Unit as the callback type requires.
        val back = FUPayCallBack { isSuc: Boolean, msg: String?, code: String? ->
            onFuPayResult(isSuc, msg, code)
            Unit
        }
        fuPayParamModel.miniprogramType = "2";
        // The production environment is set before the pay call that is queued below.
        FUPaySDK.setPayEnvType(EnvType.PRO)
        // The SDK is started 100 ms later on the main looper, once every parameter and the
        // environment have been set.
        Handler(Looper.getMainLooper()).postDelayed({ startFuPay(fuPayType, fuPayParamModel, back) },100)
    }

    /**
     * The dialog is built once, made non-cancelable so back presses cannot dismiss it, and reused
     * for later loads.
     */
    override fun showLoading() {
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog(activityContext)
            loadingDialog!!.setCancelable(false)
        }
        loadingDialog!!.show()
    }

    override fun getTitleText(): String {
        return getString(R.string.recharge)
    }

    /**
     * Does nothing when the dialog was never created or is already hidden.
     */
    fun hideLoading2() {
        if (loadingDialog != null && loadingDialog!!.isShowing) {
            loadingDialog!!.dismiss()
        }
    }

    /**
     * Starts both loads; their results reach the adapters only through the observers registered in
     * initDataObservers.
     */
    override fun initExtraViews() {
        viewModel.loadCoupons()
        viewModel.loadPayWays()
    }

    override fun initDataObservers() {
        // Each observer passes its UI work to launchScoped on lifecycleScope instead of acting
        // directly in the callback.
        viewModel.errorLiveData.observe(this) {
            lifecycleScope.launchScoped {
                ToastUtils.showTextWithContext(
                    this@ChargeActivityV2, it
                )
            }
        }
        viewModel.chargeItemsLiveData.observe(this) {
            lifecycleScope.launchScoped { chargeAdapter?.setItems(it) }
        }
        viewModel.payWayLiveData.observe(this) {
            lifecycleScope.launchScoped { payWayAdapter?.setItems(it) }
        }
        viewModel.aliPayLiveData.observe(this) {
            lifecycleScope.launchScoped {
                // The ViewModel's payParam must be an AliResult here; its excuteResult is the
                // order string handed to the Alipay SDK.
                val payParam = it.payParam as AliResult
                startAlipay(payParam.excuteResult!!)
            }
        }
        // Loading state drives the single shared dialog: true shows it, false dismisses it.
        viewModel.loadingLiveData.observe(this) { loading ->
            lifecycleScope.launchScoped {
                if (loading) {
                    showLoading()
                } else {
                    hideLoading2()
                }
            }
        }
        viewModel.fyPayLiveData.observe(this) {
            lifecycleScope.launchScoped { startFuYouPay(it.amount, it.payWay, it.payParam as FYOrderBean) }
        }
        // Each balance update waits until the screen is resumed, then passes a pay way with id
        // TYPE_COURIER_MONEY and the balance in its name to updatePayWay; onChargeClick checks
        // that id.
        viewModel.withdrawLiveData.observe(this) { withdraw ->
            lifecycleScope.launchWhenResumed {
                if (!isDestroyed) {
                    payWayAdapter?.let { adapter ->
                        val payWay = ChargeWayBean()
                        payWay.PaymentId = ChargeWayBean.TYPE_COURIER_MONEY
                        payWay.PaymentName = "收益余额(" + withdraw.incomeFunds + "元)"
                        adapter.updatePayWay(payWay)
                    }
                }
            }
        }
    }

    /**
     * 监听微信支付回调广播消息接收器
     */
    private inner class PayResultReceiver : BroadcastReceiver() {
        /**
         * Only intents with the action registered in initViews arrive here, and only the "OK"
         * result closes the screen.
         */
        override fun onReceive(context: Context?, intent: Intent) {
            LogUtils3.debugTagged("pay", "收到微信支付回调广播: ")
            if (intent.hasExtra("wx_pay_result")) {
                val extra = intent.getStringExtra("wx_pay_result")
                if (extra != null) {
                    when (extra) {
                        "OK" -> {
                            finish();
                        }

                        "final",
                        "cancel" -> {

                        }
                    }
                }
            }
        }
    }

    /**
     * Unregisters the receiver from initViews and clears both references, so no broadcast reaches
     * a destroyed activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        localBroadcastManager?.let { manager ->
            if (receiver != null) {
                manager.unregisterReceiver(receiver!!)
                localBroadcastManager = null
                receiver = null
            }
        }

    }

    /**
     * The balance is reloaded on every resume, so coming back from AccountRechargeActivity
     * refreshes the income balance pay way.
     */
    override fun onResume() {
        super.onResume()
        viewModel.loadWithdrawBalance()
    }

    override fun initViews() {
        // The WeChat result receiver is registered before any views are set up.
        localBroadcastManager = LocalBroadcastManager.getInstance(activityContext!!)
        val filter = IntentFilter()
        filter.addAction("com.brirafen.courier.payresult")
        receiver = PayResultReceiver()
        localBroadcastManager?.registerReceiver(receiver!!, filter)

        //显示用户信息
        dataBinding.chargeUser.text = MyApplication.getInstance().userInfo.accountMobile
        // Amounts appear in a three-column grid with item animations turned off.
        dataBinding.chargeRecycler.layoutManager = GridLayoutManager(this, 3)
        dataBinding.chargeRecycler.itemAnimator = null
        chargeAdapter = ChargeAdpaterV2()
        dataBinding.chargeRecycler.adapter = chargeAdapter
        chargeAdapter!!.setListener(object : ChargeAdpaterV2.ChargeItemListener {
            override fun onAmountChanged(amount: String) {
                // The confirm button text follows the currently chosen amount through the
                // confirm_charge_btn format string.
                dataBinding.chargeEnter.text =
                    String.format(getString(R.string.confirm_charge_btn), amount)
            }

            override fun onItemSelected(item: ChargeMoneyBeanV2) {
            }
        })

        //支付方式
        payWayAdapter = PayWayAdapter()

        dataBinding.rvChargeways.layoutManager = LinearLayoutManager(this).apply {
            this.orientation = LinearLayoutManager.VERTICAL
        }
        dataBinding.rvChargeways.addItemDecoration(
            RecycleViewDivider(
                activityContext, LinearLayoutManager.VERTICAL, 1,
                resources.getColor(R.color.grayF1F2F3)
            )
        )
        dataBinding.rvChargeways.adapter = payWayAdapter
        // The button starts out showing "30" until the amount listener replaces it.
        dataBinding.chargeEnter.text = String.format(getString(R.string.confirm_charge_btn), "30")
        dataBinding.chargeEnter.setOnClickListener { onChargeClick(it) }
    }
}
