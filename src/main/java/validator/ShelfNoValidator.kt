/*
 * Checks a shelf number, null included, by passing it to InputValidator.isValidShortCode; isValid
 * runs the same check.
 */
package validator

import com.brirafen.couriers.utils.InputValidator

/**
 * 货架号校验: 1～9 位字母、数字或横线 (同短取件码规则)。ShelfNoChecker 也是这个对象。
 */
object ShelfNoValidator {
    @JvmStatic
    fun validate(shelfNo: String?): Boolean = InputValidator.isValidShortCode(shelfNo)

    @JvmStatic
    fun isValid(shelfNo: String?): Boolean = validate(shelfNo)
}
