/*
 * Shows a refund request form for one recharge record, which arrives as JSON in the intent, and
 * submits the refund through the view model. initViews fills the display fields and caps the
 * amount entered at maxRefundMoney. A TextWatcher trims the amount to two decimals and clamps it
 * to that cap, and both input watchers enable or disable the commit button. A Handler runs the SMS
 * code countdown once a second on the shared countDown field. The view model observers either
 * switch to the success layout or show errors in a dialog.
 */
package com.brirafen.couriers.view.mine.activity.refund

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Handler
import android.os.Message
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.brirafen.courier.MyApplication
import com.brirafen.courier.R
import com.brirafen.courier.databinding.ActivityRefundRequestBinding
import com.brirafen.couriers.bean.RechargeLogBean
import com.brirafen.couriers.utils.ClickUtils
import com.brirafen.couriers.utils.InputValidator
import com.brirafen.couriers.utils.NumberFormatUtils
import com.brirafen.couriers.utils.ToastUtils
import com.brirafen.couriers.utils.expand.launchInLifeScope
import com.brirafen.couriers.view.base.mvvm.BaseManyMVVMActivity
import com.brirafen.couriers.widget.dialog.SimpleMessageDialog
import com.google.gson.Gson
import java.math.BigDecimal
import kotlin.math.min

class RefundRequestActivity : BaseManyMVVMActivity<RefundRequestViewModel, ActivityRefundRequestBinding>() {

    private var rechargeLog: RechargeLogBean? = null
    /**
     * Set once in initViews to the smaller of the record amount and the limit passed in. It is
     * then used both as the hint text and as the cap in the amount watcher.
     */
    var maxRefundMoney: Float = 0f
        private set
    private var timeHandler: TimeHander? = null
    /**
     * Seconds left before a code can be requested again. The handler and the send-code observer
     * both change it.
     */
    var countDown: Int = 60

    /**
     * Message 1 decrements countDown, shows it on the disabled button and reposts itself after 1
     * s. Once it reaches 0, message 2 follows 1 s later, which resets countDown to 60 and
     * re-enables the button. Starting from 60, the button shows 59 at once and 0 after 59 more
     * seconds.
     */
    inner class TimeHander : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                1 -> {
                    countDown--
                    lifecycleScope.launchInLifeScope {
                        dataBinding.apply {
                            btnRequestcode.isEnabled = false
                            btnRequestcode.text = String.format(getString(R.string.sms_code_down_time), countDown)
                            btnRequestcode.background = resources.getDrawable(R.drawable.gray_gradient_shape)
                        }
                    }
                    // onDestroy clears this reference, so once it is cleared a tick ends the chain
                    // instead of posting another message.
                    if (timeHandler == null) return
                    if (countDown == 0) {
                        timeHandler?.sendEmptyMessageDelayed(2, 1000)
                    } else {
                        timeHandler?.sendEmptyMessageDelayed(1, 1000)
                    }
                }
                2 -> {
                    countDown = 60
                    lifecycleScope.launchInLifeScope {
                        dataBinding.apply {
                            btnRequestcode.isEnabled = true
                            btnRequestcode.text = getString(R.string.send_again)
                            btnRequestcode.background = resources.getDrawable(R.drawable.blue_gradient_shape)
                        }
                    }
                }
            }
        }
    }

    /**
     * One handler is kept across presses, and the first tick runs immediately rather than after a
     * delay.
     */
    private fun startCountDown() {
        if (timeHandler == null) {
            timeHandler = TimeHander()
        }
        timeHandler?.sendEmptyMessage(1)
    }

    @SuppressLint("StringFormatInvalid")
    override fun observeViewModel() {
        super.observeViewModel()
        viewModel.checkCodeLiveData.observe(this) {
            lifecycleScope.launchInLifeScope {
                ToastUtils.showText("已发送短信")
                // The running countdown restarts from 60 and keeps the send button disabled.
                countDown = 60
            }
        }
        // On success the form is swapped for the success layout and the right-hand refund-record
        // text is hidden.
        viewModel.refundLiveData.observe(this) {
            lifecycleScope.launchInLifeScope {
                dataBinding.llInfopage.visibility = View.GONE
                dataBinding.llSuccess.visibility = View.VISIBLE
                setRightTextVisible(false, "")
            }
        }
        viewModel.errorLiveData.observe(this) {
            lifecycleScope.launchInLifeScope {
                showMessageDialog(it)
            }
        }
    }

    @SuppressLint("CheckResult")
    fun showMessageDialog(msg: String) {
        val msgDialog = SimpleMessageDialog(this)
        msgDialog.show()
        msgDialog.setTitleText(getString(R.string.warm_prompt))
            .setEnterText(getString(R.string.alert_ok))
            .setOnConfirmListener { dismissDialog(msgDialog) }
        msgDialog.setContent(msg)
    }

    override fun getTitleText(): String {
        return "申请退款"
    }

    @SuppressLint("SetTextI18n", "CheckResult")
    override fun initViews() {
        rechargeLog = Gson().fromJson(intent.getStringExtra("order"), RechargeLogBean::class.java)
        val rechargeMoney = intent.getFloatExtra("rechargeMoney", 0f)
        // A null record closes the screen before any of its fields are read.
        if (rechargeLog == null) {
            finish()
            return
        }
        // Maps payChannel codes 1 to 3 to their labels, and every other value to the fallback
        // label.
        val chargeWay = when (rechargeLog?.payChannel) {
            1 -> "微信"
            2 -> "支付宝"
            3 -> "银行卡"
            else -> "其他"
        }
        setRightTextVisible(true, "退款记录")

        dataBinding.tvUserPhone.text = "手  机  号：  " + InputValidator.maskMiddle(MyApplication.getInstance().userInfo?.accountMobile, 3, 4)
        dataBinding.tvOrderId.text = "流  水  号：  " + rechargeLog?.creditedNo
        dataBinding.tvChargeDatetime.text = "充值时间：  " + rechargeLog?.creditedDate
        dataBinding.tvChargeWay.text = "充值方式：  $chargeWay"
        // A positive rechargeMoney caps the amount, otherwise the user's funds do. For example,
        // amount 100 with rechargeMoney 80 gives 80, and amount 100 with rechargeMoney 0 and funds
        // 50 gives 50.
        maxRefundMoney = if (rechargeMoney > 0) min(rechargeLog!!.amount, rechargeMoney) else min(rechargeLog!!.amount, MyApplication.getInstance().userInfo.funds.toFloat())

        dataBinding.etMoney.hint = "最多可申请退款金额:${NumberFormatUtils.formatFloat(maxRefundMoney)}"

        dataBinding.etMoney.addTextChangedListener(object : TextWatcher {

            // The last value this watcher accepted. When setText below fires the watcher again
            // with the same text, the check against this value returns early.
            private var lastText: String = ""

            override fun afterTextChanged(s: Editable) {

                if ((s.toString() == lastText)) {
                    return
                }

                if (InputValidator.isNotBlank(s.toString())) {
                    // 过滤非法字符
                    val cleanedInput = s.toString().replace("[^\\d.]".toRegex(), "")

                    // Keeps at most two decimals. For "12.345", the dot is at 2 and the length is
                    // 6, and 6 − 2 = 4 > 2, so the result is "12.34". "12.3" is kept unchanged.
                    val dotIndex = cleanedInput.indexOf('.')
                    val formattedNumber = if (dotIndex >= 0 && cleanedInput.length - dotIndex > 2) {
                        cleanedInput.substring(0, dotIndex + 3)
                    } else {
                        cleanedInput
                    }

                    if (s.toString() != formattedNumber) {
                        // setText re-enters this watcher with the cleaned text, and the cursor is
                        // moved to the end.
                        dataBinding.etMoney.setText(formattedNumber)
                        dataBinding.etMoney.setSelection(formattedNumber.length)
                    }

                    try {
                        // BigDecimal compares the values exactly. With a cap of 80f the limit is
                        // "80.0", so typing "90" replaces the text with "80.0". Input such as "."
                        // throws, and the text is left as typed.
                        var bigDecimal = BigDecimal(formattedNumber)
                        val numberMO = BigDecimal(maxRefundMoney.toString())
                        if (bigDecimal > numberMO) {
                            bigDecimal = numberMO
                            lastText = numberMO.toString()
                            dataBinding.etMoney.setText(numberMO.toString())
                            dataBinding.etMoney.setSelection(dataBinding.etMoney.length())
                        }
                        lastText = bigDecimal.toString()
                    } catch (e: Exception) {
                    }
                } else {
                    lastText = ""
                }
                // Every non-returning path ends here, so the commit button follows the latest
                // amount.
                updateCommitButton()
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {


            }
        })

        dataBinding.etCheckcode.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                updateCommitButton()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })


        // Clicks are throttled to 1 s. The countdown starts before the request, and an empty
        // string is sent if no mobile number is known.
        ClickUtils.setThrottledClickListener(dataBinding.btnRequestcode, 1000L) {
            startCountDown()
            viewModel.sendCheckCode("${MyApplication.getInstance().userInfo?.accountMobile ?: ""}")
        }

        ClickUtils.setThrottledClickListener(dataBinding.btnCommit, 1000L) {
            // Rechecks that both fields are filled. toFloat can still fail on text such as ".",
            // which shows the input-error message instead of submitting.
            if (updateCommitButton()) {
                try {
                    viewModel.submitRefund(rechargeLog!!.creditedNo, dataBinding.etMoney.text.toString().toFloat(), dataBinding.etCheckcode.text.toString())
                } catch (e: Exception) {
                    showMessage(0, "输入错误")
                }
            }
        }

        // Closes this screen and opens the refund record list.
        dataBinding.btnEndpay.setOnClickListener {
            finish()
            onRightTextClick()
        }

    }

    /**
     * Sets the commit button's enabled state and also returns it, so the commit click can use it
     * as a guard.
     */
    fun updateCommitButton(): Boolean {
        if (TextUtils.isEmpty(dataBinding.etCheckcode.text) || TextUtils.isEmpty(dataBinding.etMoney.text)) {
            dataBinding.btnCommit.isEnabled = false
            return false
        }
        dataBinding.btnCommit.isEnabled = true
        return true
    }

    override fun onRightTextClick() {
        startActivity(Intent(this, RefundLogActivity::class.java))
    }

    override fun onDestroy() {
        // Pending ticks are dropped and the handler is cleared before the activity is torn down.
        timeHandler?.removeCallbacksAndMessages(null)
        timeHandler = null
        super.onDestroy()
    }

    companion object {
        private fun dismissDialog(msgDialog: SimpleMessageDialog) {
            msgDialog.dismiss()
        }

    }

}
