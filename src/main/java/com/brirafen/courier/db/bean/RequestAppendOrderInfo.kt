/*
 * Carries an append-order request; every field except PhoneSource is nullable, and toString yields
 * the object as JSON.
 */
package com.brirafen.courier.db.bean

import com.google.gson.Gson

data class RequestAppendOrderInfo(

    var BoxOrderId: String?, //追加取件的订单

    var ExpressCompanyId: String?, //取件公司Id

    var ExpressNo: String?, //取件单号

    var IsForce: String?, //是否强制取件

    var PhotoUrl: String?, //取件照片

    var PhoneSource: Int, //手机型号

    var OutName: String?  //取件人姓名
) {
    /**
     * Builds a new Gson on each call and uses the property names as written as the JSON keys;
     * under Gson's default settings, null fields are left out.
     */
    override fun toString(): String {
        return Gson().toJson(this).toString()
    }
}
