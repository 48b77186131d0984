/*
 * Dialog that shows the current number and collects a new one. On confirm, the input is trimmed
 * and checked with InputValidator.isMobile; only a passing value reaches the stored callback,
 * after which the dialog closes. Both listener interfaces are adapted into the same lambda, so
 * whichever setter ran last decides the callback.
 */
package dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.ViewGroup
import android.view.Window
import com.brirafen.courier.databinding.DialogModifyPhoneBinding
import com.brirafen.couriers.utils.InputValidator
import com.brirafen.couriers.utils.ToastUtils

/**
 * 修改收件人手机号弹窗: 显示当前手机号, 输入新号码确认后回调。
 */
class ModifyPhoneDialog(context: Context) : Dialog(context) {

    /** 确认修改的回调 */
    interface OnClickModifyPhoneListener {
        fun onPhoneConfirmed(phone: String)
    }

    /** 同上 (另一种写法) */
    interface ModifyPhoneListener {
        fun onConfirm(phone: String)
    }

    /**
     * Inflated at construction rather than in onCreate, so setPhone can write to the views before
     * the dialog is first shown.
     */
    private val binding = DialogModifyPhoneBinding.inflate(layoutInflater)
    private var onConfirm: ((String) -> Unit)? = null
    private var phone: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Has to come before setContentView; Android rejects window features requested after
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Width is 85% of the screen, for example 1080 px × 0.85 = 918 px, and height follows the
        // content.
        window?.setLayout(
            (context.resources.displayMetrics.widthPixels * 0.85f).toInt(),
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        binding.btnCancel.setOnClickListener { dismiss() }
        binding.btnModify.setOnClickListener {
            // Empty or null text becomes "", which fails isMobile, so the toast shows and the
            // callback is not called.
            val input = binding.etModifyPhone.text?.toString()?.trim() ?: ""
            if (!InputValidator.isMobile(input)) {
                ToastUtils.showToast(context, "手机号不正确")
                return@setOnClickListener
            }
            onConfirm?.invoke(input)
            dismiss()
        }
    }

    override fun show() {
        super.show()
        // Each show refreshes the current number and clears whatever was typed last time.
        binding.currentPhone.text = phone ?: ""
        binding.etModifyPhone.setText("")
    }

    fun setPhone(phone: String?) {
        this.phone = phone
        binding.currentPhone.text = phone ?: ""
    }

    fun setOnClickModifyPhoneListener(listener: OnClickModifyPhoneListener?) {
        // A null listener sets onConfirm to null, so a later confirm just closes the dialog.
        onConfirm = listener?.let { l -> { p: String -> l.onPhoneConfirmed(p) } }
    }

    fun setOnClickModifyPhoneListener(listener: ModifyPhoneListener?) {
        onConfirm = listener?.let { l -> { p: String -> l.onConfirm(p) } }
    }
}
