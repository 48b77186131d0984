package com.brirafen.couriers.bean

import java.io.Serializable

/**
 * 绑定银行卡信息
 */
data class BindBankInfo(
    var bankCd: String? = "",
    var bankCode: String? = "",
    var bankName: String? = "",
    var bankNm: String? = "",
    var bindExisted: Boolean? = false,
    var cardNo: String? = "",
    var checkSelected: Int? = 0,
    var checkState: Int? = 0,
    var checkUrl: String? = "",
    var companyName: String? = "",
    var idCardNo: String? = "",
    var ksCheckUrl: String? = "",
    var mappingId: String? = "",
    var mobileNo: String? = "",
    var remark: String? = "",
    var socialCreditCode: String? = "",
    var status: String? = "",
    var systemNo: String? = "",
    var userName: String? = ""
) : Serializable
