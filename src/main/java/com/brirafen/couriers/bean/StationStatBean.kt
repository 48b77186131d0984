/*
 * Holds one station's in and out counts and fees for a single express company, in mutable fields.
 */
package com.brirafen.couriers.bean

/**
 * Every parameter has a default, so the class can be built with no arguments; StationId defaults
 * to the string "0".
 */
data class StationStatBean(
        var ExpressId: Long = 0,
        var InCount: Long = 0,
        var OutCount: Long = 0,
        var SendFee: Long = 0,
        var StationId: String = "0",
        var StationName: String = "",
        var StationSettlementMethod: Long = 0,
        var ExpressName:String = "",
        var SumFee: Long = 0)
