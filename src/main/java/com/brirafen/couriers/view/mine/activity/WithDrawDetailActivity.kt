/*
 * Shows a single withdrawal record. initExtras reads orderId from the launching intent and asks
 * WithdrawDetailPresenter to load it; the presenter then calls showWithdrawDetail or onError on
 * this activity. Amounts are rounded half-up to two decimals before display, and the colour of the
 * status text depends on OrderStatus.
 */
package com.brirafen.couriers.view.mine.activity

import android.annotation.SuppressLint
import androidx.core.content.ContextCompat
import app.callback.AddressView
import app.callback.WithdrawView
import com.brirafen.courier.R
import com.brirafen.courier.databinding.ActivityWithdrawDetailBinding
import com.brirafen.couriers.bean.WithdrawInfoDetailBean
import com.brirafen.couriers.control.presenter.WithdrawDetailPresenter
import com.brirafen.couriers.utils.ToastUtils
import com.brirafen.couriers.view.base.BaseManyActivity
import java.math.BigDecimal

class WithDrawDetailActivity :BaseManyActivity<ActivityWithdrawDetailBinding,AddressView, WithdrawDetailPresenter>(),
    WithdrawView {
    override fun createPresenter(): WithdrawDetailPresenter {
        // The presenter is attached to this activity right after it is created, so its results
        // reach showWithdrawDetail and onError.
        val presenter =WithdrawDetailPresenter(this)
        presenter.attachView(this)
        return presenter
    }

    override fun createContentBinding(): ActivityWithdrawDetailBinding {
        return ActivityWithdrawDetailBinding.inflate(this.layoutInflater)
    }

    override fun getTitleText(): String? {
        return ""
    }

    override fun initExtras() {
        setStatusBarColor("#579CFC")
        contentBinding.tvBack.setOnClickListener { finish() }

        val orderId = intent.getStringExtra("orderId")
        // If orderId is missing, no request is made and the screen stays empty with no error
        // shown.
        orderId?.let { presenter!!.loadWithdrawDetail(it) }

    }

    @SuppressLint("SetTextI18n")
    override fun showWithdrawDetail(detail: WithdrawInfoDetailBean) {
        // setScale(2, ROUND_HALF_UP) turns 12.345 into 12.35 and pads 12 to 12.00.
        contentBinding.tvWithdrawAmount.text = detail.Amount.setScale(2, BigDecimal.ROUND_HALF_UP).toString()
        contentBinding.tvStatus.text = detail.OrderStatusName
        // The amount received is the withdrawal minus the fee, subtracted before rounding: 100.005
        // minus 0.6 gives 99.405, shown as ￥99.41.
        contentBinding.tvArrivalAmount.text = "￥"+detail.Amount.subtract(detail.ServiceFee).setScale(2,BigDecimal.ROUND_HALF_UP)
        contentBinding.tvServiceCharge.text = "￥"+detail.ServiceFee.setScale(2,BigDecimal.ROUND_HALF_UP)
        contentBinding.tvWithdrawType.text = detail.PayTypeName
        contentBinding.tvCreateTime.text = detail.CreateTime
        contentBinding.tvApplyOrderNo.text = detail.OrderId

        // 根据状态设置颜色
        when (detail.OrderStatus) {
            // Statuses 0 and 1 are blue and 3 and 4 are red; 2 and any other value use
            // text_color1.
            0,1 -> {
                contentBinding.tvStatus.setTextColor(ContextCompat.getColor(this,R.color.tab_bar_blue))
            }
            2 -> {
                contentBinding.tvStatus.setTextColor(ContextCompat.getColor(this,R.color.text_color1))
            }
            3,4 -> {
                contentBinding.tvStatus.setTextColor(ContextCompat.getColor(this,R.color.text_red))
            }
            else ->{
                contentBinding.tvStatus.setTextColor(ContextCompat.getColor(this,R.color.text_color1))
            }

        }
    }

    override fun onError(code: Int, message: String) {
        ToastUtils.showToastWithContext(this, message)
    }
}
