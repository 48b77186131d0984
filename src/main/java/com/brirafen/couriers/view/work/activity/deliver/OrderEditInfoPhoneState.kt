/*
 * Sets whether the phone field can be edited based on the prefilled mobile, then moves the cursor
 * to the end and returns the field.
 */
package com.brirafen.couriers.view.work.activity.deliver

import android.text.TextUtils
import android.widget.EditText

/**
 * 设置预处理联系电话框输入状态，带*的不给编辑修改
 */
fun CourierHttpDeliverPhoneActivityV2.updatePhoneInputState(mobile: String?): EditText {
    mBinding.run {
        // An empty number enables editing and a masked number containing * disables it. Any other
        // number leaves the field's enabled state unchanged.
        if (TextUtils.isEmpty(mobile)) {
            openBoxInputPhone.isEnabled = true
        } else if (mobile != null && mobile.contains("*")) {
            openBoxInputPhone.isEnabled = false
        }
        openBoxInputPhone.setSelection(openBoxInputPhone.length())
        return openBoxInputPhone
    }
}
