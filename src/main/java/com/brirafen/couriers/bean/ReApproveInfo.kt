/*
 * Holds re-approval check fields; each defaults to null, so any may be omitted.
 */
package com.brirafen.couriers.bean

data class ReApproveInfo(
    var checkSelected: Int? = null,
    var checkState: Int? = null,
    var checkUrl: String? = null,
    var ksCheckUrl: String? = null,
    var remark: String? = null,
    var systemNo: String? = null
)
