/*
 * Wraps one page of records of any type with paging counts.
 */
package com.brirafen.couriers.bean

class PageResponse<T>(
    var current: Int,
    var pages: Int,
    var records: List<T>,
    var size: Int,
    var total: Int
)
