/*
 * Shows a dialog with the express company, the order number and an editable phone field prefilled
 * with the given phone. A text watcher checks the field with InputValidator.isPhoneNumber after
 * each edit. While the check fails, it shows a tip and disables the enter button. Pressing enter
 * dismisses the dialog and hands the field's text to the registered OnPhoneEnteredListener, while
 * cancel only dismisses.
 */
package com.brirafen.couriers.view.work.activity.smartInfo.delivery.order

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import com.brirafen.courier.R
import com.brirafen.courier.databinding.DialogEditPhoneBinding
import com.brirafen.couriers.utils.InputValidator

class EditPhoneDialog(
    context: Context,
    private val company: String,
    private val expressOrder: String,
    private val phone: String
) : Dialog(context, R.style.Dialog), View.OnClickListener {
    /**
     * Created in onCreate; reading it before the dialog is created throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: DialogEditPhoneBinding
    var listener: OnPhoneEnteredListener? = null

    fun setOnPhoneEnteredListener(listener: OnPhoneEnteredListener) {
        this.listener = listener
    }

    interface OnPhoneEnteredListener {
        fun onPhoneEntered(phone: String)
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.dialog_msg_cancel, R.id.dialog_msg_close -> {
                dismiss()
            }

            R.id.dialog_msg_enter -> {
                dismiss()
                // With no listener set, enter only closes the dialog and the typed phone is not
                // passed anywhere.
                listener?.onPhoneEntered("" + binding.etInputPhone?.text)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding =
            DialogEditPhoneBinding.inflate(LayoutInflater.from(context))
        setContentView(binding.root)
        // Touches outside the dialog do not cancel it.
        setCanceledOnTouchOutside(false)
        binding.dialogMsgCancel.setOnClickListener(this)
        binding.dialogMsgEnter.setOnClickListener(this)
        binding.tvExpressCompany.text = "快递公司： $company"
        binding.tvOrder.text =
            "快递单号：$expressOrder"
        binding.etInputPhone.setText(phone)
        // The watcher is attached after setText, so the prefilled phone is not checked; the tip
        // and enter button keep their layout state until the first edit.
        binding.etInputPhone.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                val isPhoneNumber =
                    InputValidator.isPhoneNumber("" + binding.etInputPhone.text)
                if (isPhoneNumber) {
                    binding.tvTip?.visibility = View.INVISIBLE
                    binding.dialogMsgEnter?.isEnabled = true
                } else {
                    binding.tvTip?.visibility = View.VISIBLE
                    binding.dialogMsgEnter?.isEnabled = false
                }
            }
        })
    }


}
