/*
 * Validates the scanned number in chain.bar against a fixed sequence of rules. The first rule
 * broken throws an OrderException with an EXPRESS_NUMBER result; otherwise the chain is returned
 * unchanged. The order is: non-empty, not a URL, no LP or TS prefix, 10 to 38 letters, digits or
 * dashes, not a bare JD/ZY number, and for JD or ZY prefixes the full package form.
 */
package com.brirafen.couriers.view.work.activity.smartInfo.delivery.order.interceptor

import com.brirafen.couriers.utils.InputValidator
import com.brirafen.couriers.view.work.activity.smartInfo.delivery.order.CheckAccessEnum
import com.brirafen.couriers.view.work.activity.smartInfo.delivery.order.PreHandlerExpressOrderResult
import com.brirafen.couriers.view.work.activity.smartInfo.delivery.order.exception.OrderException

import java.util.regex.Pattern

/**
 * Description: 校验单号规则
 */
class BarRuleInterceptor : OrderInterceptor {
    /**
     * One instance is shared by every call on this interceptor, so the thrown object carries
     * whatever error the last failing check wrote into it.
     */
    private val orderException: OrderException by lazy { OrderException() }

    private fun sharedException(): OrderException {
        return orderException

    }

    override fun intercept(chain: Chain): Chain {
        val bar = chain.bar
        // Null and empty both fail here, and after this check bar is smart-cast to non-null.
        if (bar.isNullOrEmpty()) {
            sharedException().setError(
                PreHandlerExpressOrderResult(
                    false, CheckAccessEnum.EXPRESS_NUMBER, "单号不能为空", 0, null
                )
            )
            throw sharedException()
        }
        if (InputValidator.isUrl(bar)) {
            sharedException().setError(
                PreHandlerExpressOrderResult(
                    false, CheckAccessEnum.EXPRESS_NUMBER, "单号不符合规则", 0, null
                )
            )
            throw sharedException()
        }

        // "LP" 拦截 TS开头判定
        if (bar.trim().startsWith("LP") || bar.trim().startsWith("TS")) {
            sharedException().setError(
                PreHandlerExpressOrderResult(
                    false, CheckAccessEnum.EXPRESS_NUMBER, "单号不符合规则", 0, null
                )
            )
            throw sharedException()
        }

        val lettersDigitsDashRegex = "[a-zA-Z0-9-]{10,38}$"
        // Length is checked on the trimmed value. For example, 'AB123' (5 characters) fails, while
        // 'AB12345678' (10 characters) passes.
        if (!Pattern.compile(lettersDigitsDashRegex).matcher(bar.trim()).matches()) {
            sharedException().setError(
                PreHandlerExpressOrderResult(
                    false, CheckAccessEnum.EXPRESS_NUMBER, "单号不符合规则", 0, null
                )
            )
            throw sharedException()
        }

        //匹配京东单号规则^((JD|ZY)[0-9A-GI-MO-RT-Z]{12}\d|ZYN000[0-9]{9})$
        val jdZyRegex = "^((JD|ZY)[0-9A-GI-MO-RT-Z]{12}\\d|ZYN000[0-9]{9})$"
        val jdZyPattern = Pattern.compile(jdZyRegex)
        // This match and the JD/ZY checks below use the untrimmed bar, unlike the checks above.
        val matches = jdZyPattern.matcher(bar).matches()
        if (matches) {
            sharedException().setError(
                PreHandlerExpressOrderResult(
                    false, CheckAccessEnum.EXPRESS_NUMBER, "京东运单号无法识别", 0, null
                )
            )
            throw sharedException()
        }

        // A JD/ZY value reaching here is not a bare number, so it must carry a package suffix. For
        // example, 'JD0000000000001-1-1' is JD plus 13 characters, then a separator from '-', ','
        // or 'N', then a count from 1 to 999999 without a leading zero, then a separator from '-',
        // ',' or 'S', then 1 to 6 code characters.
        if (bar.startsWith("JD") || bar.startsWith("ZY")) { //匹配包裹信息合并 ZY MPOS
            val jdPkZyMposRegex =
                "^((JD|ZY)[0-9A-GI-MO-RT-Z]{12}\\d|ZYN000[0-9]{9})([-,N])([1-9][0-9]{0,5})([-,S])([0-9A-GI-MO-RT-Z]{1,6})([-,H]\\w{0,8})?$"
            val jdPkZyMposPattern = Pattern.compile(jdPkZyMposRegex)
            val pkJdZyMatcher = jdPkZyMposPattern.matcher(bar)
            if (!pkJdZyMatcher.matches()) {
                sharedException().setError(
                    PreHandlerExpressOrderResult(
                        false, CheckAccessEnum.EXPRESS_NUMBER, "京东包裹号错误", 0, null
                    )
                )
                throw sharedException()
            }
        }
        return chain

    }
}
