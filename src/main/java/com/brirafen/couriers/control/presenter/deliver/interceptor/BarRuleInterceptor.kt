/*
 * Validates the order number carried by the chain before delivery continues. Each rule that fails
 * reports a message through onBarCheckFail and returns null, which stops the chain. Only when
 * every rule passes is the same chain returned unchanged.
 */
package com.brirafen.couriers.control.presenter.deliver.interceptor

import com.brirafen.couriers.utils.InputValidator
import java.util.regex.Pattern

class BarRuleInterceptor(private var onBarCheckFail: suspend (String) -> Unit):DeliverInterceptor(){

    override suspend fun intercept(chain: Chain): Chain? {
        val orderNo = chain!!.orderNo

        if (orderNo.isNullOrEmpty()) {
            onBarCheckFail("单号不能为空")
            return null
        }

        if (InputValidator.isUrl(orderNo)) {
            onBarCheckFail("单号不符合规则")
            return null
        }

        // These prefix and length checks use the trimmed number, while the JD/ZY checks below use
        // the raw string.
        if (orderNo.trim().startsWith("LP") || orderNo.trim().startsWith("TS")) {
            onBarCheckFail("单号不符合规则")
            return null
        }

        // Requires 10 to 38 letters, digits or hyphens, so a six-character "ABC123" fails here.
        if (!Pattern.compile("[a-zA-Z0-9-]{10,38}$").matcher(orderNo.trim()) .matches()) {
            onBarCheckFail("单号不符合规则")
            return null
        }

        // A bare JD/ZY waybill number without package suffix is rejected
        val isJDorZY =
            Pattern.compile("^((JD|ZY)[0-9A-GI-MO-RT-Z]{12}\\d|ZYN000[0-9]{9})$").matcher(orderNo)
                .matches()
        if (isJDorZY) {
            onBarCheckFail("京东运单号无法识别")
            return null
        }

        // Any other JD/ZY number must be a full package code. That means the base waybill, a
        // separator, a package number from 1 to 999999, a separator, one to six code characters,
        // and an optional H part.
        val isJdOrZY = orderNo.startsWith("JD") || orderNo.startsWith("ZY")
        if (isJdOrZY) {
            val matcher =
                Pattern.compile("^((JD|ZY)[0-9A-GI-MO-RT-Z]{12}\\d|ZYN000[0-9]{9})([-,N])([1-9][0-9]{0,5})([-,S])([0-9A-GI-MO-RT-Z]{1,6})([-,H]\\w{0,8})?$")
                    .matcher(orderNo).matches()
            if (!matcher) {
                onBarCheckFail("京东包裹号错误")
                return null
            }
        }

        return chain
    }
}
