/*
 * Centered dialog fragment for unbinding a bank card, optionally guarded by a verification code.
 * newInstance stores checkState in the arguments, and onCreateView reads it back, showing the code
 * input only when it equals 3. The host's OnUnBindActionListener receives Get Code and Confirm
 * taps. A Get Code tap only calls onGetCode; the 60-second countdown starts only when
 * startCountdown is called. The binding exists from onCreateView to onDestroyView, where pending
 * countdown ticks are removed.
 */
package com.brirafen.couriers.widget.dialog

import android.app.Dialog
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import com.brirafen.courier.databinding.DialogUnBindBankCardBinding
import com.brirafen.couriers.utils.ToastUtils
import com.brirafen.couriers.utils.setThrottledClickListener

class UnBindBankCardDialog : DialogFragment() {
    private var _binding: DialogUnBindBankCardBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that span throws.
     */
    private val binding get() = _binding!!
    private var checkState = 0
    private val totalSeconds = 60
    private var remainingSeconds = 0
    /**
     * Bound to the main looper so countdown ticks update the button on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    private val countdownRunnable = CountdownRunnable()

    private var listener: OnUnBindActionListener? = null

    companion object {
        fun newInstance(checkState: Int): UnBindBankCardDialog {
            val args = Bundle()
            args.putInt("checkState", checkState)
            val fragment = UnBindBankCardDialog()
            fragment.arguments = args
            return fragment
        }
    }

    interface OnUnBindActionListener {
        fun onGetCode(dialog: UnBindBankCardDialog)
        fun onConfirm(dialog: UnBindBankCardDialog, code: String)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = DialogUnBindBankCardBinding.inflate(inflater, container, false)
        // If the arguments are missing, checkState stays 0 and the code row keeps its layout
        // visibility.
        arguments?.run {
            checkState = getInt("checkState", 0)
            binding.llInputCode.visibility = if (checkState == 3) View.VISIBLE else View.GONE
        }
        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Back press and outside touches cannot close the dialog; it closes through Cancel or a
        // dismiss() call.
        isCancelable = false
        bindClickListeners()
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            // Sets the window to 85% of the screen width; for example, a 1080 px wide screen gives
            // 918 px.
            val width = (context.resources.displayMetrics.widthPixels * 0.85).toInt()
            setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
            setBackgroundDrawableResource(android.R.color.transparent)
            setGravity(Gravity.CENTER)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Opens the keyboard when the dialog appears and resizes the window around it, so the
        // input stays visible.
        dialog.window?.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE or
                    WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        )
        return dialog
    }


    private fun bindClickListeners() {
        binding.btnGetCode.setThrottledClickListener {
            listener?.onGetCode(this)
        }
        binding.btnCancel.setThrottledClickListener {
            dismiss()
        }
        binding.btnConfirm.setThrottledClickListener {
            val code = binding.etCode.text.toString().trim()
            // The empty check applies only when checkState is 3. For any other value, Confirm
            // forwards an empty string.
            if (code.isEmpty() && checkState == 3) {
                ToastUtils.showText("请输入验证码")
                return@setThrottledClickListener
            }
            // Confirm does not dismiss the dialog; closing it is left to the listener.
            listener?.onConfirm(this, code)
        }
    }

    fun setListener(listener: OnUnBindActionListener?) {
        this.listener = listener
    }

    /**
     * 启动倒计时 获取验证码
     */
    fun startCountdown() {
        // Shows 60 right away. The runnable is posted without delay and decrements first, so the
        // label switches to "59s" almost at once and then drops by one each second. The button is
        // re-enabled after about 59 seconds.
        remainingSeconds = totalSeconds
        binding.btnGetCode.isEnabled = false
        binding.btnGetCode.text = "${remainingSeconds}s后重新获取"
        handler.post(countdownRunnable)
    }

    /**
     * Each tick decrements the counter. While it is above 0 the tick reschedules itself one second
     * later; at 0 it restores the label and re-enables the button.
     */
    inner class CountdownRunnable : Runnable {
        override fun run() {
            remainingSeconds--
            if (remainingSeconds > 0) {
                binding.btnGetCode.text = "${remainingSeconds}s"
                handler.postDelayed(this, 1000)
            } else {
                binding.btnGetCode.text = "获取验证码"
                binding.btnGetCode.isEnabled = true
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pending ticks are removed before the binding is cleared, because a later tick would read
        // the null binding and throw.
        handler.removeCallbacks(countdownRunnable)
        _binding = null
    }
}
