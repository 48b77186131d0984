package com.brirafen.couriers.manager

/**
 * Sorts by createTime, newest first. A null entry throws.
 */
class CreateTimeComparator : Comparator<MutableMap.MutableEntry<String, ScanCodeToAliPayManager.UploadStatus2>> {
    override fun compare(
        p0: MutableMap.MutableEntry<String, ScanCodeToAliPayManager.UploadStatus2>?,
        p1: MutableMap.MutableEntry<String, ScanCodeToAliPayManager.UploadStatus2>?
    ): Int = compareValues(p1!!.value.createTime, p0!!.value.createTime)
}
