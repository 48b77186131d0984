/*
 * Shows the real-name details of a shipment's sender, looked up by the order id passed in the
 * intent, and lets the courier reveal or copy them. initExtras reads the order id and phone from
 * the intent, wires the clicks and starts the presenter query; showRealNameDetails stores the
 * returned name and both ID forms in fields that onClick later reads. Until those fields are
 * filled, copying only shows a failure toast and tapping the ID line changes nothing but the phone
 * line.
 */
package com.brirafen.couriers.view.work.activity.realname

import android.annotation.SuppressLint
import android.view.View
import com.brirafen.courier.R
import com.brirafen.courier.databinding.ActivityRealNameDetailsBinding
import com.brirafen.couriers.bean.RealNameDetailsBean
import com.brirafen.couriers.utils.ClipboardUtils as ClipboardHelper
import com.brirafen.couriers.utils.FrameSizer
import com.brirafen.couriers.utils.LogUtils3
import com.brirafen.couriers.utils.ToastUtils
import com.brirafen.couriers.utils.expand.maskPhoneNumber
import com.brirafen.couriers.view.base.BaseManyActivity
import realname.RealNamePresenter
import realname.RealNameView

class RealNameDetailsActivity : BaseManyActivity<ActivityRealNameDetailsBinding, RealNameView, RealNamePresenter>(),
    RealNameView, View.OnClickListener {

    /**
     * Name, full ID number and masked ID number are filled by showRealNameDetails, the phone by
     * initExtras, and all are read later by onClick.
     */
    private var certName: String? = null
    private var certNo: String? = null
    private var hideCertNo: String? = null
    private var certHidden = false
    private var postOrderId: String? = null
    private var phone: String? = null

    override fun createPresenter(): RealNamePresenter {
        return RealNamePresenter(mContext)
    }

    override fun createContentBinding(): ActivityRealNameDetailsBinding {
        return ActivityRealNameDetailsBinding.inflate(layoutInflater)
    }


    override fun showRealNameDetails(bean: RealNameDetailsBean?) {
        // Inside run the bare names refer to the bean, so the activity fields are written through
        // the labelled this; the ID line is updated only when both ID forms are present.
        bean?.run {
            if (certName != null) {
                this@RealNameDetailsActivity.certName = certName
                contentBinding.tvRealName.text = "${getString(R.string.name)}：${certName}"
            }
            if (certNo != null && hideCertNo != null) {
                this@RealNameDetailsActivity.certNo = certNo
                this@RealNameDetailsActivity.hideCertNo = hideCertNo
                contentBinding.tvIDCard.text = "${getString(R.string.idCardNo)}：${hideCertNo}"
            }
            // The phone comes from the intent, not the bean, and is shown masked.
            this@RealNameDetailsActivity.phone?.let {
                contentBinding.tvCreMobile.text = "${getString(R.string.phone_number_label)}${it.maskPhoneNumber()}"
            }
        }
    }

    override fun getTitleText(): String {
        return "寄件用户实名信息"
    }

    override fun initExtras() {
        hideTitleLine()
        setTitleBarColor("#388AF9", "#FFFFFF")
        setStatusBarColor("#388AF9")
        if (intent.hasExtra("PostOrderId")) {
            postOrderId = intent.getStringExtra("PostOrderId")
        }
        phone = intent.getStringExtra("phone")
        // An empty extra is turned into null so later code only has to check for null.
        if (phone == "") phone = null
        LogUtils3.debugTagged("", "拿到数据：" + postOrderId + "  , " + phone)
        FrameSizer.getInstance(mContext)
            .setHeight(contentBinding.frameLayout, (FrameSizer.getInstance(mContext).screenHeight / 1.95).toInt())
        contentBinding.run {
            tvCopy.setOnClickListener(this@RealNameDetailsActivity)
            tvIDCard.setOnClickListener(this@RealNameDetailsActivity)
        }
        presenter.queryRealName(postOrderId!!)
    }


    @SuppressLint("SetTextI18n")
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.tvCopy -> {
                // Copying needs both the name and the full ID number, so it fails until details
                // have arrived; the phone is appended only when one was passed in.
                if (certName != null && certNo != null) {
                    if (phone != null)
                        ClipboardHelper.getInstance()
                            .copyText(mContext, "$certName  $certNo $phone ")
                    else ClipboardHelper.getInstance()
                        .copyText(mContext, "$certName  $certNo ")

                } else {
                    ToastUtils.showToast("复制失败")
                }
            }
            R.id.tvIDCard -> {
                hideCertNo?.run {
                    certNo?.run {
                        // While certHidden is false the masked number is on screen, so the tap
                        // shows the full number and marks the line selected; the next tap restores
                        // the masked text.
                        if (certHidden) {
                            contentBinding.tvIDCard.isSelected = false
                            contentBinding.tvIDCard.text = "${getString(R.string.idCardNo)}：${this@RealNameDetailsActivity.hideCertNo}"
                        } else {
                            contentBinding.tvIDCard.isSelected = true
                            contentBinding.tvIDCard.text = "${getString(R.string.idCardNo)}：${this}"
                        }
                        certHidden = !certHidden
                    }
                }
                // The same tap also toggles the phone line, whatever the ID fields hold.
                phone?.run {
                    val mobile = contentBinding.tvCreMobile.text
                    // An asterisk in the current label is taken as the masked form, so the full
                    // number replaces it; otherwise the number is masked again.
                    if (mobile.contains("*")) {
                        contentBinding.tvCreMobile.text = "${getString(R.string.phone_number_label)}${this}"
                    } else {
                        contentBinding.tvCreMobile.text = "${getString(R.string.phone_number_label)}${this.maskPhoneNumber()}"
                    }
                }
            }
        }
    }
}
