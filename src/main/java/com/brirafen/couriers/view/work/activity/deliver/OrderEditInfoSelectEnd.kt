/*
 * Moves the number input's cursor past its last character and returns the input. For example, 12
 * characters put the selection at 12.
 */
package com.brirafen.couriers.view.work.activity.deliver

import com.brirafen.couriers.weight.ClearEditTextView

/**
 * 把号码框的光标移到尾部
 */
fun CourierHttpDeliverPhoneActivityV2.selectOpenBoxInputNoEnd() : ClearEditTextView {
    mBinding.run {
        openBoxInputNo.setSelection(openBoxInputNo.length())
        return@selectOpenBoxInputNoEnd openBoxInputNo
    }
}
