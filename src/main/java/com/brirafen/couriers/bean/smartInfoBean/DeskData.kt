/*
 * Describes one desk and its boxes, with selection and request flags set by callers.
 */
package com.brirafen.couriers.bean.smartInfoBean

import com.brirafen.couriers.weight.BoxState

class DeskData(
    var deskNo: Int = 0,
    var deskAddress: Int = 0,
    var deskConfig: String? = null,
    var mainDeviceId: String? = null,
    var boxState: List<BoxState>? = null,
) {
   var isSelect: Boolean = false//是否选中桌子
    var  hasRequestOrder = false
     /**
      * Returns true once any box reports isIdleBox, and a null or empty box list gives false.
      */
     fun hasNomalBox(): Boolean {
            if (null == boxState) return false
            for (boxState1 in boxState!!) {
                if (boxState1.isIdleBox()) return true
            }
            return false
        }
}
