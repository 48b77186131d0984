/*
 * Shows a consent dialog that cannot be cancelled, built from dialog_permissions. Its text turns
 * the bracketed 用户协议 and 隐私政策 titles into links that open WebViewActivity with the matching
 * agreement URL. onCreate inflates the layout, sizes the window to four fifths of the screen
 * width, and wires the two buttons to the listener's onCancel and onConfirm. It then calls
 * linkifyContent on the text the layout supplies. The listener is read only at click time, so
 * setListener may be called before or after show.
 */
package com.brirafen.couriers.weight.dialog

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import com.brirafen.courier.R
import com.brirafen.couriers.utils.AgreementUrls
import com.brirafen.couriers.utils.DisplayUtils
import com.brirafen.couriers.view.user.WebViewActivity
import com.brirafen.couriers.weight.dialog.MsgDialog.OnMsgClickListener

class PermissionDialog : Dialog {

    private var cancelButton: TextView? = null
    private var enterButton: TextView? = null
    private var contentView: TextView? = null

    /**
     * Reuses MsgDialog's click interface, and while it is null, button taps do nothing.
     */
    private var listener: OnMsgClickListener? = null

    constructor(context: Context) : super(context, R.style.Dialog)

    private fun onCancelClick(v: View) {
        listener?.onCancel()
    }

    private fun onEnterClick(v: View) {
        listener?.onConfirm()
    }

    /**
     * Links both the first and the last occurrence of each title, so a text that names each
     * agreement twice gets clickable links in both places. It reads contentView's current text, so
     * it is meaningful only after onCreate has bound tv_content. Both titles must be present,
     * because their indexOf results are used directly as span starts.
     */
    fun linkifyContent() {
        val contentText = contentView?.text.toString()
        val serviceAgreementStart = contentText.indexOf("《用户协议》")
        val serviceAgreementEnd = serviceAgreementStart + "《用户协议》".length
        val privacyPolicyStart = contentText.indexOf("《隐私政策》")
        val privacyPolicyEnd = privacyPolicyStart + "《隐私政策》".length

        val lastServiceAgreementStart = contentText.lastIndexOf("《用户协议》")
        val lastServiceAgreementEnd = lastServiceAgreementStart + "《用户协议》".length
        val lastPrivacyPolicyStart = contentText.lastIndexOf("《隐私政策》")
        val lastPrivacyPolicyEnd = lastPrivacyPolicyStart + "《隐私政策》".length

        // For "请阅读《用户协议》和《隐私政策》" each bracketed title is 6 characters long, so the service span
        // covers 3..9 and the privacy span covers 10..16. With a single occurrence, lastIndexOf
        // yields the same ranges.
        val spannableString = SpannableString(contentText)

        // 用户协议
        var serviceAgreementSpan: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                // 这里处理用户协议的点击事件
                val intent = Intent(context, WebViewActivity::class.java)
                // WebViewActivity receives the URL under link and web_type 0, the same pair that
                // lastServiceAgreementSpan sends, so both service links open the same page.
                intent.putExtra("link", AgreementUrls.getServiceAgreementUrl())
                intent.putExtra("web_type", 0)
                context.startActivity(intent)
            }
        }
        spannableString.setSpan(
            serviceAgreementSpan,
            contentText.indexOf("《用户协议》"),
            serviceAgreementEnd,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // 隐私政策
        val privacyPolicySpan: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                // 这里处理隐私政策的点击事件
                val intent = Intent(context, WebViewActivity::class.java)
                // Privacy links send the privacy URL with web_type 5, matching
                // lastPrivacyPolicySpan.
                intent.putExtra("link", AgreementUrls.getPrivacyPolicyUrl())
                intent.putExtra("web_type", 5)
                context.startActivity(intent)
            }
        }
        spannableString.setSpan(
            privacyPolicySpan,
            contentText.indexOf("《隐私政策》"),
            privacyPolicyEnd,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // 设置最后一个点击项的点击监听
        val lastServiceAgreementSpan: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                // 这里是最后一个点击项的点击事件处理逻辑
                val intent = Intent(context, WebViewActivity::class.java)
                intent.putExtra("link", AgreementUrls.getServiceAgreementUrl())
                intent.putExtra("web_type", 0)
                context.startActivity(intent)
            }
        }
        spannableString.setSpan(
            lastServiceAgreementSpan,
            contentText.lastIndexOf("《用户协议》"),
            lastServiceAgreementEnd,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        val lastPrivacyPolicySpan: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                // 这里是最后一个点击项的点击事件处理逻辑
                val intent = Intent(context, WebViewActivity::class.java)
                intent.putExtra("link", AgreementUrls.getPrivacyPolicyUrl())
                intent.putExtra("web_type", 5)
                context.startActivity(intent)
            }
        }
        spannableString.setSpan(
            lastPrivacyPolicySpan,
            contentText.lastIndexOf("《隐私政策》"),
            lastPrivacyPolicyEnd,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // LinkMovementMethod routes touches on the text to the ClickableSpans. Without it the
        // spans would be drawn, but onClick would never fire.
        contentView?.movementMethod = LinkMovementMethod.getInstance()
        contentView?.text = spannableString

    }

    fun setListener(listener: OnMsgClickListener?) {
        this.listener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_permissions)

        val params = window!!.attributes
        // Four fifths of the screen width with integer division, for example 864 px on a 1080 px
        // screen.
        params.width = DisplayUtils.getScreenWidth(context) * 4 / 5
        window?.setAttributes(params)

        cancelButton = findViewById(R.id.dialog_msg_cancel)
        enterButton = findViewById(R.id.dialog_msg_enter)
        contentView = findViewById(R.id.tv_content)

        // Back presses and outside taps cannot close the dialog. The buttons only notify the
        // listener, so dismissing the dialog is up to the listener.
        setCancelable(false)

        cancelButton!!.setOnClickListener(this::onCancelClick)
        enterButton?.setOnClickListener(this::onEnterClick)

        // Runs after tv_content is bound, so the spans wrap the text that came from the layout.
        linkifyContent()
    }
}
