/*
 * Holds the same pairing as BankInfo under other field names, printing only bankName.
 */
package com.brirafen.couriers.bean

data class BankInfoL2(
    var bankCode: String,
    var bankName: String,
) {
    override fun toString(): String {
        return bankName
    }
}
