/*
 * Dialog whose title and body are written straight into the bound views by the setters; its single
 * button only dismisses. setShowClose switches between closing with that button and closing by
 * touching outside.
 */
package dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.Window
import com.brirafen.courier.databinding.DialogBoxTipBinding

/**
 * 价格说明弹窗: 标题、内容, 可选显示"关闭"按钮。
 */
class PriceTipDialog(context: Context) : Dialog(context) {

    private val binding = DialogBoxTipBinding.inflate(layoutInflater)

    /**
     * The binding is inflated before init runs, so the click handler is in place before onCreate
     * and before any show.
     */
    init {
        binding.btnConfirm.setOnClickListener { dismiss() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // 85% of the screen width, for example 720 px × 0.85 = 612 px.
        window?.setLayout(
            (context.resources.displayMetrics.widthPixels * 0.85f).toInt(),
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    fun setTitleText(title: String?) {
        // A null title is shown as empty text rather than the string "null".
        binding.tvTitle.text = title ?: ""
    }

    fun setContentText(content: String?) {
        binding.tvMessage.text = content ?: ""
    }

    /** 是否显示关闭按钮; 不显示时点外面或返回键关闭 */
    fun setShowClose(show: Boolean) {
        binding.btnConfirm.visibility = if (show) View.VISIBLE else View.GONE
        // The two settings are opposite: with the button hidden, a touch outside closes the
        // dialog; with it shown, outside touches are ignored.
        setCanceledOnTouchOutside(!show)
    }
}
