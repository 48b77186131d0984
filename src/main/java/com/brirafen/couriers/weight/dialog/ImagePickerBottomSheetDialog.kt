/*
 * Bottom sheet with camera, gallery and cancel buttons, each of which dismisses the sheet and then
 * runs its callback. The content is inflated and wired in init, so the dialog is ready once
 * constructed; create applies a default theme and shows it at once.
 */
package com.brirafen.couriers.weight.dialog

import android.content.Context
import android.view.LayoutInflater
import android.widget.TextView
import com.brirafen.courier.R
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * 图片选择底部弹窗
 * 提供相机、相册和取消三个选项
 */
class ImagePickerBottomSheetDialog(
    context: Context,
    themeResId: Int,
    private val onCameraClick: () -> Unit,
    private val onGalleryClick: () -> Unit,
    private val onCancelClick: (() -> Unit)?
) : BottomSheetDialog(context, themeResId) {

    companion object {
        /**
         * 快速创建并显示图片选择弹窗
         */
        fun create(
            context: Context,
            themeResId: Int = R.style.CommonBottomSheetDialogStyle,
            onCameraClick: () -> Unit,
            onGalleryClick: () -> Unit,
            onCancelClick: (() -> Unit)? = null
        ): ImagePickerBottomSheetDialog {
            // Returns the instance that is already showing, so the caller can still dismiss it.
            return ImagePickerBottomSheetDialog(
                context = context,
                themeResId = themeResId,
                onCameraClick = onCameraClick,
                onGalleryClick = onGalleryClick,
                onCancelClick = onCancelClick
            ).apply { show() }
        }
    }

    init {
        // Inflated without a parent because setContentView attaches it.
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_image_picker_bottom_sheet, null)
        setContentView(view)

        view.findViewById<TextView>(R.id.btnCamera).setOnClickListener {
            // Dismissing before the callback closes the sheet before, for example, a camera screen
            // opens.
            dismiss()
            onCameraClick.invoke()
        }

        view.findViewById<TextView>(R.id.btnGallery).setOnClickListener {
            dismiss()
            onGalleryClick.invoke()
        }

        view.findViewById<TextView>(R.id.btnCancel).setOnClickListener {
            dismiss()
            // Runs only for this button; closing the sheet any other way does not call
            // onCancelClick.
            onCancelClick?.invoke()
        }
    }
}
