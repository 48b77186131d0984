/*
 * Bottom-sheet dialog built on CommonBottomSheetDialog with 0 as its second argument, created
 * through a protected constructor.
 */
package com.brirafen.couriers.view.signorder

import android.content.Context
import com.brirafen.couriers.widget.dialog.CommonBottomSheetDialog

class UpdateOutOrderInfoDialog protected constructor(context: Context) : CommonBottomSheetDialog(context, 0) {
    fun setOnOperateListener(onOperateListener: OnOperateListener) {
    }

    interface OnOperateListener {

    }
}
