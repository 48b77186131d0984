/*
 * Dialog for entering a sign type name, used both to add a type and to rename one. newInstance
 * stores an optional SignOutTypeBean under "KEY_DATA", and onViewCreated pre-fills the field from
 * it. On confirm, an empty name shows an error and an unchanged name does nothing. An existing
 * bean is renamed in place and reported with code 2; with no bean, a new one is reported with code
 * 1. onStart widens the window to 90% of the screen width.
 */
package com.brirafen.couriers.view.signorder

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.brirafen.courier.R
import com.brirafen.courier.databinding.DialogSetttingSignTypeBinding
import com.brirafen.couriers.bean.SignOutTypeBean
import listener.OnItemResultListener

class SettingSignTypeDialog : DialogFragment() {
    lateinit var binding: DialogSetttingSignTypeBinding
    private var resultListener: OnItemResultListener<SignOutTypeBean>? = null
    companion object {
        fun newInstance(bean: SignOutTypeBean?): SettingSignTypeDialog {
            val bundle = Bundle()
            // With a null bean the bundle stays empty, and that absence is what puts the dialog in
            // add mode.
            bean?.let {
                bundle.putParcelable("KEY_DATA", it)
            }
            val dialog = SettingSignTypeDialog()
            dialog.arguments = bundle
            return dialog
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.RoundedDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = DialogSetttingSignTypeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // onStart runs after the dialog has been created, so its window can be sized here.
        dialog?.window?.apply {
            // For example, on a screen 1080 pixels wide, 1080 * 0.90 = 972, so the window is 972
            // pixels wide and wraps its content's height.
            val width = (resources.displayMetrics.widthPixels * 0.90).toInt()
            setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
            // A transparent window background leaves only the layout's own background visible.
            setBackgroundDrawableResource(android.R.color.transparent)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The bean is read once and captured by the confirm lambda, which decides between edit
        // mode and add mode.
        val bean = arguments?.getParcelable<SignOutTypeBean>("KEY_DATA")
        bean?.let {
            binding.etSignType.setText(it.Name)
        }
        binding.btnCancel.setOnClickListener(::onCancelClick)
        binding.btnConfirm.setOnClickListener {
            onConfirmClick(bean, it)
        }
    }

    private fun onCancelClick(view: View) {
        dismiss()
    }

    private fun onConfirmClick(bean: SignOutTypeBean?, view: View) {
        val name = binding.etSignType.text?.trim().toString()
        if (name == "") {
            binding.etSignType.error = "请输入签收类型"
            return
        }
        // An unchanged name returns without dismissing, so the dialog stays open. In add mode
        // bean?.Name is null and never equals a non-empty name.
        if (name == bean?.Name) {
            return
        }
        if (bean != null) {
            // The bean's Name changes only when a listener is registered; the dialog dismisses
            // either way.
            resultListener?.let {
                bean.Name = name
                it.onResult(2, bean)
            }
        } else {
            resultListener?.let {
                val label = SignOutTypeBean().apply {
                    this.Name = name
                }
                it.onResult(1,label)
            }
        }
        dismiss()
    }

    fun setOnResultListener(listener: OnItemResultListener<SignOutTypeBean>?) {
        this.resultListener = listener
    }

    /**
     * Writes the same field as setOnResultListener but takes a non-null listener.
     */
    fun setonResultListener(onResultListener: OnItemResultListener<SignOutTypeBean>) {
        this.resultListener = onResultListener
    }
}
