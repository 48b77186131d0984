/*
 * Pairs a bank code with a name; printing shows only the name.
 */
package com.brirafen.couriers.bean

/**
 * 银行卡信息
 */
data class BankInfo(
    var bankCd: String,
    var bankNm: String,
) {
    override fun toString(): String {
        return bankNm
    }
}
