/*
 * Shows a courier's withdrawal screen: it loads bank info, withdrawable balance and withdrawal
 * config through the view model, and observers render each result. Once the withdrawal info
 * arrives, a listener on the amount field caps the amount at the configured maximum, works out the
 * fee with a floor, and enables the button. Pressing withdraw first asks the view model for the
 * signing status. Depending on that status it shows a message, withdraws at once, or opens the
 * notice screen and withdraws only if that screen returns RESULT_OK. The bank binding screen
 * reports back through a result launcher that reloads the bank info.
 */
package com.brirafen.couriers.view.mine.activity.withdraw

import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.brirafen.courier.R
import com.brirafen.courier.databinding.ActivityWithDrawV3Binding
import com.brirafen.couriers.bean.BindBankInfo
import com.brirafen.couriers.bean.SignIngNoticeCheckBean
import com.brirafen.couriers.bean.WithdrawBean
import com.brirafen.couriers.bean.WithdrawConfigBean
import com.brirafen.couriers.utils.InputValidator
import com.brirafen.couriers.utils.NumberFormatUtils
import com.brirafen.couriers.utils.expand.launchBlock
import com.brirafen.couriers.utils.onThrottledClick
import com.brirafen.couriers.view.base.mvvm.BaseManyMVVMActivity
import com.brirafen.couriers.view.mine.activity.WithDrawListActivity
import com.brirafen.couriers.view.user.BindZFBActivity
import com.brirafen.couriers.widget.dialog.OperationResultDialog
import java.math.BigDecimal
import java.math.RoundingMode

class WithdrawActivityV2 : BaseManyMVVMActivity<WithdrawViewModel, ActivityWithDrawV3Binding>() {

    override fun getTitleText(): String {
        return getString(R.string.withdraw)
    }

    /**
     * Starts all three loads; their results reach the screen only through the observers registered
     * in initDataObservers.
     */
    override fun initExtraViews() {
        viewModel.loadBankInfo()
        viewModel.loadWithdrawableMoney()
        viewModel.loadWithdrawConfig()
    }

    override fun initDataObservers() {
        initErrorObserver()
        viewModel.withdrawBeanLiveData.observe(this) {
            lifecycleScope.launchBlock {
                showWithdrawInfo(it)
            }
        }
        viewModel.bankInfoLiveData.observe(this) {
            lifecycleScope.launchBlock {
                showBankNumber(it)
            }
        }

        viewModel.withdrawResultLiveData.observe(this) {
            lifecycleScope.launchBlock {
                // The dialog gets the success flag and message from the result bean and is shown
                // under the tag "operationtip".
                OperationResultDialog(
                    it.isExcuteResult,
                    "提现",
                    it.getExcuteMsg()
                ).show(
                    supportFragmentManager,
                    "operationtip"
                )
            }
        }
        viewModel.withdrawConfigLiveData.observe(this) {
            lifecycleScope.launchBlock {
                // A null config leaves the fee tip in whatever state the layout gives it.
                if (it != null) {
                    showProcedureFeeTip(it)
                }
            }
        }

    }

    override fun onResume() {
        super.onResume()
    }


    private fun showBankNumber(bankInfo: BindBankInfo?) {
        // A null bean and an empty card number both show the not-bound placeholder.
        if (bankInfo == null || TextUtils.isEmpty(bankInfo.cardNo)) {
            dataBinding.tvBankNumber.setText("暂未绑定")
        } else {
            dataBinding.tvBankNumber.setText(
                InputValidator.maskMiddle(
                    bankInfo.cardNo, 3, 4
                ).toString()
            )
        }
    }

    private fun showWithdrawInfo(c: WithdrawBean?) {
        // A null bean leaves every view untouched and attaches no listener to the amount field.
        if (c == null) {
            return
        }
        if (InputValidator.isBlank(c.getAlipayNumber())) {
            dataBinding.tvZfbNumber.setText(R.string.no_binding)
            dataBinding.tvZfbNumber.setTextColor(resources.getColor(R.color.tab_bar_blue))
        } else {
            dataBinding.tvZfbNumber.text = c.getAlipayNumber()
            dataBinding.tvZfbNumber.setTextColor(resources.getColor(R.color.primarytext))
        }
        dataBinding.tvMoney.text =
            String.format(
                getString(R.string.current_can_with_draw_count),
                c.getIncomeFunds()
            )
        // The service charge is a fraction, so it is scaled by 100 to show a percentage: 0.006
        // becomes 0.600, shown with a trailing %.
        val multiply = BigDecimal.valueOf(c.getServiceCharge()).multiply(BigDecimal(100))
        val format = String.format(getString(R.string.poundage), multiply)

        dataBinding.tvPoundage.text = format + "%"
        // The bounds are read from the config LiveData on every edit, so a config that loads later
        // applies from the next keystroke; before that the defaults 50000 and 2 are used.
        dataBinding.etMoney.addTextChangedListener(object : TextWatcher {
            // Holds the last text this listener handled, so the callback caused by its own setText
            // ends at the equality check.
            var preDate: String? = ""
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                //与上次处理的内容相同（如 setText 回调）时跳过
                if (s.toString() == preDate) {
                    return
                }
                val withdrawBinding = dataBinding
                if (InputValidator.isNotBlank(s.toString())) {
                    try {
                        // Text such as "." fails to parse, and the exception is swallowed below,
                        // so the fee text and button keep their previous state.
                        var `val` = BigDecimal(s.toString())
                        val maxValue =
                            BigDecimal(
                                viewModel.withdrawConfigLiveData.value?.withdrawMoneyMax ?: "50000"
                            )
                        val minValue =
                            BigDecimal(
                                viewModel.withdrawConfigLiveData.value?.withdrawMoneyMin ?: "2"
                            )
                        // Typing 60000 with a max of 50000 replaces the text with 50000 and moves
                        // the cursor to the end. preDate is set before setText, so the nested
                        // callback returns early.
                        if (`val`.compareTo(maxValue) > 0) {
                            preDate = maxValue.toString()
                            `val` = maxValue
                            withdrawBinding.etMoney.setText(maxValue.toString())
                            withdrawBinding.etMoney.setSelection(withdrawBinding.etMoney.length())
                        }
                        // The fee is amount × service charge, rounded half-up to 2 decimals, then
                        // raised to withdrawProcedureFeeMin when at or below it (withdrawMoneyMin
                        // until the config has loaded). With a charge of 0.006, 100 gives 0.60
                        // before that floor; 1000 gives 6.00.
                        val feeMinValue =
                            viewModel.withdrawConfigLiveData.value?.withdrawProcedureFeeMin
                                ?.let { BigDecimal(it) } ?: minValue
                        var min =
                            `val`.multiply(BigDecimal.valueOf(c.getServiceCharge()))
                                .setScale(2, RoundingMode.HALF_UP)
                        // With withdrawProcedureFeeMin 2 and a charge of 0.006, 100 gives 0.60,
                        // which is at or below 2, so the fee shows 2. An amount that gives exactly
                        // the floor also takes the floor value.
                        if (min.compareTo(feeMinValue) <= 0) {
                            min = feeMinValue
                        }
                        withdrawBinding.tvPmoney
                            .setText(NumberFormatUtils.formatFloatString(min.toString()))
                        // Any parsable amount enables the button; the minimum amount only acts as
                        // the fee-floor fallback here and does not block the withdrawal.
                        withdrawBinding.btnOutMoney.setEnabled(true)

                        preDate = `val`.toString()
                    } catch (_: Exception) {
                    }
                } else {
                    // Resetting preDate means that typing the same amount again after clearing is
                    // processed rather than skipped.
                    preDate = ""
                    withdrawBinding.tvPmoney.setText("0.00")
                    withdrawBinding.btnOutMoney.setEnabled(false)
                }
            }
        })
    }

    /**
     * The withdrawal never starts directly from the button; it always goes through the
     * signing-status check first.
     */
    private fun onOutMoneyClick(view: View) {
        checkSignStatus()
    }

    override fun initViews() {
        // The right title text opens the withdrawal list in onRightTextClick.
        setRightTextVisible(true, getString(R.string.withdraw_list))
        setRightTextColor(
            ContextCompat.getColor(
                this,
                R.color.tab_bar_blue
            )
        )
        dataBinding.btnOutMoney.onThrottledClick(click = { v -> onOutMoneyClick(v) })
        dataBinding.btnWithdarwWayZfb.setOnClickListener { v -> onZfbClick(v) }
        dataBinding.btnWithdrawWayBank.setOnClickListener { v -> onBankClick(v) }
    }

    override fun onRightTextClick() {
        super.onRightTextClick()
        startActivity(
            Intent(
                this,
                WithDrawListActivity::class.java
            )
        )
    }

    private fun onZfbClick(view: View) {
        openBindZfb()
    }

    private fun onBankClick(view: View?) {
        openBindBankCard()
    }

    /**
     * It is created as a property initializer because AndroidX requires launchers to be registered
     * before the activity is started. Only RESULT_OK reloads the bank info, which then reaches
     * showBankNumber through the observer.
     */
    private val bindBankLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        if (result.resultCode == RESULT_OK) {
            lifecycleScope.launchBlock {
                viewModel.loadBankInfo()
            }
        }
    }

    private fun openBindBankCard() {
        val intent = Intent(this, BindBankCardActivity::class.java)
        // The current bank info is passed so the binding screen can use it; the extra is left out
        // when none has loaded yet.
        val bankInfo: BindBankInfo? = viewModel.bankInfoLiveData.value
        if (bankInfo != null) {
            intent.putExtra("bank_info", bankInfo)
        }
        bindBankLauncher.launch(intent)
    }


    fun showProcedureFeeTip(config: WithdrawConfigBean) {
        try {
            // A minimum fee of zero or less hides the tip, and so does a value that BigDecimal
            // cannot parse, through the catch. Otherwise the tip shows the minimum fee.
            if (BigDecimal(config.withdrawProcedureFeeMin).compareTo(BigDecimal(0)) <= 0) {
                dataBinding.tvTip.visibility = View.GONE
            } else {
                dataBinding.tvTip.text =
                    "备注：提现手续费低于${config.withdrawProcedureFeeMin}元时，按${config.withdrawProcedureFeeMin}元计算"
                dataBinding.tvTip.visibility = View.VISIBLE
            }
        } catch (e: Exception) {
            dataBinding.tvTip.visibility = View.GONE
        }

    }


    private fun checkSignStatus() {
        // The view model hands back an untyped result, which is cast to a nullable
        // SignIngNoticeCheckBean before handling.
        viewModel.checkSigningNotice({ this.handleSignNotice(it as SignIngNoticeCheckBean?) })
    }

    private val signingNoticeLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            this.onSigningResult(
                result
            )
        }

    private fun onSigningResult(result: ActivityResult) {
        // The amount is read from the field when the notice screen returns, not when the button
        // was pressed.
        if (result.resultCode == RESULT_OK) {
            viewModel.withdrawMoney(dataBinding.etMoney.text.toString())
        }
    }

    private fun handleSignNotice(result: SignIngNoticeCheckBean?) {
        if (result == null) {
            return
        }

        // Flag -1 only shows a message, 1 withdraws immediately, and every other value opens the
        // notice screen with the check result as an extra.
        if (result.getSignFlag() == -1) {
            showMessage(0, "该用户尚未开户")
        } else if (result.getSignFlag() == 1) {
            viewModel.withdrawMoney(dataBinding.etMoney.text.toString())
        } else {
            val intent = Intent(this, SigningNoticeActivity::class.java)
            intent.putExtra("extra_notice_data", result)
            signingNoticeLauncher.launch(intent)
        }
    }


    private fun openBindZfb() {
        // Started without a result callback, so returning from it triggers no reload on this
        // screen.
        startActivity(Intent(this, BindZFBActivity::class.java))
    }
}
