/*
 * Pairs an optional express company bean with an untyped org.json JSONObject payload.
 */
package com.brirafen.couriers.bean

import org.json.JSONObject

data class WorkCodeInfo(
    var ExpressInfo: WorkCodeCompanyBean?, // 快递公司id 名称
    var Data: JSONObject?
)
