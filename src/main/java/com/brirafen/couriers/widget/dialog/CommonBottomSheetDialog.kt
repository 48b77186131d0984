/*
 * Bottom sheet dialog with a shared layout of title, message, close icon and content slot, driven
 * through chainable setters. The init block inflates the layout and binds the views before any
 * setter can run, so the lateinit fields are ready once construction ends. Dragging is off and
 * onStart forces the expanded state, so the sheet opens fully and closes through code or the close
 * icon. setChildView puts a custom view in the content slot in place of the message, and half a
 * second later it expands the sheet again and sets the peek height to the measured root height.
 */
package com.brirafen.couriers.widget.dialog

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.brirafen.courier.R
import com.brirafen.couriers.utils.DisplayUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

open class CommonBottomSheetDialog(context: Context, themeResId: Int = R.style.CommonBottomSheetDialogStyle) :
    BottomSheetDialog(context, themeResId) {

    private lateinit var titleView: TextView
    private lateinit var messageView: TextView
    private lateinit var negativeButton: TextView
    private lateinit var positiveButton: TextView
    private lateinit var contentContainer: FrameLayout

    private lateinit var rootView: View

    init {
        rootView = layoutInflater.inflate(R.layout.dialog_common_bottom_sheet, null, false)
        setContentView(rootView)

        titleView = rootView.findViewById(R.id.tvCommonBottomSheetTitle)
        messageView = rootView.findViewById(R.id.tvCommonBottomSheetContent)
        contentContainer = rootView.findViewById(R.id.flCommonBottomSheetContent)
        negativeButton = rootView.findViewById(R.id.btnCommonBottomSheetNegative)
        positiveButton = rootView.findViewById(R.id.btnCommonBottomSheetPositive)
        // This is the default close action; setCloseListener replaces it, after which closing is
        // up to the caller's listener.
        rootView.findViewById<ImageView>(R.id.ivCommonClose)?.setOnClickListener {
            dismiss()
        }

        // Disable dragging of the bottom sheet
        disableDragging()
    }

    override fun onStart() {
        super.onStart()
        // Ensure the dialog is fully expanded
        if (behavior.state != BottomSheetBehavior.STATE_EXPANDED) {
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    private fun disableDragging() {
        behavior.isDraggable = false
    }

    /**
     * 设置子布局的布局参数
     * @param view 要显示的布局
     * @param isDetermineHeight 是否要设置布局的高度为屏幕3/5
     */
    fun applyChildLayoutParams(view: View, isDetermineHeight: Boolean) {
        val screenHeight = DisplayUtils.getScreenHeight(context);
        val childParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        )
        // Only sets layout params and does not add the view. Multiplication runs before integer
        // division, so a 2400 px screen height gives 2400 * 3 / 5 = 1440 px.
        if (isDetermineHeight) {
            childParams.height = screenHeight * 3 / 5
        }
        view.layoutParams = childParams
    }

    fun setChildView(view: View, isDetermineHeight: Boolean = false): CommonBottomSheetDialog {
        // Without the flag, the view keeps whatever layout params it already has.
        if (isDetermineHeight) {
            val screenHeight = DisplayUtils.getScreenHeight(context);
            val childParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            )
            childParams.height = screenHeight * 3 / 5
            view.layoutParams = childParams
        }
        // Only one child is kept in the slot, so a second call replaces the first view.
        contentContainer.removeAllViews()
        contentContainer.addView(view)
        messageView.visibility = View.GONE

        // The delay lets a layout pass run first, since measuredHeight stays 0 until the root has
        // been measured.
        rootView.postDelayed({
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            behavior.peekHeight = rootView.measuredHeight
        }, 500)
        return this
    }

    open fun setCloseListener(listener: View.OnClickListener) {
        rootView.findViewById<View>(R.id.ivCommonClose).setOnClickListener {
            listener.onClick(it)
        }
    }


    open fun setMessage(message: CharSequence) {
        messageView.text = message
    }

    fun setTitleText(title: CharSequence): CommonBottomSheetDialog {
        titleView.text = title
        return this
    }

    open fun setPositiveButton(buttonText: CharSequence, listener: OnPositiveClickListener?): CommonBottomSheetDialog {
        positiveButton.visibility = View.VISIBLE
        positiveButton.text = buttonText
        // The sheet is not dismissed here. A null listener leaves the click doing nothing, and a
        // listener that wants the sheet closed must call dismiss itself.
        positiveButton.setOnClickListener {
            listener?.onClick(this)
        }
        return this
    }


    // 回调接口
    interface OnPositiveClickListener {
        fun onClick(dialog: CommonBottomSheetDialog)
    }
}
