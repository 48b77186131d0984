/*
 * Shows a centred success or failure notice with a title, an optional message and a close button.
 * The three values live in the fragment arguments and are read through getters whenever
 * bindContent runs. onCreateView inflates the binding, and onStart sizes the window and then binds
 * the content, so the views are filled only once the dialog has started.
 */
package com.brirafen.couriers.widget.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import com.brirafen.courier.R
import com.brirafen.courier.databinding.DialogOperationTipBinding

/**
 * 操作结果提示弹窗
 */
class OperationResultDialog() : DialogFragment() {

    /**
     * The values are kept in the arguments, which the system hands back to the no-argument
     * instance it makes when it recreates the dialog (rotation, process restore).
     */
    constructor(success: Boolean, title: String, content: String) : this() {
        arguments = bundleOf("success" to success, "title" to title, "content" to content)
    }

    /**
     * Each getter reads the arguments on every access; requireArguments throws if no arguments
     * were set, as with the empty constructor alone.
     */
    private val success get() = requireArguments().getBoolean("success")
    private val title get() = requireArguments().getString("title")
    private val content get() = requireArguments().getString("content")


    private var binding: DialogOperationTipBinding? = null

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        dialog?.apply {
            // The title bar is removed here because requestWindowFeature has to run before the
            // window's content is added.
            requestWindowFeature(Window.FEATURE_NO_TITLE)
        }
        binding = DialogOperationTipBinding.inflate(inflater)
        return binding!!.root
    }

    override fun onStart() {
        super.onStart()
        dialog.apply {
            val window = this!!.window!!
            val attributes = window.attributes
            attributes.gravity = Gravity.CENTER
            // 获取根视图的布局参数，无根视图时自适应内容
            view?.let {
                val layoutParams = it.layoutParams
                attributes.width = layoutParams.width
                attributes.height = layoutParams.height
            } ?: run {
                attributes.width = WindowManager.LayoutParams.WRAP_CONTENT
                attributes.height = WindowManager.LayoutParams.WRAP_CONTENT
            }
            window.attributes = attributes
            if (activity != null) {
                window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }
        }
        bindContent()
    }

    private fun bindContent() {
        binding?.apply {
            tvTitle.setText(title)
            // A null or empty message hides the text view instead of leaving a blank line.
            if(TextUtils.isEmpty(content)){
                tvContent.visibility = View.GONE
            } else {
                tvContent.setText(content)
                tvContent.visibility = View.VISIBLE
            }
            dialog?.setCancelable(true)
            dialog?.setCanceledOnTouchOutside(true)
            btnCancel.setOnClickListener {
                dismiss()
            }
            // The icon depends only on the success flag; a missing flag reads as false and shows
            // the failure image.
            ivImage.setImageResource(if (success) R.drawable.auth_success else R.drawable.auth_field)
        }
    }

}
