/*
 * Orders status-map entries by createTime with the newest first, so eviction can drop everything
 * after the newest ones; a null entry makes `!!` throw.
 */
package com.brirafen.couriers.manager

class CreateTimeComparator : Comparator<MutableMap.MutableEntry<String, ScanCodeToAliPayManager.UploadStatus2>> {
    override fun compare(
        first: MutableMap.MutableEntry<String, ScanCodeToAliPayManager.UploadStatus2>?,
        second: MutableMap.MutableEntry<String, ScanCodeToAliPayManager.UploadStatus2>?
    ): Int = compareValues(second!!.value.createTime, first!!.value.createTime)
}
