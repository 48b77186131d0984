/*
 * Shows a QR code built from the account and password saved in preferences. showQrCode reads both
 * values and stops with a toast if either is missing. Otherwise it passes them to buildQrContent,
 * which encrypts a timestamped JSON payload with CipherUtils and puts the result between dy$
 * markers; the result is drawn as a bitmap of size 300. The code runs once from initExtras and
 * again each time onRefreshQrcode fires, so every refresh carries a new time.
 */
package com.brirafen.couriers.view.user

import android.view.View
import android.widget.Toast
import com.brirafen.courier.R
import com.brirafen.courier.databinding.ActivityBoxScanLoginActivityBinding
import com.brirafen.couriers.utils.BitmapUtils
import com.brirafen.couriers.utils.PrefsUtils
import com.brirafen.couriers.view.base.BaseManyActivity
import crypto.CipherUtils
import org.json.JSONObject
import mvp.BasePresenter
import mvp.BaseView

class BoxScanLoginActivity : BaseManyActivity<ActivityBoxScanLoginActivityBinding, BaseView, BasePresenter<*, *>>() {
    private val AES_KEY = "YOUR_AES_KEY"
    override fun getTitleText(): String {
        return ""
    }


    override fun initExtras() {
        hideTitleLine()
        setStatusBarColor("#0081EB")
        setTitleBarColor("#0081EB", "#FFFFFF")
        contentBinding.ivBack.setOnClickListener {
            finish()
        }
        showQrCode()
    }

    /**
     * Returns false without touching the image when a credential is missing, so onRefreshQrcode
     * shows its success toast only when a new code was drawn.
     */
    private fun showQrCode(): Boolean {
        val userAccount = PrefsUtils.getString(this, "USER_ACCOUNT", "")
        val userPassword = PrefsUtils.getString(this, "USER_PASS", "")
        if (userAccount.isNullOrEmpty() || userPassword.isNullOrEmpty()) {
            Toast.makeText(this,getString(R.string.qrcode_is_over_time), Toast.LENGTH_SHORT).show()
            return false
        }
        val data = buildQrContent(userAccount, userPassword)
        contentBinding.ivQrcode.setImageBitmap(BitmapUtils.createQrCode(data, 300))
        return true
    }

    fun onRefreshQrcode(v: View) {
        if (showQrCode()) {
            Toast.makeText(this,getString(R.string.refresh_success), Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * dy$加密(json字符串数据)$dy
     * {"time":时间戳,"code":"101","data":{"id":智能柜账号,"pwd":"智能柜密码"}}
     */
    private fun buildQrContent(account: String, pwd: String): String {
        val json = JSONObject()
        // Seconds, not milliseconds: 5500 ms since the epoch becomes 5 by integer division.
        json.putOpt("time", System.currentTimeMillis() / 1000)
        json.putOpt("code", "101")
        val dataJson = JSONObject()
        dataJson.putOpt("id", account)
        dataJson.putOpt("pwd", pwd)
        json.putOpt("data", dataJson)
        // The closing marker escapes $ so Kotlin does not read $dy as a template; the opening
        // "dy$" needs no escape because its $ is followed by the quote.
        return "dy$" + CipherUtils.encrypt(AES_KEY, json.toString()) + "\$dy"
    }

    override fun createPresenter(): BasePresenter<*, *>? {
        return null
    }

    override fun createContentBinding(): ActivityBoxScanLoginActivityBinding {
        return ActivityBoxScanLoginActivityBinding.inflate(layoutInflater)
    }
}
