/*
 * Shows a commitment document passed in as a Serializable extra and lets the user sign it through
 * WithdrawViewModel.signAgreement. Only an unsigned notice (signFlag 0) is rendered; otherwise the
 * page closes at once. formatNoticeHtml simplifies the HTML body before HtmlCompat renders it.
 * promiseType switches the header fields between a masked personal ID layout and a company
 * credit-code layout. The confirm button stays disabled until the agree box is checked, and a true
 * sign result returns RESULT_OK to the caller.
 */
package com.brirafen.couriers.view.mine.activity.withdraw

import android.app.Activity
import android.os.Build
import androidx.core.text.HtmlCompat
import com.brirafen.courier.databinding.ActivitySigningNoticeBinding
import com.brirafen.couriers.bean.SignIngNoticeCheckBean
import com.brirafen.couriers.utils.setThrottledClickListener
import com.brirafen.couriers.view.base.mvvm.BaseManyMVVMActivity
import kotlin.text.Regex

/**
 * 签约确认页面
 */
class SigningNoticeActivity : BaseManyMVVMActivity<WithdrawViewModel, ActivitySigningNoticeBinding>() {

    companion object {
        /**
         * Intent key under which the caller must put a SignIngNoticeCheckBean.
         */
        private const val EXTRA_NOTICE_DATA = "extra_notice_data"
    }

    private var noticeData: SignIngNoticeCheckBean? = null

    override fun getTitleText(): String = "收入自主申报承诺书"

    override fun initExtraViews() {
        // API 33 and later use the typed overload. Older versions fall back to the untyped call
        // with an as? cast, which yields null for a missing or mismatched extra.
        noticeData = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getSerializableExtra(EXTRA_NOTICE_DATA, SignIngNoticeCheckBean::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getSerializableExtra(EXTRA_NOTICE_DATA) as? SignIngNoticeCheckBean
        }
        // A missing extra or any signFlag other than 0 finishes the activity. The let block ends
        // in a Unit call, so the run branch is reached only in those cases.
        noticeData?.takeIf { it.signFlag == 0 }?.let { data ->
            showContent(data.content)
            populateNotice(data)
        } ?: run {
            finish()
        }
    }

    override fun initViews() {
        // The button starts disabled and then follows the checkbox, so signing needs explicit
        // agreement.
        dataBinding.btnConfirm.isEnabled = false

        dataBinding.cbAgree.setOnCheckedChangeListener { _, isChecked ->
            dataBinding.btnConfirm.isEnabled = isChecked
        }

        dataBinding.btnConfirm.setThrottledClickListener {
            confirmSign()
        }
    }

    /**
     * 填充协议信息（平台名称、身份证号、签署版本、提示文案）
     */
    private fun populateNotice(data: SignIngNoticeCheckBean) {
        dataBinding.tvPlatformName.text = data.certOwner ?: ""
        // promiseType 1 shows a masked ID number. Every other value shows the full number under
        // the company labels.
        if (data.promiseType == 1) {
            dataBinding.tvTips.text = "根据相关法规，需要您签署此承诺书"
            dataBinding.tvCertNumber.text = maskCertNumber(data.certNumber)
            dataBinding.tvCertNumberLabel.text = "身份证号"
            dataBinding.tvPlatformLabel.text = "运营商名称"
        } else {
            dataBinding.tvTips.text = "根据《电子商务法》相关规定，您需签署《收入自主申报承诺书》后方可提现"
            dataBinding.tvPlatformLabel.text = "企业名称"
            dataBinding.tvCertNumberLabel.text = "统一社会信用代码"
            dataBinding.tvCertNumber.text = data.certNumber
        }
        dataBinding.tvSignVersion.text = data.signVersion ?: ""
    }

    /**
     * 脱敏证件号：保留前3后4
     */
    private fun maskCertNumber(cert: String?): String {
        if (cert.isNullOrEmpty()) return ""
        // Strings of 7 characters or fewer are returned unmasked, because keeping 3 and 4
        // characters leaves nothing to hide.
        if (cert.length <= 7) return cert
        // Example: an 18-character number keeps its first 3 and last 4 characters, with 11
        // asterisks between them.
        return cert.substring(0, 3) + "*".repeat(cert.length - 7) + cert.substring(cert.length - 4)
    }

    /**
     * 格式化协议内容：将标题、段落标签转为简单样式，并移除内联样式。
     */
    private fun formatNoticeHtml(html: String): String {
        // The heading patterns use non-greedy .*? without DOTALL. A heading is converted only when
        // its opening and closing tags are on one line, and it ends at the first closing tag.
        // Example: <h3 class="a">Terms</h3> becomes <br/><b>Terms</b><br/>. Only bare <p> tags are
        // removed, while every </p> becomes a line break.
        var result = html
        // h2 标题：转为居中加粗加大
        result = Regex("<h2[^>]*>(.*?)</h2>").replace(result,"<br/><center><b><big><big>$1</big></big></b></center><br/>")
        // h3 小标题：转为加粗文本换行
        result = Regex("<h3[^>]*>(.*?)</h3>").replace(result,"<br/><b>$1</b><br/>")
        // <p> 标签转为普通文本换行
        result = result.replace("<p>", "").replace("</p>", "<br/>")
        // 移除所有内联 style 属性
        result = Regex(" style=\"[^\"]*\"").replace(result,"")
        return result
    }

    /**
     * 展示协议正文
     */
    private fun showContent(htmlText: String?) {
        // Null or empty content leaves tvContent as it is.
        if (htmlText.isNullOrEmpty()) return
        val formatted = formatNoticeHtml(htmlText)
        // FROM_HTML_MODE_COMPACT separates block elements with single line breaks.
        val spanned = HtmlCompat.fromHtml(formatted, HtmlCompat.FROM_HTML_MODE_COMPACT)
        dataBinding.tvContent.text = spanned
    }

    /**
     * 提交签约确认
     */
    private fun confirmSign() {
        viewModel.signAgreement { success ->
            handleSignResult(success)
        }
    }

    /**
     * 处理签约结果
     */
    private fun handleSignResult(success: Any?) {
        // A false result leaves the page open so the user can try again.
        if (success as Boolean) {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }
}
