/*
 * Paging envelope around HistoryRecord entries; every field, the records list included, is
 * nullable, so callers must null-check each one.
 */
package com.brirafen.courier.db.bean

data class WalletTradeHistoryNewBean(
    var countId: String?,
    var current: Int?,
    var maxLimit: String?,
    var optimizeCountSql: Boolean?,
    var optimizeJoinOfCountSql: Boolean?,
    var pages: Int?,
    var records: MutableList<HistoryRecord>?,
    var searchCount: Boolean?,
    var size: Int?,
    var total: Int?
)
