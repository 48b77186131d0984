/*
 * Offers a choice of two auth methods in an AlertDialog built from a custom layout, and reports
 * the choice through OnAuthMethodSelectedListener. onCreateDialog wires each of three clickable
 * views to call the listener first and then dismiss the dialog. onStart later resizes the window.
 * The listener must be set with setOnAuthMethodSelectedListener after newInstance; until then,
 * clicks only dismiss.
 */
package com.brirafen.couriers.widget.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.brirafen.courier.R

class AuthMethodDialogFragment : DialogFragment() {

    /**
     * This is a plain field that is not saved in arguments or state, so a recreated fragment
     * starts with null here.
     */
    private var listener: OnAuthMethodSelectedListener? = null

    interface OnAuthMethodSelectedListener {
        fun onAlipay()
        fun onAppAuth()
        fun onCancel()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(requireContext())
        val inflater = requireActivity().layoutInflater
        val view = inflater.inflate(R.layout.dialog_auth_method_alert, null)
        builder.setView(view)

        val alertDialog = builder.create()

        // 支付宝认证
        view.findViewById<LinearLayout>(R.id.btnAlipay)?.setOnClickListener {
            listener?.onAlipay()
            alertDialog.dismiss()
        }

        // APP认证
        view.findViewById<LinearLayout>(R.id.btnAppAuth)?.setOnClickListener {
            listener?.onAppAuth()
            alertDialog.dismiss()
        }

        // 取消按钮
        view.findViewById<TextView>(R.id.btnCancel)?.setOnClickListener {
            listener?.onCancel()
            alertDialog.dismiss()
        }

        return alertDialog
    }

    override fun onStart() {
        super.onStart()
        // 设置对话框宽度为屏幕宽度的90%
        dialog?.window?.let { window ->
            val displayMetrics = resources.displayMetrics
            // This is 90% of the screen width in pixels, truncated: a 1080 px wide screen gives
            // 972.
            val width = (displayMetrics.widthPixels * 0.9).toInt()
            window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
            // Clears the window's default background so the custom layout's own drawing shows at
            // the set width.
            window.setBackgroundDrawableResource(android.R.color.transparent)
        }
    }

    fun setOnAuthMethodSelectedListener(listener: OnAuthMethodSelectedListener) {
        this.listener = listener
    }

    companion object {
        fun newInstance(): AuthMethodDialogFragment {
            return AuthMethodDialogFragment()
        }
    }
}
