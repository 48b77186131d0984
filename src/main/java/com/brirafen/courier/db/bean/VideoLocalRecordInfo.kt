/*
 * One page of a paged result: page counters plus the PageData entries on that page.
 */
package com.brirafen.courier.db.bean

data class VideoLocalRecordInfo(
    var currentPage: Int,
    var pageData: List<PageData>,
    var pageSize: Int,
    var totalPage: Int,
    var totalRows: Int
)
