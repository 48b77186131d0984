/*
 * Shows a station meal package passed in by intent and takes the user through a confirm step, then
 * an SMS-verified payment, then a success panel. initViews reads the intent extras into the view
 * model and fills the labels. observeViewModel reacts to the code-sent and payment results and
 * feeds paged usage places into the list. The view model's mealStationId and mealInfo must be set
 * in initViews before any click handler reads them. countDown is shared between the code-sent
 * observer and the TimeHander that drives the resend button.
 */
package com.brirafen.couriers.view.work.activity.meal.buy

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Handler
import android.os.Message
import android.text.Html
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brirafen.courier.MyApplication
import com.brirafen.courier.R
import com.brirafen.courier.databinding.ActivityBuymealBinding
import com.brirafen.couriers.bean.StationMealBean
import com.brirafen.couriers.utils.InputValidator
import com.brirafen.couriers.utils.NumberFormatUtils
import com.brirafen.couriers.utils.ToastUtils
import com.brirafen.couriers.utils.clickWithDebounce
import com.brirafen.couriers.utils.expand.launchInLifeScope
import com.brirafen.couriers.utils.expand.launchInLifeScopeSafe
import com.brirafen.couriers.view.base.mvvm.BaseManyMVVMActivity
import com.brirafen.couriers.widget.dialog.LoadingDialog
import com.google.gson.Gson
import store.UserInfoStore
import java.math.BigDecimal

/* 购买套餐 */
@SuppressLint("SetTextI18n")
class BuyMealPackageActivity :
    BaseManyMVVMActivity<BuyMealViewModel, ActivityBuymealBinding>(){

    override fun getTitleText(): String = "套餐购买"

    override fun onRightTextClick() {

    }

    private var timeHandler: TimeHander? = null
    private var loadingDialog: LoadingDialog? = null

    val pagingAdapter = MealScopePagingAdapter()

    /**
     * While true, the first buy press only reveals the payment section. It is never set back, so
     * every later press attempts payment.
     */
    private var confirmStep = true

    override fun observeViewModel() {
        super.observeViewModel()
        viewModel.codeResult.observe(this) {
            lifecycleScope.launchInLifeScope {
                ToastUtils.showText("已发送短信")
                // The handler started ticking when the button was pressed, so this puts the
                // remaining count back to 60 from the moment the send result arrives.
                countDown = 60
            }
        }

        viewModel.payResult.observe(this) {
            if (it) {
                this.setResult(Activity.RESULT_OK)
                // Updates the cached balance locally instead of refetching it. For example, a
                // formatted balance of 100.00 minus a TotalPrice of 30 is saved as 70.00. Any
                // parse failure or null price leaves the cached user info unchanged.
                val myInfo = MyApplication.getInstance().userInfo
                val mcurFunds = NumberFormatUtils.formatFloatString(MyApplication.getInstance().userInfo?.funds)
                if (myInfo != null) {
                    try {
                        val myFounds = BigDecimal(mcurFunds)
                        val subtract = myFounds.subtract(BigDecimal.valueOf(viewModel.mealInfo.TotalPrice!!.toDouble()))
                        myInfo.funds = subtract.toString()
                        MyApplication.getInstance().userInfo = myInfo
                        UserInfoStore.save(myInfo)
                    } catch (_: Exception) { }
                }

                // Hides every purchase section and leaves only the success panel visible.
                lifecycleScope.launchInLifeScopeSafe {
                    dataBinding.llPay.visibility = View.GONE
                    dataBinding.llPayway.visibility = View.GONE
                    dataBinding.llUsePlace.visibility = View.GONE
                    dataBinding.llPackageinfo.visibility = View.GONE
                    dataBinding.llSuccess.visibility = View.VISIBLE
                }
            }
        }

        // Collects the paged usage places only while the activity is at least started, and hands
        // each page set to the adapter.
        lifecycleScope.launchWhenStarted {
            viewModel.requestUseSpaceForFlow()
                .collect { items ->
                    pagingAdapter.submitData(items)
                }
        }
    }

    override fun initViews() {
        // If the station id is missing or the JSON does not parse, the activity finishes and
        // returns before any label reads mealInfo.
        try {
            val getStationId = intent.getStringExtra("mealStationId")
            viewModel.mealStationId = getStationId!!
            val strData = intent.getStringExtra("mealInfo")
            viewModel.mealInfo = Gson().fromJson(strData, StationMealBean::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
            showMessage(0, "套餐信息错误")
            finish()
            return
        }

        dataBinding.tvMealName.text = "套餐名称：  ${viewModel.mealInfo.Name}"
        dataBinding.tvMealCount.text = "套餐数量：  ${viewModel.mealInfo.Num}次"
        dataBinding.tvMealAmount.text = "套餐价格：  ${viewModel.mealInfo.TotalPrice}元"
        dataBinding.tvMealPrice.text = "预计单价：  ${viewModel.mealInfo.Price}元/次"
        // When ValidDay is set it shows as days, otherwise the text falls back to ValidMonth in
        // months.
        dataBinding.tvMealTime.text = "有  效  期：  ${ viewModel.mealInfo.ValidDay?.let { StringBuilder().append(it).append("天") }
                ?: StringBuilder().append(viewModel.mealInfo.ValidMonth).append(" 个月") }"
        dataBinding.tvBuyamount.text = "总价格：   ¥ ${viewModel.mealInfo.TotalPrice}"
        dataBinding.tvMealBoxtype.text = "格口类型：  ${viewModel.mealInfo.BusinessScopeDescription}"
        dataBinding.tvUserphone.text = "手  机  号：  ${InputValidator.maskMiddle(MyApplication.getInstance().userInfo?.accountMobile, 3, 4)}"
        val funds = NumberFormatUtils.formatFloatString(MyApplication.getInstance().userInfo?.funds)
        // The tip is shown only when a formatted balance exists. If the price comparison throws,
        // the tip stays hidden.
        if (funds.isNotEmpty()) {
            dataBinding.cbFunds.text = "余额($funds)"
            try {
                if (funds.toDouble() < viewModel.mealInfo.TotalPrice!!.toDouble()) {
                    // The "余额不足" wording here is also the signal that onRequestCodeClick reads to
                    // block code requests.
                    dataBinding.tvFoundtip.text = Html.fromHtml("温馨提示：  当前账户余额：$funds 元，<font color = red>余额不足，请先充值后再进行购买!</font color>")
                    dataBinding.tvFoundtip.visibility = View.VISIBLE
                } else {
                    dataBinding.tvFoundtip.text = Html.fromHtml("温馨提示：  <font color = red>您所选购的套餐，资金将直接支付给快递柜实际运营者。对于后续可能产生的任何纠纷或问题，平台方将不承担直接责任。如有疑问，联系柜机客服电话。</font color>")
                    dataBinding.tvFoundtip.visibility = View.VISIBLE
                }
            } catch (_: Exception) {
            }
        }

        dataBinding.rvUseplace.layoutManager = LinearLayoutManager(this).apply { orientation = RecyclerView.VERTICAL }
        dataBinding.rvUseplace.adapter = pagingAdapter

        // Debounced at 1000 ms so that a double tap does not run both steps, or send two codes, in
        // a row.
        dataBinding.btnBuymeal.clickWithDebounce(1000L) { this.onBuyClick(it) }
        dataBinding.btnRequestcode.clickWithDebounce(1000L) { this.onRequestCodeClick(it) }

        dataBinding.btnEndpay.setOnClickListener { this.onEndPayClick(it) }
    }

    private fun onBuyClick(view: View){
        if (confirmStep) {
            confirmStep = false
            dataBinding.llUsePlace.visibility = View.GONE
            dataBinding.llPayway.visibility = View.VISIBLE
            dataBinding.btnBuymeal.text = "支付"
        } else {
            // The second press needs a non-blank verification code before it calls payment.
            val checkcode = dataBinding.etCheckcode.text.toString()
            if (InputValidator.isBlank(checkcode)) {
                ToastUtils.showTextWithContext(activityContext, getString(R.string.please_input_verification_code))
            } else {
                viewModel.payForPackage(viewModel.mealStationId, viewModel.mealInfo.Id.toString(), checkcode)
            }
        }
    }

    private fun onRequestCodeClick(view: View){
        // Insufficient balance is read back from the tip text rather than recomputed, so changing
        // the wording in initViews changes this check.
        val text = dataBinding.tvFoundtip.text.toString()
        if (text.contains("余额不足")) {
            showMessage(0, "余额不足, 无法获取验证码")
        } else {
            // The countdown starts before the request is sent, whatever the request's result turns
            // out to be.
            startCountDown()
            val accountMobile = MyApplication.getInstance().userInfo?.accountMobile ?: ""
            viewModel.sendCheckCode(accountMobile+"")
        }
    }

    private fun onEndPayClick(view: View){
        finish()
    }

    var countDown: Int = 60
    private fun startCountDown() {
        // Creates a single handler and reuses it on every press.
        timeHandler ?: run {
            timeHandler = TimeHander()
        }
        timeHandler?.sendEmptyMessage(1)
    }

    /**
     * Message 1 decrements the count, updates the disabled button and posts itself again one
     * second later. Starting from 60, the button shows 59 down to 0 over 60 ticks, and then
     * message 2 arrives a second later. Message 2 resets the count and re-enables the button.
     */
    inner class TimeHander: Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                1 -> {
                    countDown--
                    lifecycleScope.launchInLifeScope {
                        dataBinding.btnRequestcode.isEnabled = false
                        dataBinding.btnRequestcode.text = String.format(getString(R.string.sms_code_down_time), countDown)
                        dataBinding.btnRequestcode.background = resources.getDrawable(R.drawable.gray_gradient_shape)
                    }
                    // Reads the field rather than this, so once onDestroy nulls it no further tick
                    // is scheduled.
                    timeHandler?.let {
                        if (countDown == 0) it.sendEmptyMessageDelayed(2, 1000)
                        else it.sendEmptyMessageDelayed(1, 1000)
                    }
                }
                2 -> {
                    countDown = 60
                    lifecycleScope.launchInLifeScope {
                        dataBinding.btnRequestcode.isEnabled = true
                        dataBinding.btnRequestcode.text = getString(R.string.send_again)
                        dataBinding.btnRequestcode.background = resources.getDrawable(R.drawable.blue_gradient_shape)
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        // Drops pending ticks so that no message touches the views after destruction.
        timeHandler?.removeCallbacksAndMessages(null)
        timeHandler = null
        super.onDestroy()
    }

    override fun showToast(message: String) {
        ToastUtils.showText(message)
    }

    override fun showLoading(content: String?) {
        // The dialog is created lazily once, cannot be cancelled, and is reused. The content
        // argument is not used.
        if (null == loadingDialog) {
            loadingDialog = LoadingDialog(activityContext)
            loadingDialog!!.setCancelable(false)
        }
        loadingDialog!!.show()
    }

    override fun hideLoading() {
        // Dismisses only a dialog that exists and is currently showing, so calling this before
        // showLoading does nothing.
        if (null != loadingDialog && loadingDialog!!.isShowing) {
            loadingDialog!!.dismiss()
        }
    }
}
