package com.brirafen.couriers.view.signorder

import com.brirafen.couriers.widget.dialog.CommonBottomSheetDialog

/**
 * Always built with null and 0 passed to the bottom sheet base.
 */
class UpdateOutOrderInfoDialog protected constructor() : CommonBottomSheetDialog(null, 0) {
    fun setOnOperateListener(onOperateListener: OnOperateListener) {
    }

    interface OnOperateListener {

    }
}
