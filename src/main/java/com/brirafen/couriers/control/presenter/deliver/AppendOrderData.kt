package com.brirafen.couriers.control.presenter.deliver

import com.brirafen.courier.db.bean.MultiplePackagesInfo

/**
 * Description: 追加订单请求参数
 */
data class AppendOrderData(
    val appendData: MultiplePackagesInfo,
    var boxsn: String,
    var expressNo: String,
    var expressCompanyId: String,
    var isForce: Boolean,
    var phone: String,
    var photoUrl: String?,
    var phoneSource: Int,
    var outName: String?

)
