/*
 * Dialog fragment that collects one waybill number. On confirm it trims the input and shows an
 * inline error when the input is empty. It stops without a message when
 * InputValidator.isValidShortWaybill rejects the number. Otherwise it hands the number to the
 * registered listener with index 0 and dismisses. With no listener set, a valid number just closes
 * the dialog.
 */
package com.brirafen.couriers.view.signorder

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.brirafen.courier.R
import com.brirafen.courier.databinding.DialogAddExpressNoFragmentBinding
import com.brirafen.couriers.utils.InputValidator
import listener.OnItemResultListener

/**
 * 添加单号
 */
class AddExpressNoDialog : DialogFragment() {
    lateinit var binding: DialogAddExpressNoFragmentBinding
    private var resultListener: OnItemResultListener<String>? = null

    companion object {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is set in onCreate, before the dialog is built, so the title bar is dropped
        // and the RoundedDialog theme applies.
        setStyle(STYLE_NO_TITLE, R.style.RoundedDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = DialogAddExpressNoFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.btnCancel.setOnClickListener(::onCancelClick)
        binding.btnConfirm.setOnClickListener(::onConfirmClick)
    }

    private fun onCancelClick(view: View) {
        dismiss()
    }

    private fun onConfirmClick(view: View) {
        // trim() strips surrounding whitespace, so input of only spaces becomes "" and hits the
        // empty check below.
        val expressNo = binding.etExpressNo.text?.trim().toString()
        if (expressNo == "") {
            binding.etExpressNo.error = "请输入快递单号"
            return
        }
        // A false result returns here without setting any error on the field, and the dialog stays
        // open.
        if (!InputValidator.isValidShortWaybill(requireContext(), expressNo)) {
            return
        }
        resultListener?.onResult(0, expressNo)
        dismiss()
    }

    fun setOnResultListener(listener: OnItemResultListener<String>?) {
        this.resultListener = listener
    }
}
