/*
 * Function object that resumes a suspended coroutine with the package info passed to it, turning a
 * selection callback into a suspend result.
 */
package com.brirafen.couriers.view.work.activity.smartInfo

import com.brirafen.courier.db.bean.MultiplePackagesInfo
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * 选择包裹回调
 */
internal class PackageSelectCallback(
    private val continuation: Continuation<MultiplePackagesInfo>
) : (MultiplePackagesInfo) -> Unit {
    /**
     * Invoke at most once: resuming the same continuation a second time throws
     * IllegalStateException.
     */
    override fun invoke(multiplePackages: MultiplePackagesInfo) {
        continuation.resume(multiplePackages)
    }
}
